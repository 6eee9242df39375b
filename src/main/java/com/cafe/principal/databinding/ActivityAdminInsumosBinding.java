/*
 * Binds the activity_admin_insumos form. Its ScrollView root holds text inputs for an article's
 * name, description, price and two phone numbers, plus a gallery image view and a save button.
 * Callers either inflate the layout through one of the two overloads or pass an existing root to
 * bind. Both paths end in the same lookup sequence, which either yields a binding with all seven
 * child views set or throws naming the first missing one.
 */
package com.cafe.principal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cafe.principal.R;

public final class ActivityAdminInsumosBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnGuardarArticulo;

  @NonNull
  public final EditText edtDescripcionArticulo;

  @NonNull
  public final EditText edtNombreArticulo;

  @NonNull
  public final EditText edtPrecioArticulo;

  @NonNull
  public final EditText edtTelefonoContacto;

  @NonNull
  public final EditText edtTelefonoWhatsapp;

  @NonNull
  public final ImageView imgSeleccionarGaleria;

  private ActivityAdminInsumosBinding(@NonNull ScrollView rootView,
      @NonNull Button btnGuardarArticulo, @NonNull EditText edtDescripcionArticulo,
      @NonNull EditText edtNombreArticulo, @NonNull EditText edtPrecioArticulo,
      @NonNull EditText edtTelefonoContacto, @NonNull EditText edtTelefonoWhatsapp,
      @NonNull ImageView imgSeleccionarGaleria) {
    this.rootView = rootView;
    this.btnGuardarArticulo = btnGuardarArticulo;
    this.edtDescripcionArticulo = edtDescripcionArticulo;
    this.edtNombreArticulo = edtNombreArticulo;
    this.edtPrecioArticulo = edtPrecioArticulo;
    this.edtTelefonoContacto = edtTelefonoContacto;
    this.edtTelefonoWhatsapp = edtTelefonoWhatsapp;
    this.imgSeleccionarGaleria = imgSeleccionarGaleria;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminInsumosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminInsumosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that inflation returns the layout's own root rather than the
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_admin_insumos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminInsumosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order: save button, description, name, price, contact phone, WhatsApp
    // phone, gallery image. Only the first absent view is reported, so a layout missing two of
    // them shows an error for the earlier one, and the next run after restoring it reports the
    // other.
    missingId: {
      id = R.id.btnGuardarArticulo;
      Button btnGuardarArticulo = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardarArticulo == null) {
        break missingId;
      }

      id = R.id.edtDescripcionArticulo;
      EditText edtDescripcionArticulo = ViewBindings.findChildViewById(rootView, id);
      if (edtDescripcionArticulo == null) {
        break missingId;
      }

      id = R.id.edtNombreArticulo;
      EditText edtNombreArticulo = ViewBindings.findChildViewById(rootView, id);
      if (edtNombreArticulo == null) {
        break missingId;
      }

      id = R.id.edtPrecioArticulo;
      EditText edtPrecioArticulo = ViewBindings.findChildViewById(rootView, id);
      if (edtPrecioArticulo == null) {
        break missingId;
      }

      id = R.id.edtTelefonoContacto;
      EditText edtTelefonoContacto = ViewBindings.findChildViewById(rootView, id);
      if (edtTelefonoContacto == null) {
        break missingId;
      }

      id = R.id.edtTelefonoWhatsapp;
      EditText edtTelefonoWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (edtTelefonoWhatsapp == null) {
        break missingId;
      }

      id = R.id.imgSeleccionarGaleria;
      ImageView imgSeleccionarGaleria = ViewBindings.findChildViewById(rootView, id);
      if (imgSeleccionarGaleria == null) {
        break missingId;
      }

      // All seven locals are non-null at this point; the root must be a ScrollView for the cast to
      // succeed.
      return new ActivityAdminInsumosBinding((ScrollView) rootView, btnGuardarArticulo,
          edtDescripcionArticulo, edtNombreArticulo, edtPrecioArticulo, edtTelefonoContacto,
          edtTelefonoWhatsapp, imgSeleccionarGaleria);
    }
    // Runs only after a break from the labeled block, with id left on the failing lookup, so the
    // message names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
