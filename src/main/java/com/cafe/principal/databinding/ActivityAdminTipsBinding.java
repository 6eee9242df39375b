/*
 * Binds the activity_admin_tips layout, a ConstraintLayout holding title and description inputs, a
 * card for picking an image, its preview, a header label and a save button. inflate creates the
 * view tree and passes its root to bind. bind looks up six children by id in order and either
 * returns a binding with every field set or throws naming the first absent view. getRoot returns
 * the same ConstraintLayout that was passed to bind.
 */
package com.cafe.principal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cafe.principal.R;

public final class ActivityAdminTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGuardarTip;

  @NonNull
  public final CardView cardSeleccionarImagenTip;

  @NonNull
  public final EditText edtDescripcionTip;

  @NonNull
  public final EditText edtTituloTip;

  @NonNull
  public final ImageView imgVistaPreviaTip;

  @NonNull
  public final TextView txtHeader;

  private ActivityAdminTipsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGuardarTip,
      @NonNull CardView cardSeleccionarImagenTip, @NonNull EditText edtDescripcionTip,
      @NonNull EditText edtTituloTip, @NonNull ImageView imgVistaPreviaTip,
      @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.btnGuardarTip = btnGuardarTip;
    this.cardSeleccionarImagenTip = cardSeleccionarImagenTip;
    this.edtDescripcionTip = edtDescripcionTip;
    this.edtTituloTip = edtTituloTip;
    this.imgVistaPreviaTip = imgVistaPreviaTip;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout params but is not attached during inflation. It is added
    // afterwards only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_admin_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving the labeled block early skips the constructor and falls through to the error path
    // with id still set to the lookup that failed. For example, a missing imgVistaPreviaTip leaves
    // txtHeader unchecked and id equal to R.id.imgVistaPreviaTip.
    missingId: {
      id = R.id.btnGuardarTip;
      Button btnGuardarTip = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardarTip == null) {
        break missingId;
      }

      id = R.id.cardSeleccionarImagenTip;
      CardView cardSeleccionarImagenTip = ViewBindings.findChildViewById(rootView, id);
      if (cardSeleccionarImagenTip == null) {
        break missingId;
      }

      id = R.id.edtDescripcionTip;
      EditText edtDescripcionTip = ViewBindings.findChildViewById(rootView, id);
      if (edtDescripcionTip == null) {
        break missingId;
      }

      id = R.id.edtTituloTip;
      EditText edtTituloTip = ViewBindings.findChildViewById(rootView, id);
      if (edtTituloTip == null) {
        break missingId;
      }

      id = R.id.imgVistaPreviaTip;
      ImageView imgVistaPreviaTip = ViewBindings.findChildViewById(rootView, id);
      if (imgVistaPreviaTip == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // All six children were found; the cast holds only if the layout's root element is a
      // ConstraintLayout.
      return new ActivityAdminTipsBinding((ConstraintLayout) rootView, btnGuardarTip,
          cardSeleccionarImagenTip, edtDescripcionTip, edtTituloTip, imgVistaPreviaTip, txtHeader);
    }
    // Resolves the failing numeric id to its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
