/*
 * Binds the activity_admin_clasificados form under a ScrollView root: four text inputs, a switch,
 * a clickable card with an image preview, a title label and a save button. The inflate overloads
 * build the layout and delegate to bind. bind finds nine children by id in a fixed order, stops at
 * the first one missing and reports it by resource name. The fields are final, so one binding
 * instance stays tied to the view tree it was built from, and rebinding means calling bind or
 * inflate again.
 */
package com.cafe.principal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cafe.principal.R;

public final class ActivityAdminClasificadosBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnGuardarFinca;

  @NonNull
  public final CardView btnSeleccionarImagen;

  @NonNull
  public final EditText edtDescripcion;

  @NonNull
  public final EditText edtPrecio;

  @NonNull
  public final EditText edtTelefono;

  @NonNull
  public final EditText edtTitulo;

  @NonNull
  public final ImageView imgVistaPrevia;

  @NonNull
  public final TextView lblAdminTitulo;

  @NonNull
  public final SwitchCompat switchDestacada;

  private ActivityAdminClasificadosBinding(@NonNull ScrollView rootView,
      @NonNull Button btnGuardarFinca, @NonNull CardView btnSeleccionarImagen,
      @NonNull EditText edtDescripcion, @NonNull EditText edtPrecio, @NonNull EditText edtTelefono,
      @NonNull EditText edtTitulo, @NonNull ImageView imgVistaPrevia,
      @NonNull TextView lblAdminTitulo, @NonNull SwitchCompat switchDestacada) {
    this.rootView = rootView;
    this.btnGuardarFinca = btnGuardarFinca;
    this.btnSeleccionarImagen = btnSeleccionarImagen;
    this.edtDescripcion = edtDescripcion;
    this.edtPrecio = edtPrecio;
    this.edtTelefono = edtTelefono;
    this.edtTitulo = edtTitulo;
    this.imgVistaPrevia = imgVistaPrevia;
    this.lblAdminTitulo = lblAdminTitulo;
    this.switchDestacada = switchDestacada;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminClasificadosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminClasificadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params during inflation. Attaching happens
    // below, so the same path serves both flag values, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_admin_clasificados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminClasificadosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it still names the view that came
    // back null. For example, if edtPrecio is absent, the three lookups before it succeed, id
    // holds R.id.edtPrecio, and the message ends with its resource name.
    missingId: {
      id = R.id.btnGuardarFinca;
      Button btnGuardarFinca = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardarFinca == null) {
        break missingId;
      }

      id = R.id.btnSeleccionarImagen;
      CardView btnSeleccionarImagen = ViewBindings.findChildViewById(rootView, id);
      if (btnSeleccionarImagen == null) {
        break missingId;
      }

      id = R.id.edtDescripcion;
      EditText edtDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (edtDescripcion == null) {
        break missingId;
      }

      id = R.id.edtPrecio;
      EditText edtPrecio = ViewBindings.findChildViewById(rootView, id);
      if (edtPrecio == null) {
        break missingId;
      }

      id = R.id.edtTelefono;
      EditText edtTelefono = ViewBindings.findChildViewById(rootView, id);
      if (edtTelefono == null) {
        break missingId;
      }

      id = R.id.edtTitulo;
      EditText edtTitulo = ViewBindings.findChildViewById(rootView, id);
      if (edtTitulo == null) {
        break missingId;
      }

      id = R.id.imgVistaPrevia;
      ImageView imgVistaPrevia = ViewBindings.findChildViewById(rootView, id);
      if (imgVistaPrevia == null) {
        break missingId;
      }

      id = R.id.lblAdminTitulo;
      TextView lblAdminTitulo = ViewBindings.findChildViewById(rootView, id);
      if (lblAdminTitulo == null) {
        break missingId;
      }

      id = R.id.switchDestacada;
      SwitchCompat switchDestacada = ViewBindings.findChildViewById(rootView, id);
      if (switchDestacada == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null, so every field of the new instance
      // is set. The root cast requires a ScrollView root.
      return new ActivityAdminClasificadosBinding((ScrollView) rootView, btnGuardarFinca,
          btnSeleccionarImagen, edtDescripcion, edtPrecio, edtTelefono, edtTitulo, imgVistaPrevia,
          lblAdminTitulo, switchDestacada);
    }
    // getResourceName turns the numeric id into a package:type/name string, which makes the
    // exception readable. It throws NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
