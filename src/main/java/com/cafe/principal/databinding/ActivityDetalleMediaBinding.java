/*
 * Gives typed access to the six child views of the activity_detalle_media layout under a
 * RelativeLayout root: a button, a FrameLayout container, an image, a scroll view and two text
 * views. The inflate overloads inflate the layout and pass its root to bind, which finds each id
 * in turn. bind returns an instance only when every view exists. Otherwise it throws with the name
 * of the first missing id.
 */
package com.cafe.principal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cafe.principal.R;

public final class ActivityDetalleMediaBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout, so the layout's outermost element
   * must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnCerrarMedia;

  /**
   * Held only as a FrameLayout. bind adds nothing to it, so whatever it shows must be placed into
   * it by the caller.
   */
  @NonNull
  public final FrameLayout contenedorVideoGrande;

  @NonNull
  public final ImageView imgTipGrande;

  /**
   * A NestedScrollView found by id anywhere under the root. bind does not check which views it
   * contains.
   */
  @NonNull
  public final NestedScrollView scrollDescGrande;

  @NonNull
  public final TextView txtDescMediaGrande;

  @NonNull
  public final TextView txtTituloMediaGrande;

  private ActivityDetalleMediaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnCerrarMedia, @NonNull FrameLayout contenedorVideoGrande,
      @NonNull ImageView imgTipGrande, @NonNull NestedScrollView scrollDescGrande,
      @NonNull TextView txtDescMediaGrande, @NonNull TextView txtTituloMediaGrande) {
    this.rootView = rootView;
    this.btnCerrarMedia = btnCerrarMedia;
    this.contenedorVideoGrande = contenedorVideoGrande;
    this.imgTipGrande = imgTipGrande;
    this.scrollDescGrande = scrollDescGrande;
    this.txtDescMediaGrande = txtDescMediaGrande;
    this.txtTituloMediaGrande = txtTituloMediaGrande;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and returns the detached tree, leaving attaching to the caller.
   */
  @NonNull
  public static ActivityDetalleMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters, then attaches
   * with addView when asked. A true flag with a null parent makes addView throw
   * NullPointerException.
   */
  @NonNull
  public static ActivityDetalleMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detalle_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id is assigned before each lookup, so when a lookup returns null the break leaves id on
   * that view. Example: if the first two views exist but imgTipGrande does not, the exception
   * names R.id.imgTipGrande.
   */
  @NonNull
  public static ActivityDetalleMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCerrarMedia;
      ImageButton btnCerrarMedia = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrarMedia == null) {
        break missingId;
      }

      id = R.id.contenedorVideoGrande;
      FrameLayout contenedorVideoGrande = ViewBindings.findChildViewById(rootView, id);
      if (contenedorVideoGrande == null) {
        break missingId;
      }

      id = R.id.imgTipGrande;
      ImageView imgTipGrande = ViewBindings.findChildViewById(rootView, id);
      if (imgTipGrande == null) {
        break missingId;
      }

      id = R.id.scrollDescGrande;
      NestedScrollView scrollDescGrande = ViewBindings.findChildViewById(rootView, id);
      if (scrollDescGrande == null) {
        break missingId;
      }

      id = R.id.txtDescMediaGrande;
      TextView txtDescMediaGrande = ViewBindings.findChildViewById(rootView, id);
      if (txtDescMediaGrande == null) {
        break missingId;
      }

      id = R.id.txtTituloMediaGrande;
      TextView txtTituloMediaGrande = ViewBindings.findChildViewById(rootView, id);
      if (txtTituloMediaGrande == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null.
      return new ActivityDetalleMediaBinding((RelativeLayout) rootView, btnCerrarMedia,
          contenedorVideoGrande, imgTipGrande, scrollDescGrande, txtDescMediaGrande,
          txtTituloMediaGrande);
    }
    // Translates the int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
