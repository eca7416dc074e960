/*
 * Wraps the switch row layout in an object holding its LinearLayout root plus a SwitchMaterial
 * toggle, two text views and a line view. Inflating goes through bind, which resolves the four
 * children by id in a fixed order and throws a NullPointerException naming the first one absent,
 * so the public fields are never left null.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.belsarel.mall.R;

public final class LykashopBillerItemSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial switchOnOff;

  @NonNull
  public final TextView tvTextFieldValue;

  @NonNull
  public final TextView tvTextTitle;

  @NonNull
  public final View viewDropdownLine;

  private LykashopBillerItemSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial switchOnOff, @NonNull TextView tvTextFieldValue,
      @NonNull TextView tvTextTitle, @NonNull View viewDropdownLine) {
    this.rootView = rootView;
    this.switchOnOff = switchOnOff;
    this.tvTextFieldValue = tvTextFieldValue;
    this.tvTextTitle = tvTextTitle;
    this.viewDropdownLine = viewDropdownLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LykashopBillerItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets default layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LykashopBillerItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater never adds the view; the addView call below does
    // that when attachToParent is true.
    View root = inflater.inflate(R.layout.lykashop_biller_item_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LykashopBillerItemSwitchBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in field order, and the first null breaks to the code after this block
    // with id still set to that child's id; for example, a layout missing view_dropdown_line
    // leaves id at R.id.view_dropdown_line.
    missingId: {
      id = R.id.switch_on_off;
      SwitchMaterial switchOnOff = ViewBindings.findChildViewById(rootView, id);
      if (switchOnOff == null) {
        break missingId;
      }

      id = R.id.tv_text_field_value;
      TextView tvTextFieldValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTextFieldValue == null) {
        break missingId;
      }

      id = R.id.tv_text_title;
      TextView tvTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTitle == null) {
        break missingId;
      }

      id = R.id.view_dropdown_line;
      View viewDropdownLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDropdownLine == null) {
        break missingId;
      }

      return new LykashopBillerItemSwitchBinding((LinearLayout) rootView, switchOnOff,
          tvTextFieldValue, tvTextTitle, viewDropdownLine);
    }
    // getResourceName gives the package:type/name form, which makes the message readable instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
