/*
 * Binds the lykamall_activity_order_ship_item layout. The inflate overloads build the view tree
 * and pass its root to bind, which fetches six child views by id and wraps them, with the root, in
 * a new instance. Lookups run in a fixed order. The first id not found is turned into its resource
 * name and reported in a NullPointerException, so no instance holds a null view.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykamallActivityOrderShipItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnShipItem;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvReturnInstruction;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind; each argument is stored as given.
   */
  private LykamallActivityOrderShipItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnShipItem, @NonNull ImageView ivBack, @NonNull RecyclerView rvPhoto,
      @NonNull Toolbar toolbar, @NonNull TextView tvReturnInstruction, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnShipItem = btnShipItem;
    this.ivBack = ivBack;
    this.rvPhoto = rvPhoto;
    this.toolbar = toolbar;
    this.tvReturnInstruction = tvReturnInstruction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykamallActivityOrderShipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only to build the root's layout params, with attaching
   * always false there. The root is added with addView when attachToParent is true, so a true flag
   * needs a non-null parent.
   */
  @NonNull
  public static LykamallActivityOrderShipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykamall_activity_order_ship_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks only below the given root, which must be a LinearLayout. A found view of the wrong class
   * fails its typed assignment with ClassCastException.
   */
  @NonNull
  public static LykamallActivityOrderShipItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Example: if btn_ship_item and iv_back exist but rv_photo does not, the break leaves id at
    // R.id.rv_photo and the message names it. toolbar, tv_return_instruction and tv_title are then
    // not looked up.
    missingId: {
      id = R.id.btn_ship_item;
      TextView btnShipItem = ViewBindings.findChildViewById(rootView, id);
      if (btnShipItem == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_return_instruction;
      TextView tvReturnInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnInstruction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all six views were found. The cast fails if the root is not a LinearLayout.
      return new LykamallActivityOrderShipItemBinding((LinearLayout) rootView, btnShipItem, ivBack,
          rvPhoto, toolbar, tvReturnInstruction, tvTitle);
    }
    // Converts the failing int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
