/*
 * Binds the toast message layout: a RelativeLayout root containing a background container, an icon
 * and a message text. Callers inflate it, attaching it to a parent if they choose, and bind then
 * resolves the three children by id. Any absent child stops binding with a NullPointerException
 * naming that id, so a returned binding always has every field non-null.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykashopToastMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by id beneath the root rather than taken from the root itself.
   */
  @NonNull
  public final LinearLayout containerBackground;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMessage;

  private LykashopToastMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerBackground, @NonNull ImageView ivIcon,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.containerBackground = containerBackground;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopToastMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent and does no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopToastMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykashop_toast_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopToastMessageBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a failed lookup can name it.
    int id;
    // The lookups run in the order container_background, iv_icon, tv_message. For a layout lacking
    // only iv_icon, id is iv_icon when the block breaks, so the message names it.
    missingId: {
      id = R.id.container_background;
      LinearLayout containerBackground = ViewBindings.findChildViewById(rootView, id);
      if (containerBackground == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three children were found. Any other
      // root type fails here with ClassCastException.
      return new LykashopToastMessageBinding((RelativeLayout) rootView, containerBackground, ivIcon,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
