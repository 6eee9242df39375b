/*
 * Gives typed access to the views of the item_tip card: a media container, an image, a video view
 * and two text views under a CardView root. The inflate overloads create the layout and pass it to
 * bind, which finds the five views by ID in declaration order and throws a NullPointerException
 * naming the first one missing.
 */
package com.cafe.principal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cafe.principal.R;

public final class ItemTipBinding implements ViewBinding {
  /**
   * Root card of the layout, returned by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout contenedorMultimedia;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final TextView txtContenidoTip;

  @NonNull
  public final TextView txtTituloTip;

  @NonNull
  public final VideoView videoTip;

  /**
   * Private; bind calls it once every view has been found.
   */
  private ItemTipBinding(@NonNull CardView rootView, @NonNull FrameLayout contenedorMultimedia,
      @NonNull ImageView imgTip, @NonNull TextView txtContenidoTip, @NonNull TextView txtTituloTip,
      @NonNull VideoView videoTip) {
    this.rootView = rootView;
    this.contenedorMultimedia = contenedorMultimedia;
    this.imgTip = imgTip;
    this.txtContenidoTip = txtContenidoTip;
    this.txtTituloTip = txtTituloTip;
    this.videoTip = videoTip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and stays unattached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params while attaching is deferred to the explicit addView below.
    View root = inflater.inflate(R.layout.item_tip, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the return and leaves id holding the ID that failed to
    // resolve.
    missingId: {
      // id is set before each lookup; if contenedorMultimedia and imgTip resolve but
      // txtContenidoTip does not, the message names txtContenidoTip.
      id = R.id.contenedorMultimedia;
      FrameLayout contenedorMultimedia = ViewBindings.findChildViewById(rootView, id);
      if (contenedorMultimedia == null) {
        break missingId;
      }

      id = R.id.imgTip;
      ImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.txtContenidoTip;
      TextView txtContenidoTip = ViewBindings.findChildViewById(rootView, id);
      if (txtContenidoTip == null) {
        break missingId;
      }

      id = R.id.txtTituloTip;
      TextView txtTituloTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTituloTip == null) {
        break missingId;
      }

      id = R.id.videoTip;
      VideoView videoTip = ViewBindings.findChildViewById(rootView, id);
      if (videoTip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView.
      return new ItemTipBinding((CardView) rootView, contenedorMultimedia, imgTip, txtContenidoTip,
          txtTituloTip, videoTip);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
