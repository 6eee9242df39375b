/*
 * Gives typed access to the activity_mercado_coffee_ny layout: a progress bar, a title and a
 * WebView under a LinearLayout root. inflate builds the tree and calls bind, which checks the
 * three ids in order and throws with the first missing one's resource name.
 */
package com.cafe.principal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cafe.principal.R;

public final class ActivityMercadoCoffeeNyBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so the layout's outermost element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressCarga;

  @NonNull
  public final TextView txtTituloMercado;

  /**
   * Stored as found; bind changes none of its settings and loads nothing, so content and
   * configuration are up to the caller.
   */
  @NonNull
  public final WebView webViewInvesting;

  private ActivityMercadoCoffeeNyBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressCarga, @NonNull TextView txtTituloMercado,
      @NonNull WebView webViewInvesting) {
    this.rootView = rootView;
    this.progressCarga = progressCarga;
    this.txtTituloMercado = txtTituloMercado;
    this.webViewInvesting = webViewInvesting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMercadoCoffeeNyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds to the parent only when attachToParent is true, which requires a
   * non-null parent.
   */
  @NonNull
  public static ActivityMercadoCoffeeNyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mercado_coffee_ny, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id is assigned before each lookup, so a break leaves the missing view's id. Example: if
   * only txtTituloMercado is absent, the exception names it.
   */
  @NonNull
  public static ActivityMercadoCoffeeNyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressCarga;
      ProgressBar progressCarga = ViewBindings.findChildViewById(rootView, id);
      if (progressCarga == null) {
        break missingId;
      }

      id = R.id.txtTituloMercado;
      TextView txtTituloMercado = ViewBindings.findChildViewById(rootView, id);
      if (txtTituloMercado == null) {
        break missingId;
      }

      id = R.id.webViewInvesting;
      WebView webViewInvesting = ViewBindings.findChildViewById(rootView, id);
      if (webViewInvesting == null) {
        break missingId;
      }

      // Reached only when the progress bar, title and WebView were all found.
      return new ActivityMercadoCoffeeNyBinding((LinearLayout) rootView, progressCarga,
          txtTituloMercado, webViewInvesting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
