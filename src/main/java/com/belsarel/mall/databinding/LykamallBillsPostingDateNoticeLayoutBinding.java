/*
 * Binds the lykamall_bills_posting_date_notice_layout layout, whose root is a ConstraintLayout
 * holding two text views. The inflate overloads build the tree and hand the root to bind. bind
 * looks up both views by id, throws a NullPointerException naming the first one missing, and
 * otherwise wraps them in a new instance.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykamallBillsPostingDateNoticeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCheckBalance;

  /**
   * Declared as AppCompatTextView, not plain TextView. The view at tv_posting_date must be that
   * class or a subclass, or bind fails on the assignment.
   */
  @NonNull
  public final AppCompatTextView tvPostingDate;

  private LykamallBillsPostingDateNoticeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCheckBalance, @NonNull AppCompatTextView tvPostingDate) {
    this.rootView = rootView;
    this.tvCheckBalance = tvCheckBalance;
    this.tvPostingDate = tvPostingDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykamallBillsPostingDateNoticeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used by the inflater only for the root's layout params. attachToParent true adds
   * the root with addView and so needs a non-null parent.
   */
  @NonNull
  public static LykamallBillsPostingDateNoticeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lykamall_bills_posting_date_notice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other layouts here, the root must be a ConstraintLayout; the cast below fails
   * otherwise.
   */
  @NonNull
  public static LykamallBillsPostingDateNoticeLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // tv_check_balance is checked first, so if both views are missing, only tv_check_balance is
    // named in the error.
    missingId: {
      id = R.id.tv_check_balance;
      TextView tvCheckBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckBalance == null) {
        break missingId;
      }

      id = R.id.tv_posting_date;
      AppCompatTextView tvPostingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPostingDate == null) {
        break missingId;
      }

      return new LykamallBillsPostingDateNoticeLayoutBinding((ConstraintLayout) rootView,
          tvCheckBalance, tvPostingDate);
    }
    // Turns the missing int id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
