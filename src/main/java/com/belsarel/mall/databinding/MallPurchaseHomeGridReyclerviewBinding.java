/*
 * Holds typed references to the views of a grid layout whose root is a `CardView`. `inflate`
 * creates the tree and `bind` looks up six child views by ID in a fixed order, then the private
 * constructor stores them together with the root. `parentCardView` and `rootView` are the same
 * card, cast from the view passed to `bind`. Instances are obtained only through `inflate` or
 * `bind`.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class MallPurchaseHomeGridReyclerviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ConstraintLayout backGroundConstraintLayout;

  @NonNull
  public final RecyclerView featureBrandsRecyclerView;

  @NonNull
  public final LinearLayout moreLinearLayout;

  @NonNull
  public final CardView parentCardView;

  @NonNull
  public final TextView seeMoreTextView;

  @NonNull
  public final TextView titleTextView;

  private MallPurchaseHomeGridReyclerviewBinding(@NonNull CardView rootView,
      @NonNull ImageView arrowImageView, @NonNull ConstraintLayout backGroundConstraintLayout,
      @NonNull RecyclerView featureBrandsRecyclerView, @NonNull LinearLayout moreLinearLayout,
      @NonNull CardView parentCardView, @NonNull TextView seeMoreTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.backGroundConstraintLayout = backGroundConstraintLayout;
    this.featureBrandsRecyclerView = featureBrandsRecyclerView;
    this.moreLinearLayout = moreLinearLayout;
    this.parentCardView = parentCardView;
    this.seeMoreTextView = seeMoreTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MallPurchaseHomeGridReyclerviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes are not turned into layout parameters
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallPurchaseHomeGridReyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing `parent` with `attachToRoot` false lets the inflater build layout parameters suited
    // to that parent without adding the view. The `addView` below attaches it, and it throws if
    // `attachToParent` is true while `parent` is null.
    View root = inflater.inflate(R.layout.mall_purchase_home_grid_reyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallPurchaseHomeGridReyclerviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for failures, and every null lookup breaks here with `id`
    // still holding that view's ID. For example, if `moreLinearLayout` is absent, the three
    // earlier lookups succeed and `id` equals `R.id.moreLinearLayout`. `seeMoreTextView` and
    // `titleTextView` are then never searched.
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.backGroundConstraintLayout;
      ConstraintLayout backGroundConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (backGroundConstraintLayout == null) {
        break missingId;
      }

      id = R.id.featureBrandsRecyclerView;
      RecyclerView featureBrandsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (featureBrandsRecyclerView == null) {
        break missingId;
      }

      id = R.id.moreLinearLayout;
      LinearLayout moreLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLinearLayout == null) {
        break missingId;
      }

      // The root itself is the card, so it is cast rather than searched for. A root of another
      // type fails here with a `ClassCastException` instead of the missing-view message.
      CardView parentCardView = (CardView) rootView;

      id = R.id.seeMoreTextView;
      TextView seeMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new MallPurchaseHomeGridReyclerviewBinding((CardView) rootView, arrowImageView,
          backGroundConstraintLayout, featureBrandsRecyclerView, moreLinearLayout, parentCardView,
          seeMoreTextView, titleTextView);
    }
    // This is reached only after a break, so `id` holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
