/*
 * Binds the activity_digital_contact_list layout to a RecyclerView, a toolbar and a plain view
 * field. inflate turns the layout into a view tree and passes its root to bind. bind finds each
 * child by ID and either builds the binding or throws naming the first missing view.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class ActivityDigitalContactListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvContactList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as plain View, so whatever widget class holds this ID passes the lookup.
   */
  @NonNull
  public final View viewLine;

  private ActivityDigitalContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvContactList, @NonNull Toolbar toolbar, @NonNull View viewLine) {
    this.rootView = rootView;
    this.rvContactList = rvContactList;
    this.toolbar = toolbar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDigitalContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root keeps no container layout params and is left for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitalContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated root as the return value. Attaching is done by hand below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_digital_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigitalContactListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_contact_list;
      // The lookup result is cast to RecyclerView. A different view class under this ID raises a
      // ClassCastException, not the missing-view error.
      RecyclerView rvContactList = ViewBindings.findChildViewById(rootView, id);
      if (rvContactList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; any other root class fails on this
      // cast.
      return new ActivityDigitalContactListBinding((ConstraintLayout) rootView, rvContactList,
          toolbar, viewLine);
    }
    // Only reached by a break. id holds the ID that failed; for instance, a missing
    // rv_contact_list stops binding before toolbar or view_line are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
