/*
 * Wraps the item_spinner_blanco layout, whose root is itself a single TextView, so text1 and
 * getRoot return the same view. inflate builds the layout and passes it to bind, which does no ID
 * lookups and only casts the root.
 */
package com.cafe.principal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cafe.principal.R;

public final class ItemSpinnerBlancoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private ItemSpinnerBlancoBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerBlancoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerBlancoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is attached to only when attachToParent is true, which
    // then requires it to be non-null.
    View root = inflater.inflate(R.layout.item_spinner_blanco, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerBlancoBinding bind(@NonNull View rootView) {
    // An explicit null check gives a NullPointerException with a clear message before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself, so no child lookup is needed; a root that is not a
    // TextView throws a ClassCastException here.
    TextView text1 = (TextView) rootView;

    return new ItemSpinnerBlancoBinding((TextView) rootView, text1);
  }
}
