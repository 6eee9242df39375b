/*
 * Holds typed references to the views of the notificaciones screen: three filter buttons in a row,
 * two images, a plain marker view, a RecyclerView and three text views, all under a
 * ConstraintLayout root. A caller inflates the layout through an inflate overload, which passes
 * the root to bind, or calls bind on a view it already has. bind finds the eleven views by ID in
 * declaration order and stops at the first one missing, throwing a NullPointerException with that
 * ID's resource name. The root must be a ConstraintLayout for the cast in bind to succeed.
 */
package com.cafe.principal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cafe.principal.R;

public final class NotificacionesBinding implements ViewBinding {
  /**
   * Root of the screen, exposed through getRoot instead of as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCafe;

  @NonNull
  public final Button btnInsumos;

  @NonNull
  public final Button btnTodas;

  @NonNull
  public final ImageView imgCampana;

  @NonNull
  public final LinearLayout layoutFiltros;

  @NonNull
  public final ImageView logoEmpresa;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View puntoRojo;

  /**
   * Typed as RecyclerView, so an adapter and layout manager can be set on it directly.
   */
  @NonNull
  public final RecyclerView rvNotificaciones;

  @NonNull
  public final TextView txtEmpresa;

  @NonNull
  public final TextView txtSubtitulo;

  @NonNull
  public final TextView txtTituloPantalla;

  /**
   * Private constructor; bind is its caller and passes only references already checked for null.
   */
  private NotificacionesBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCafe,
      @NonNull Button btnInsumos, @NonNull Button btnTodas, @NonNull ImageView imgCampana,
      @NonNull LinearLayout layoutFiltros, @NonNull ImageView logoEmpresa, @NonNull View puntoRojo,
      @NonNull RecyclerView rvNotificaciones, @NonNull TextView txtEmpresa,
      @NonNull TextView txtSubtitulo, @NonNull TextView txtTituloPantalla) {
    this.rootView = rootView;
    this.btnCafe = btnCafe;
    this.btnInsumos = btnInsumos;
    this.btnTodas = btnTodas;
    this.imgCampana = imgCampana;
    this.layoutFiltros = layoutFiltros;
    this.logoEmpresa = logoEmpresa;
    this.puntoRojo = puntoRojo;
    this.rvNotificaciones = rvNotificaciones;
    this.txtEmpresa = txtEmpresa;
    this.txtSubtitulo = txtSubtitulo;
    this.txtTituloPantalla = txtTituloPantalla;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificacionesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and receives no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificacionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; whether to add the view is
    // decided below.
    View root = inflater.inflate(R.layout.notificaciones, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an inflated root by resolving the eleven views by ID; any one missing
   * ends the method with an exception.
   */
  @NonNull
  public static NotificacionesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this labeled block bypasses the return and reaches the error path with id
    // naming the view not found.
    missingId: {
      // id is assigned before each lookup so the error path can report it; if btnCafe and
      // btnInsumos resolve but btnTodas does not, the message names btnTodas.
      id = R.id.btnCafe;
      Button btnCafe = ViewBindings.findChildViewById(rootView, id);
      if (btnCafe == null) {
        break missingId;
      }

      id = R.id.btnInsumos;
      Button btnInsumos = ViewBindings.findChildViewById(rootView, id);
      if (btnInsumos == null) {
        break missingId;
      }

      id = R.id.btnTodas;
      Button btnTodas = ViewBindings.findChildViewById(rootView, id);
      if (btnTodas == null) {
        break missingId;
      }

      id = R.id.imgCampana;
      ImageView imgCampana = ViewBindings.findChildViewById(rootView, id);
      if (imgCampana == null) {
        break missingId;
      }

      id = R.id.layoutFiltros;
      LinearLayout layoutFiltros = ViewBindings.findChildViewById(rootView, id);
      if (layoutFiltros == null) {
        break missingId;
      }

      id = R.id.logoEmpresa;
      ImageView logoEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (logoEmpresa == null) {
        break missingId;
      }

      // Looked up as a generic View, so any view type carrying this ID in the layout will satisfy
      // the lookup.
      id = R.id.puntoRojo;
      View puntoRojo = ViewBindings.findChildViewById(rootView, id);
      if (puntoRojo == null) {
        break missingId;
      }

      id = R.id.rvNotificaciones;
      RecyclerView rvNotificaciones = ViewBindings.findChildViewById(rootView, id);
      if (rvNotificaciones == null) {
        break missingId;
      }

      id = R.id.txtEmpresa;
      TextView txtEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpresa == null) {
        break missingId;
      }

      id = R.id.txtSubtitulo;
      TextView txtSubtitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitulo == null) {
        break missingId;
      }

      id = R.id.txtTituloPantalla;
      TextView txtTituloPantalla = ViewBindings.findChildViewById(rootView, id);
      if (txtTituloPantalla == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new NotificacionesBinding((ConstraintLayout) rootView, btnCafe, btnInsumos, btnTodas,
          imgCampana, layoutFiltros, logoEmpresa, puntoRojo, rvNotificaciones, txtEmpresa,
          txtSubtitulo, txtTituloPantalla);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
