/*
 * Binds the biller calendar field layout: a LinearLayout root with two LinearLayouts
 * (ll_date_parent, ll_date_range_parent), four TextViews (tv_date, tv_date1, tv_date2,
 * tv_date_title) and a plain View line. inflate builds the tree detached, attaches it when asked,
 * and passes the root to bind. bind looks up the seven ids in order. It either returns a binding
 * with every view found or throws NullPointerException naming the first missing one.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykashopBillerItemCalendarFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDateParent;

  @NonNull
  public final LinearLayout llDateRangeParent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDate2;

  @NonNull
  public final TextView tvDateTitle;

  /**
   * Typed as a plain View, so bind accepts any view class carrying view_calendar_line.
   */
  @NonNull
  public final View viewCalendarLine;

  private LykashopBillerItemCalendarFieldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDateParent, @NonNull LinearLayout llDateRangeParent,
      @NonNull TextView tvDate, @NonNull TextView tvDate1, @NonNull TextView tvDate2,
      @NonNull TextView tvDateTitle, @NonNull View viewCalendarLine) {
    this.rootView = rootView;
    this.llDateParent = llDateParent;
    this.llDateRangeParent = llDateRangeParent;
    this.tvDate = tvDate;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
    this.tvDateTitle = tvDateTitle;
    this.viewCalendarLine = viewCalendarLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopBillerItemCalendarFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopBillerItemCalendarFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the field root; parent, when non-null, supplies
    // the layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.lykashop_biller_item_calendar_field, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopBillerItemCalendarFieldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // tv_date, tv_date1 and tv_date2 are separate ids, each checked on its own. For example, if
    // tv_date1 is absent, the error names it and tv_date2, tv_date_title and view_calendar_line
    // are not looked up.
    missingId: {
      id = R.id.ll_date_parent;
      LinearLayout llDateParent = ViewBindings.findChildViewById(rootView, id);
      if (llDateParent == null) {
        break missingId;
      }

      id = R.id.ll_date_range_parent;
      LinearLayout llDateRangeParent = ViewBindings.findChildViewById(rootView, id);
      if (llDateRangeParent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date1;
      TextView tvDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tv_date2;
      TextView tvDate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tv_date_title;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.view_calendar_line;
      View viewCalendarLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCalendarLine == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new LykashopBillerItemCalendarFieldBinding((LinearLayout) rootView, llDateParent,
          llDateRangeParent, tvDate, tvDate1, tvDate2, tvDateTitle, viewCalendarLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
