/*
 * Gives typed access to the twelve child views of the activity_coffy2 layout: one ImageView and
 * eleven TextViews under a ConstraintLayout root. The inflate overloads inflate the layout and
 * hand its root to bind, and bind can also wrap a tree inflated elsewhere. bind checks the views
 * in declaration order. It returns an instance only when every one is present, and otherwise
 * throws with the resource name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cafe.principal.R;

public final class ActivityCoffy2Binding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot. bind casts it to ConstraintLayout, so the
   * layout's root element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView MarketCoffee;

  @NonNull
  public final TextView MercadoCoffeeNY;

  @NonNull
  public final TextView abonos;

  /**
   * Assigned from a generic lookup as an ImageView. A view of another type under this id makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final ImageView cafe;

  @NonNull
  public final TextView cafetero;

  @NonNull
  public final TextView calculadora;

  @NonNull
  public final TextView contactenos;

  @NonNull
  public final TextView convierte;

  @NonNull
  public final TextView historial;

  @NonNull
  public final TextView notificaciones;

  @NonNull
  public final TextView prec2;

  @NonNull
  public final TextView tTips;

  private ActivityCoffy2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView MarketCoffee, @NonNull TextView MercadoCoffeeNY, @NonNull TextView abonos,
      @NonNull ImageView cafe, @NonNull TextView cafetero, @NonNull TextView calculadora,
      @NonNull TextView contactenos, @NonNull TextView convierte, @NonNull TextView historial,
      @NonNull TextView notificaciones, @NonNull TextView prec2, @NonNull TextView tTips) {
    this.rootView = rootView;
    this.MarketCoffee = MarketCoffee;
    this.MercadoCoffeeNY = MercadoCoffeeNY;
    this.abonos = abonos;
    this.cafe = cafe;
    this.cafetero = cafetero;
    this.calculadora = calculadora;
    this.contactenos = contactenos;
    this.convierte = convierte;
    this.historial = historial;
    this.notificaciones = notificaciones;
    this.prec2 = prec2;
    this.tTips = tTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach. The caller receives a detached tree whose root has no
   * parent-derived layout parameters.
   */
  @NonNull
  public static ActivityCoffy2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters during inflation, and attaching is left to
   * addView. Passing true with a null parent makes that addView call throw NullPointerException.
   */
  @NonNull
  public static ActivityCoffy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coffy2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is written to id before its lookup, so a null result leaves the labeled block with id
   * naming the missing view. Example: if only calculadora is missing, the first five lookups
   * succeed and the break carries R.id.calculadora.
   */
  @NonNull
  public static ActivityCoffy2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.MarketCoffee;
      TextView MarketCoffee = ViewBindings.findChildViewById(rootView, id);
      if (MarketCoffee == null) {
        break missingId;
      }

      id = R.id.MercadoCoffeeNY;
      TextView MercadoCoffeeNY = ViewBindings.findChildViewById(rootView, id);
      if (MercadoCoffeeNY == null) {
        break missingId;
      }

      id = R.id.abonos;
      TextView abonos = ViewBindings.findChildViewById(rootView, id);
      if (abonos == null) {
        break missingId;
      }

      id = R.id.cafe;
      ImageView cafe = ViewBindings.findChildViewById(rootView, id);
      if (cafe == null) {
        break missingId;
      }

      id = R.id.cafetero;
      TextView cafetero = ViewBindings.findChildViewById(rootView, id);
      if (cafetero == null) {
        break missingId;
      }

      id = R.id.calculadora;
      TextView calculadora = ViewBindings.findChildViewById(rootView, id);
      if (calculadora == null) {
        break missingId;
      }

      id = R.id.contactenos;
      TextView contactenos = ViewBindings.findChildViewById(rootView, id);
      if (contactenos == null) {
        break missingId;
      }

      id = R.id.convierte;
      TextView convierte = ViewBindings.findChildViewById(rootView, id);
      if (convierte == null) {
        break missingId;
      }

      id = R.id.historial;
      TextView historial = ViewBindings.findChildViewById(rootView, id);
      if (historial == null) {
        break missingId;
      }

      id = R.id.notificaciones;
      TextView notificaciones = ViewBindings.findChildViewById(rootView, id);
      if (notificaciones == null) {
        break missingId;
      }

      id = R.id.prec2;
      TextView prec2 = ViewBindings.findChildViewById(rootView, id);
      if (prec2 == null) {
        break missingId;
      }

      // The layout id t_tips becomes the field tTips, so renaming the id in the layout changes
      // which resource this line looks up.
      id = R.id.t_tips;
      TextView tTips = ViewBindings.findChildViewById(rootView, id);
      if (tTips == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed.
      return new ActivityCoffy2Binding((ConstraintLayout) rootView, MarketCoffee, MercadoCoffeeNY,
          abonos, cafe, cafetero, calculadora, contactenos, convierte, historial, notificaciones,
          prec2, tTips);
    }
    // getResourceName produces the full resource name for the message, so the failure points to
    // the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
