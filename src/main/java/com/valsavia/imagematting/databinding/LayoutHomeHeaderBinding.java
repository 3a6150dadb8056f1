/*
 * Binds the header layout R.layout.cz to typed fields. inflate creates the view tree and hands it
 * to bind. bind looks up each of the eight child views by id and builds the binding only when
 * every one of them is found. The fields are final and set once in the private constructor, so
 * callers get an instance only through inflate or bind. HomeDelegate registers the same layout as
 * its type 0 item and looks up four of these ids itself.
 */
package com.valsavia.imagematting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;
import com.yjwl.backgroundofmatting.R;

public final class LayoutHomeHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final BLConstraintLayout tvIdPhoto;

  @NonNull
  public final BLConstraintLayout tvMattingMan;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTop1;

  @NonNull
  public final TextView tvTopHuman;

  @NonNull
  public final TextView tvTopThing;

  @NonNull
  public final BLConstraintLayout tvWorkSpace;

  private LayoutHomeHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivVip,
      @NonNull BLConstraintLayout tvIdPhoto, @NonNull BLConstraintLayout tvMattingMan,
      @NonNull TextView tvTitle, @NonNull TextView tvTop1, @NonNull TextView tvTopHuman,
      @NonNull TextView tvTopThing, @NonNull BLConstraintLayout tvWorkSpace) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.tvIdPhoto = tvIdPhoto;
    this.tvMattingMan = tvMattingMan;
    this.tvTitle = tvTitle;
    this.tvTop1 = tvTop1;
    this.tvTopHuman = tvTopHuman;
    this.tvTopThing = tvTopThing;
    this.tvWorkSpace = tvWorkSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params from the XML
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand afterwards, so parent must be non-null
    // whenever attachToParent is true. Passing the parent still lets the inflater build the root's
    // layout params from it.
    View root = inflater.inflate(R.layout.cz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeHeaderBinding bind(@NonNull View rootView) {
    // id always holds the id about to be checked. When a lookup fails and control breaks out of
    // the labelled block, id therefore names the first missing view in the order below.
    int id;
    missingId: {
      id = R.id.j_;
      ImageView ivVip = rootView.findViewById(R.id.j_);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.t0;
      BLConstraintLayout tvIdPhoto = rootView.findViewById(R.id.t0);
      if (tvIdPhoto == null) {
        break missingId;
      }

      id = R.id.t_;
      BLConstraintLayout tvMattingMan = rootView.findViewById(R.id.t_);
      if (tvMattingMan == null) {
        break missingId;
      }

      id = R.id.u0;
      TextView tvTitle = rootView.findViewById(R.id.u0);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.u1;
      TextView tvTop1 = rootView.findViewById(R.id.u1);
      if (tvTop1 == null) {
        break missingId;
      }

      id = R.id.u2;
      TextView tvTopHuman = rootView.findViewById(R.id.u2);
      if (tvTopHuman == null) {
        break missingId;
      }

      id = R.id.u3;
      TextView tvTopThing = rootView.findViewById(R.id.u3);
      if (tvTopThing == null) {
        break missingId;
      }

      id = R.id.ub;
      BLConstraintLayout tvWorkSpace = rootView.findViewById(R.id.ub);
      if (tvWorkSpace == null) {
        break missingId;
      }

      return new LayoutHomeHeaderBinding((ConstraintLayout) rootView, ivVip, tvIdPhoto,
          tvMattingMan, tvTitle, tvTop1, tvTopHuman, tvTopThing, tvWorkSpace);
    }
    // Reached only through a break. Turns the numeric id into its resource name for the message,
    // so a missing view is reported by its package-qualified name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
