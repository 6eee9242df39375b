/*
 * Wraps the views of the activity_abo_cafe layout in typed fields so callers reach them without
 * repeated lookups. Either inflate overload creates the layout and hands its root to bind, which
 * finds each required child by id and builds the immutable holder. bind can also be called
 * directly on a view already inflated from this layout. The root is cast to ConstraintLayout, and
 * getRoot returns that same view.
 */
package com.cafe.principal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cafe.principal.R;

public final class ActivityAboCafeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdminSecreto;

  @NonNull
  public final ImageView btnBackNormal;

  @NonNull
  public final LinearLayout lytHeader;

  @NonNull
  public final RecyclerView rvInsumos;

  private ActivityAboCafeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAdminSecreto, @NonNull ImageView btnBackNormal,
      @NonNull LinearLayout lytHeader, @NonNull RecyclerView rvInsumos) {
    this.rootView = rootView;
    this.btnAdminSecreto = btnAdminSecreto;
    this.btnBackNormal = btnBackNormal;
    this.lytHeader = lytHeader;
    this.rvInsumos = rvInsumos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboCafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboCafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets LayoutInflater give the root the parent's
    // layout params. The root is then added by hand only when asked, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_abo_cafe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboCafeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so breaking out of the labeled block
    // leaves id holding the first view not found. Views are checked in field order, and lookup
    // stops at the first absence.
    missingId: {
      id = R.id.btnAdminSecreto;
      ImageView btnAdminSecreto = ViewBindings.findChildViewById(rootView, id);
      if (btnAdminSecreto == null) {
        break missingId;
      }

      id = R.id.btnBackNormal;
      ImageView btnBackNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnBackNormal == null) {
        break missingId;
      }

      id = R.id.lytHeader;
      LinearLayout lytHeader = ViewBindings.findChildViewById(rootView, id);
      if (lytHeader == null) {
        break missingId;
      }

      id = R.id.rvInsumos;
      RecyclerView rvInsumos = ViewBindings.findChildViewById(rootView, id);
      if (rvInsumos == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityAboCafeBinding((ConstraintLayout) rootView, btnAdminSecreto, btnBackNormal,
          lytHeader, rvInsumos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
