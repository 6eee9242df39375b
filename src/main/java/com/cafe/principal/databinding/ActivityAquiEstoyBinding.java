/*
 * Binds the activity_aqui_estoy layout, whose root element is itself the FragmentContainerView
 * named streetViewPanorama, so no child lookup is needed. inflate creates the view and hands it to
 * bind, which only checks for null and casts.
 */
package com.cafe.principal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.cafe.principal.R;

public final class ActivityAquiEstoyBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView streetViewPanorama;

  private ActivityAquiEstoyBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView streetViewPanorama) {
    this.rootView = rootView;
    this.streetViewPanorama = streetViewPanorama;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAquiEstoyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAquiEstoyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_aqui_estoy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAquiEstoyBinding bind(@NonNull View rootView) {
    // A null root fails here with the parameter name rather than producing a binding whose fields
    // hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView streetViewPanorama = (FragmentContainerView) rootView;

    // rootView and streetViewPanorama are the same object, so getRoot and the field refer to one
    // view. A root of another type throws ClassCastException at the cast above.
    return new ActivityAquiEstoyBinding((FragmentContainerView) rootView, streetViewPanorama);
  }
}
