/*
 * Wraps the number-field row layout in an object holding its LinearLayout root plus the input box,
 * helper text, title text and underline view. Both inflate overloads end in bind, which finds each
 * child by id and throws a NullPointerException naming the first id it can't find, so a holder
 * only ever exists with all four children present.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class LykashopBillerItemNumberFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNumberField;

  @NonNull
  public final TextView tvHelperText;

  @NonNull
  public final TextView tvNumberTitle;

  @NonNull
  public final View viewNumberLine;

  private LykashopBillerItemNumberFieldBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etNumberField, @NonNull TextView tvHelperText,
      @NonNull TextView tvNumberTitle, @NonNull View viewNumberLine) {
    this.rootView = rootView;
    this.etNumberField = etNumberField;
    this.tvHelperText = tvHelperText;
    this.tvNumberTitle = tvNumberTitle;
    this.viewNumberLine = viewNumberLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopBillerItemNumberFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopBillerItemNumberFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; adding is done
    // by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.lykashop_biller_item_number_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopBillerItemNumberFieldBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break out of this labeled block leaves it holding
    // the missing id, which the lines after the block turn into a resource name for the message.
    missingId: {
      id = R.id.et_number_field;
      EditText etNumberField = ViewBindings.findChildViewById(rootView, id);
      if (etNumberField == null) {
        break missingId;
      }

      id = R.id.tv_helper_text;
      TextView tvHelperText = ViewBindings.findChildViewById(rootView, id);
      if (tvHelperText == null) {
        break missingId;
      }

      id = R.id.tv_number_title;
      TextView tvNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTitle == null) {
        break missingId;
      }

      id = R.id.view_number_line;
      View viewNumberLine = ViewBindings.findChildViewById(rootView, id);
      if (viewNumberLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type throws
      // ClassCastException here.
      return new LykashopBillerItemNumberFieldBinding((LinearLayout) rootView, etNumberField,
          tvHelperText, tvNumberTitle, viewNumberLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
