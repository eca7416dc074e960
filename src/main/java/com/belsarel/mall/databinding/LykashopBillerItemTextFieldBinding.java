/*
 * Wraps the text-field row layout in an object holding its LinearLayout root plus an EditText,
 * helper and title text views and an underline view. Callers inflate through either overload or
 * hand an existing view to bind; bind checks the four children one after another and stops at the
 * first missing one with a NullPointerException that names it.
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

public final class LykashopBillerItemTextFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTextField;

  @NonNull
  public final TextView tvHelperText;

  @NonNull
  public final TextView tvTextTitle;

  @NonNull
  public final View viewTextLine;

  private LykashopBillerItemTextFieldBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etTextField, @NonNull TextView tvHelperText,
      @NonNull TextView tvTextTitle, @NonNull View viewTextLine) {
    this.rootView = rootView;
    this.etTextField = etTextField;
    this.tvHelperText = tvHelperText;
    this.tvTextTitle = tvTextTitle;
    this.viewTextLine = viewTextLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopBillerItemTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is detached and gets default layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopBillerItemTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding by hand rather than through attachToRoot keeps the returned root the inflated layout
    // itself, since inflate with attachToRoot true returns the parent instead.
    View root = inflater.inflate(R.layout.lykashop_biller_item_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopBillerItemTextFieldBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets each failed lookup jump to one shared error path, and id holds the id
    // of the lookup that failed when that path runs.
    missingId: {
      id = R.id.et_text_field;
      EditText etTextField = ViewBindings.findChildViewById(rootView, id);
      if (etTextField == null) {
        break missingId;
      }

      id = R.id.tv_helper_text;
      TextView tvHelperText = ViewBindings.findChildViewById(rootView, id);
      if (tvHelperText == null) {
        break missingId;
      }

      id = R.id.tv_text_title;
      TextView tvTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTitle == null) {
        break missingId;
      }

      id = R.id.view_text_line;
      View viewTextLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTextLine == null) {
        break missingId;
      }

      return new LykashopBillerItemTextFieldBinding((LinearLayout) rootView, etTextField,
          tvHelperText, tvTextTitle, viewTextLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
