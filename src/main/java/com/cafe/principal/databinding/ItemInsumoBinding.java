/*
 * Gives typed access to the views of the item_insumo card: two buttons, an image and three text
 * views under a CardView root. The inflate overloads build the layout and pass it to bind, and
 * bind can also be called on a view inflated elsewhere. bind finds the six views by ID in
 * declaration order and, at the first one missing, throws a NullPointerException naming its
 * resource.
 */
package com.cafe.principal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cafe.principal.R;

public final class ItemInsumoBinding implements ViewBinding {
  /**
   * Root card, returned by getRoot instead of being a public field.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnContacto;

  @NonNull
  public final Button btnWhatsapp;

  @NonNull
  public final ImageView imgInsumo;

  @NonNull
  public final TextView txtDescripcionInsumo;

  @NonNull
  public final TextView txtNombreInsumo;

  @NonNull
  public final TextView txtPrecioInsumo;

  /**
   * Private constructor; bind is the caller and passes only references it has already checked for
   * null.
   */
  private ItemInsumoBinding(@NonNull CardView rootView, @NonNull Button btnContacto,
      @NonNull Button btnWhatsapp, @NonNull ImageView imgInsumo,
      @NonNull TextView txtDescripcionInsumo, @NonNull TextView txtNombreInsumo,
      @NonNull TextView txtPrecioInsumo) {
    this.rootView = rootView;
    this.btnContacto = btnContacto;
    this.btnWhatsapp = btnWhatsapp;
    this.imgInsumo = imgInsumo;
    this.txtDescripcionInsumo = txtDescripcionInsumo;
    this.txtNombreInsumo = txtNombreInsumo;
    this.txtPrecioInsumo = txtPrecioInsumo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInsumoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the root to a hierarchy and it gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInsumoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach is false; adding to the parent happens below
    // only on request.
    View root = inflater.inflate(R.layout.item_insumo, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInsumoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a break skips the return below and reaches the error path with id naming the
    // view not found.
    missingId: {
      // Assigning id before the lookup is what lets the error message name this view if it is
      // missing.
      id = R.id.btnContacto;
      Button btnContacto = ViewBindings.findChildViewById(rootView, id);
      if (btnContacto == null) {
        break missingId;
      }

      id = R.id.btnWhatsapp;
      Button btnWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsapp == null) {
        break missingId;
      }

      id = R.id.imgInsumo;
      ImageView imgInsumo = ViewBindings.findChildViewById(rootView, id);
      if (imgInsumo == null) {
        break missingId;
      }

      id = R.id.txtDescripcionInsumo;
      TextView txtDescripcionInsumo = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripcionInsumo == null) {
        break missingId;
      }

      id = R.id.txtNombreInsumo;
      TextView txtNombreInsumo = ViewBindings.findChildViewById(rootView, id);
      if (txtNombreInsumo == null) {
        break missingId;
      }

      id = R.id.txtPrecioInsumo;
      TextView txtPrecioInsumo = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioInsumo == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new ItemInsumoBinding((CardView) rootView, btnContacto, btnWhatsapp, imgInsumo,
          txtDescripcionInsumo, txtNombreInsumo, txtPrecioInsumo);
    }
    // getResourceName gives a readable package:type/entry name for the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
