/*
 * Inflates or wraps the activity_grocery_select_city layout and exposes a done control, a back
 * icon, province and city spinners, a toolbar and a title. The inflate overloads produce the root
 * view and pass it to bind. bind resolves the six children in a fixed order and builds the binding
 * only when every one exists, else it throws NullPointerException naming the missing id. The root
 * is a LinearLayout, returned by getRoot.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;

public final class ActivityGrocerySelectCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a TextView even though its id says button, so callers get TextView methods and click
   * handling through the View listener API.
   */
  @NonNull
  public final TextView btnDone;

  @NonNull
  public final ImageView ivBack;

  /**
   * Both spinners are AppCompatSpinner, so a plain Spinner under either id would fail the typed
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatSpinner spinnerCity;

  @NonNull
  public final AppCompatSpinner spinnerProvince;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGroceryTitle;

  private ActivityGrocerySelectCityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDone, @NonNull ImageView ivBack,
      @NonNull AppCompatSpinner spinnerCity, @NonNull AppCompatSpinner spinnerProvince,
      @NonNull Toolbar toolbar, @NonNull TextView tvGroceryTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.ivBack = ivBack;
    this.spinnerCity = spinnerCity;
    this.spinnerProvince = spinnerProvince;
    this.toolbar = toolbar;
    this.tvGroceryTitle = tvGroceryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrocerySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrocerySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; if attachToParent is true it is added to the parent
    // explicitly, so the parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_grocery_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrocerySelectCityBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with its id so the missing view can be reported.
    int id;
    // Lookups run btn_done, iv_back, spinner_city, spinner_province, toolbar, tv_grocery_title.
    // Although city is searched before province, only the missing one is reported. For example, if
    // spinner_province is absent, id ends as R.id.spinner_province and the toolbar is not checked.
    missingId: {
      id = R.id.btn_done;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.spinner_city;
      AppCompatSpinner spinnerCity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCity == null) {
        break missingId;
      }

      id = R.id.spinner_province;
      AppCompatSpinner spinnerProvince = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProvince == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_grocery_title;
      TextView tvGroceryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroceryTitle == null) {
        break missingId;
      }

      // Runs only after all six views are found; the root must be a LinearLayout for this cast to
      // pass.
      return new ActivityGrocerySelectCityBinding((LinearLayout) rootView, btnDone, ivBack,
          spinnerCity, spinnerProvince, toolbar, tvGroceryTitle);
    }
    // Turns the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
