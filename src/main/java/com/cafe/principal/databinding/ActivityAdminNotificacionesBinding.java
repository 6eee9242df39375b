/*
 * Binds the activity_admin_notificaciones screen under a ScrollView root: a spinner of products,
 * price and message inputs, and four action buttons. Both inflate overloads funnel into bind,
 * which performs eight id lookups against the root and succeeds only when every one finds a view.
 * The binding holds final references, so callers read widgets straight from its fields instead of
 * searching the tree again.
 */
package com.cafe.principal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cafe.principal.R;

public final class ActivityAdminNotificacionesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnActualizarInsumo;

  @NonNull
  public final Button btnActualizarPrecio;

  @NonNull
  public final Button btnEnviar;

  @NonNull
  public final Button btnMarcarAgotado;

  @NonNull
  public final EditText edtMensaje;

  @NonNull
  public final EditText edtPrecio;

  @NonNull
  public final EditText edtPrecioInsumo;

  @NonNull
  public final Spinner spinnerProductos;

  private ActivityAdminNotificacionesBinding(@NonNull ScrollView rootView,
      @NonNull Button btnActualizarInsumo, @NonNull Button btnActualizarPrecio,
      @NonNull Button btnEnviar, @NonNull Button btnMarcarAgotado, @NonNull EditText edtMensaje,
      @NonNull EditText edtPrecio, @NonNull EditText edtPrecioInsumo,
      @NonNull Spinner spinnerProductos) {
    this.rootView = rootView;
    this.btnActualizarInsumo = btnActualizarInsumo;
    this.btnActualizarPrecio = btnActualizarPrecio;
    this.btnEnviar = btnEnviar;
    this.btnMarcarAgotado = btnMarcarAgotado;
    this.edtMensaje = edtMensaje;
    this.edtPrecio = edtPrecio;
    this.edtPrecioInsumo = edtPrecioInsumo;
    this.spinnerProductos = spinnerProductos;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminNotificacionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminNotificacionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root the parent's layout params. Attaching by
    // hand afterwards keeps the returned view the layout root for either flag value, and a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_admin_notificaciones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminNotificacionesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id of the lookup in progress, which the failure path reads. If a layout lacks
    // btnEnviar, the two earlier buttons are found, btnEnviar returns null, the break fires, and
    // the remaining five lookups never run.
    missingId: {
      id = R.id.btnActualizarInsumo;
      Button btnActualizarInsumo = ViewBindings.findChildViewById(rootView, id);
      if (btnActualizarInsumo == null) {
        break missingId;
      }

      id = R.id.btnActualizarPrecio;
      Button btnActualizarPrecio = ViewBindings.findChildViewById(rootView, id);
      if (btnActualizarPrecio == null) {
        break missingId;
      }

      id = R.id.btnEnviar;
      Button btnEnviar = ViewBindings.findChildViewById(rootView, id);
      if (btnEnviar == null) {
        break missingId;
      }

      id = R.id.btnMarcarAgotado;
      Button btnMarcarAgotado = ViewBindings.findChildViewById(rootView, id);
      if (btnMarcarAgotado == null) {
        break missingId;
      }

      id = R.id.edtMensaje;
      EditText edtMensaje = ViewBindings.findChildViewById(rootView, id);
      if (edtMensaje == null) {
        break missingId;
      }

      // edtPrecio and edtPrecioInsumo are separate ids, each checked on its own, so one cannot
      // stand in for the other.
      id = R.id.edtPrecio;
      EditText edtPrecio = ViewBindings.findChildViewById(rootView, id);
      if (edtPrecio == null) {
        break missingId;
      }

      id = R.id.edtPrecioInsumo;
      EditText edtPrecioInsumo = ViewBindings.findChildViewById(rootView, id);
      if (edtPrecioInsumo == null) {
        break missingId;
      }

      id = R.id.spinnerProductos;
      Spinner spinnerProductos = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProductos == null) {
        break missingId;
      }

      // The root cast expects a ScrollView at the top of the layout; another root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityAdminNotificacionesBinding((ScrollView) rootView, btnActualizarInsumo,
          btnActualizarPrecio, btnEnviar, btnMarcarAgotado, edtMensaje, edtPrecio, edtPrecioInsumo,
          spinnerProductos);
    }
    // bind never returns null: a missing view ends in this NullPointerException, whose message
    // carries the resolved resource name so it can be matched against the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
