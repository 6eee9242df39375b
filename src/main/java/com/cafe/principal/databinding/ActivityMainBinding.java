/*
 * Gives typed access to the activity_main layout: a button, a text view and a logo image under a
 * ConstraintLayout root. inflate builds the view tree and calls bind, which looks up the three
 * child ids and throws with the first missing one's name. The main field refers to the root
 * itself, so it is never looked up by id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cafe.principal.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnVerPrecios;

  @NonNull
  public final TextView cafetero;

  @NonNull
  public final ImageView logoImageView;

  /**
   * The same object as rootView, because bind fills it by casting the root rather than by
   * searching children.
   */
  @NonNull
  public final ConstraintLayout main;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnVerPrecios,
      @NonNull TextView cafetero, @NonNull ImageView logoImageView,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.btnVerPrecios = btnVerPrecios;
    this.cafetero = cafetero;
    this.logoImageView = logoImageView;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; with attachToParent true, addView attaches afterwards and
   * needs a non-null parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the last id tried, so after a break it names the first missing view, for
   * example R.id.cafetero when only that view is absent.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnVerPrecios;
      Button btnVerPrecios = ViewBindings.findChildViewById(rootView, id);
      if (btnVerPrecios == null) {
        break missingId;
      }

      id = R.id.cafetero;
      TextView cafetero = ViewBindings.findChildViewById(rootView, id);
      if (cafetero == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      // The root is taken as this view directly, because findChildViewById searches only below the
      // root and so could not return it.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityMainBinding((ConstraintLayout) rootView, btnVerPrecios, cafetero,
          logoImageView, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
