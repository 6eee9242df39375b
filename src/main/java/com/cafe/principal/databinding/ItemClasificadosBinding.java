/*
 * Holds direct references to the views of the item_clasificados card so a caller can fill a
 * listing without looking views up again. A caller either uses an inflate overload, which builds
 * the layout and hands its root to bind, or passes an already inflated view straight to bind. bind
 * looks up eleven descendant views by ID in a fixed order and stops at the first one it cannot
 * find, throwing a NullPointerException that names that ID. The root must be a CardView because
 * bind casts it to one.
 */
package com.cafe.principal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cafe.principal.R;

public final class ItemClasificadosBinding implements ViewBinding {
  /**
   * Root card of the layout, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnContacto;

  @NonNull
  public final Button btnWhatsapp;

  /**
   * Container found by ID like the other views; bind searches the root's descendants, not the root
   * itself.
   */
  @NonNull
  public final FrameLayout contenedorClasificadoMedia;

  @NonNull
  public final ConstraintLayout contenedorRaizTarjeta;

  @NonNull
  public final ImageView imgProducto;

  @NonNull
  public final LinearLayout layoutBotones;

  @NonNull
  public final TextView txtBadgeDestacada;

  @NonNull
  public final TextView txtDescripcion;

  @NonNull
  public final TextView txtPrecio;

  @NonNull
  public final TextView txtTitulo;

  /**
   * Last view bind looks up, so a layout missing several views reports an earlier one instead of
   * this.
   */
  @NonNull
  public final VideoView videoProducto;

  /**
   * Private, so instances come from bind, which passes a non-null reference for every argument.
   */
  private ItemClasificadosBinding(@NonNull CardView rootView, @NonNull Button btnContacto,
      @NonNull Button btnWhatsapp, @NonNull FrameLayout contenedorClasificadoMedia,
      @NonNull ConstraintLayout contenedorRaizTarjeta, @NonNull ImageView imgProducto,
      @NonNull LinearLayout layoutBotones, @NonNull TextView txtBadgeDestacada,
      @NonNull TextView txtDescripcion, @NonNull TextView txtPrecio, @NonNull TextView txtTitulo,
      @NonNull VideoView videoProducto) {
    this.rootView = rootView;
    this.btnContacto = btnContacto;
    this.btnWhatsapp = btnWhatsapp;
    this.contenedorClasificadoMedia = contenedorClasificadoMedia;
    this.contenedorRaizTarjeta = contenedorRaizTarjeta;
    this.imgProducto = imgProducto;
    this.layoutBotones = layoutBotones;
    this.txtBadgeDestacada = txtBadgeDestacada;
    this.txtDescripcion = txtDescripcion;
    this.txtPrecio = txtPrecio;
    this.txtTitulo = txtTitulo;
    this.videoProducto = videoProducto;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left
   * unattached for the caller to add.
   */
  @NonNull
  public static ItemClasificadosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClasificadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.item_clasificados, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an inflated root by finding the eleven views by ID; it does no
   * inflating of its own.
   */
  @NonNull
  public static ItemClasificadosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this labeled block skips the return and falls through to the error path, with
    // id still holding the lookup that failed.
    missingId: {
      // id is set before each lookup so the error path can name the view that was missing; if
      // btnContacto is found but btnWhatsapp is not, id is R.id.btnWhatsapp when the break runs.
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

      id = R.id.contenedorClasificadoMedia;
      FrameLayout contenedorClasificadoMedia = ViewBindings.findChildViewById(rootView, id);
      if (contenedorClasificadoMedia == null) {
        break missingId;
      }

      id = R.id.contenedorRaizTarjeta;
      ConstraintLayout contenedorRaizTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (contenedorRaizTarjeta == null) {
        break missingId;
      }

      id = R.id.imgProducto;
      ImageView imgProducto = ViewBindings.findChildViewById(rootView, id);
      if (imgProducto == null) {
        break missingId;
      }

      id = R.id.layoutBotones;
      LinearLayout layoutBotones = ViewBindings.findChildViewById(rootView, id);
      if (layoutBotones == null) {
        break missingId;
      }

      id = R.id.txtBadgeDestacada;
      TextView txtBadgeDestacada = ViewBindings.findChildViewById(rootView, id);
      if (txtBadgeDestacada == null) {
        break missingId;
      }

      id = R.id.txtDescripcion;
      TextView txtDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripcion == null) {
        break missingId;
      }

      id = R.id.txtPrecio;
      TextView txtPrecio = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecio == null) {
        break missingId;
      }

      id = R.id.txtTitulo;
      TextView txtTitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtTitulo == null) {
        break missingId;
      }

      id = R.id.videoProducto;
      VideoView videoProducto = ViewBindings.findChildViewById(rootView, id);
      if (videoProducto == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other root type fails here with a
      // ClassCastException.
      return new ItemClasificadosBinding((CardView) rootView, btnContacto, btnWhatsapp,
          contenedorClasificadoMedia, contenedorRaizTarjeta, imgProducto, layoutBotones,
          txtBadgeDestacada, txtDescripcion, txtPrecio, txtTitulo, videoProducto);
    }
    // Turns the numeric ID into its resource name in package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
