/*
 * Gives typed access to the activity_market_coffee layout: an ImageView, a title TextView and a
 * RecyclerView under a ConstraintLayout root. The inflate overloads inflate the layout and pass
 * the root to bind. bind looks up the three ids in order and throws, naming the first one it
 * cannot find.
 */
package com.cafe.principal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cafe.principal.R;

public final class ActivityMarketCoffeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as an ImageView; a different view type under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageView btnNotificacionesSecreta;

  @NonNull
  public final TextView lblTituloSeccion;

  /**
   * Only the reference is stored here. bind sets no adapter or layout manager, and the
   * RecyclerView shows no items until the caller supplies both.
   */
  @NonNull
  public final RecyclerView recyclerViewClasificados;

  private ActivityMarketCoffeeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnNotificacionesSecreta, @NonNull TextView lblTituloSeccion,
      @NonNull RecyclerView recyclerViewClasificados) {
    this.rootView = rootView;
    this.btnNotificacionesSecreta = btnNotificacionesSecreta;
    this.lblTituloSeccion = lblTituloSeccion;
    this.recyclerViewClasificados = recyclerViewClasificados;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketCoffeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout parameters while inflating, then addView attaches if requested.
   * A null parent with true passed throws NullPointerException.
   */
  @NonNull
  public static ActivityMarketCoffeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_market_coffee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so on a failed lookup the break carries that id to the message.
   * Example: with only the RecyclerView missing, the exception names
   * R.id.recyclerViewClasificados.
   */
  @NonNull
  public static ActivityMarketCoffeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNotificacionesSecreta;
      ImageView btnNotificacionesSecreta = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificacionesSecreta == null) {
        break missingId;
      }

      id = R.id.lblTituloSeccion;
      TextView lblTituloSeccion = ViewBindings.findChildViewById(rootView, id);
      if (lblTituloSeccion == null) {
        break missingId;
      }

      id = R.id.recyclerViewClasificados;
      RecyclerView recyclerViewClasificados = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewClasificados == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivityMarketCoffeeBinding((ConstraintLayout) rootView,
          btnNotificacionesSecreta, lblTituloSeccion, recyclerViewClasificados);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
