/*
 * Looks up the main screen's bottom navigation in an inflated root and keeps both for typed
 * access. Both inflate() overloads end in bind(), the one place where the view is found.
 */
package com.valsavia.imagematting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.etebarian.meowbottomnavigation.MeowBottomNavigation;
import com.yjwl.backgroundofmatting.R;

/**
 * Holds the views of the main screen (layout e). After bind succeeds, every field is non-null.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MeowBottomNavigation navView;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull MeowBottomNavigation navView) {
    this.rootView = rootView;
    this.navView = navView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attachToParent false and then added below only when asked; parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break when the view is missing, with id still holding the id
    // that was looked up, so the error names exactly that view.
    missingId: {
      id = R.id.nav_view;
      MeowBottomNavigation navView = rootView.findViewById(R.id.nav_view);
      if (navView == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root; any other root type throws ClassCastException.
      return new ActivityMainBinding((FrameLayout) rootView, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
