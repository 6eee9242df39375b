/*
 * Binds the five views of the item_notificacion_oscura card, a logo image and four text views
 * under a CardView root, for a caller to fill in. inflate builds the layout and hands it to bind,
 * which finds imgLogo, txtCategoria, txtContenido, txtEmpresa and txtFechaHora in that order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.cafe.principal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cafe.principal.R;

public final class ItemNotificacionOscuraBinding implements ViewBinding {
  /**
   * Root card of the layout, reached through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView txtCategoria;

  @NonNull
  public final TextView txtContenido;

  @NonNull
  public final TextView txtEmpresa;

  @NonNull
  public final TextView txtFechaHora;

  /**
   * Only bind calls this, after confirming every view reference is non-null.
   */
  private ItemNotificacionOscuraBinding(@NonNull CardView rootView, @NonNull ImageView imgLogo,
      @NonNull TextView txtCategoria, @NonNull TextView txtContenido, @NonNull TextView txtEmpresa,
      @NonNull TextView txtFechaHora) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.txtCategoria = txtCategoria;
    this.txtContenido = txtContenido;
    this.txtEmpresa = txtEmpresa;
    this.txtFechaHora = txtFechaHora;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificacionOscuraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and receives no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificacionOscuraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the explicit addView below decides attachment; a true attachToParent with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.item_notificacion_oscura, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificacionOscuraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves this block without reaching the return, so the code after it runs with id set
    // to the missing view's ID.
    missingId: {
      // id is updated before each lookup; if imgLogo and txtCategoria are found but txtContenido
      // is not, the message names txtContenido.
      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.txtCategoria;
      TextView txtCategoria = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoria == null) {
        break missingId;
      }

      id = R.id.txtContenido;
      TextView txtContenido = ViewBindings.findChildViewById(rootView, id);
      if (txtContenido == null) {
        break missingId;
      }

      id = R.id.txtEmpresa;
      TextView txtEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpresa == null) {
        break missingId;
      }

      id = R.id.txtFechaHora;
      TextView txtFechaHora = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaHora == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a CardView.
      return new ItemNotificacionOscuraBinding((CardView) rootView, imgLogo, txtCategoria,
          txtContenido, txtEmpresa, txtFechaHora);
    }
    // The numeric ID is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
