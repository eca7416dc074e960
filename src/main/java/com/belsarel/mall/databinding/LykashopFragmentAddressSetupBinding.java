/*
 * Gives typed access to the views of the address setup layout. The inflate overloads build the
 * view tree and hand it to bind, which looks up every required child by id and only then calls the
 * private constructor, so an instance never holds a null view. Lookups run in declaration order
 * and stop at the first one not found, which throws a NullPointerException carrying that view's
 * resource name. The root must be a NestedScrollView, since bind casts it to one. The public
 * fields are final and assigned once, so callers read them directly without any further lookups.
 */
package com.belsarel.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.mall.R;
import com.tiper.MaterialSpinner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each instance is tied to one inflated view tree, and while it is reachable every view it
 * references stays reachable too, even after that tree has left the screen.
 */
public final class LykashopFragmentAddressSetupBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type narrows the ViewBinding contract
     * to NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * The four spinner background views are held only as plain View, so nothing beyond the View
     * API is available on them without a cast.
     */
    @NonNull
    public final View bgSpinnerBarangay;

    @NonNull
    public final View bgSpinnerCity;

    @NonNull
    public final View bgSpinnerProvince;

    @NonNull
    public final View bgSpinnerRegion;

    @NonNull
    public final TextView btnSaveAddress;

    @NonNull
    public final TextView contactCodeTextView;

    @NonNull
    public final LinearLayout contactLinearLayout;

    @NonNull
    public final CircleImageView countryFlagImageView;

    @NonNull
    public final EditText etAddress;

    @NonNull
    public final EditText etAddressline;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etPhoneNum;

    @NonNull
    public final EditText etPostal;

    @NonNull
    public final EditText etReceiptName;

    @NonNull
    public final EditText etStreet;

    @NonNull
    public final ImageView ivMapLocationArrow;

    @NonNull
    public final LinearLayout llEmailParent;

    @NonNull
    public final LinearLayout llPhoneParent;

    @NonNull
    public final RelativeLayout rlMapLocationBtn;

    /**
     * The five spinners share the MaterialSpinner type; bind resolves them in the order barangay,
     * city, country, province, region, which decides which id is named when several are absent.
     */
    @NonNull
    public final MaterialSpinner spinnerBarangay;

    @NonNull
    public final MaterialSpinner spinnerCity;

    @NonNull
    public final MaterialSpinner spinnerCountry;

    @NonNull
    public final MaterialSpinner spinnerProvince;

    @NonNull
    public final MaterialSpinner spinnerRegion;

    @NonNull
    public final TextView tvEmailErrorMessage;

    @NonNull
    public final TextView tvPhoneErrorMessage;

    @NonNull
    public final TextView tvPinnedLocation;

    @NonNull
    public final TextView tvTermsAndCondition;

    /**
     * Private so that bind is the only way to build an instance, which means every argument has
     * already passed its null check.
     */
    private LykashopFragmentAddressSetupBinding(@NonNull NestedScrollView rootView,
            @NonNull View bgSpinnerBarangay, @NonNull View bgSpinnerCity,
            @NonNull View bgSpinnerProvince, @NonNull View bgSpinnerRegion,
            @NonNull TextView btnSaveAddress, @NonNull TextView contactCodeTextView,
            @NonNull LinearLayout contactLinearLayout, @NonNull CircleImageView countryFlagImageView,
            @NonNull EditText etAddress, @NonNull EditText etAddressline, @NonNull EditText etEmail,
            @NonNull EditText etPhoneNum, @NonNull EditText etPostal,
            @NonNull EditText etReceiptName, @NonNull EditText etStreet,
            @NonNull ImageView ivMapLocationArrow, @NonNull LinearLayout llEmailParent,
            @NonNull LinearLayout llPhoneParent, @NonNull RelativeLayout rlMapLocationBtn,
            @NonNull MaterialSpinner spinnerBarangay, @NonNull MaterialSpinner spinnerCity,
            @NonNull MaterialSpinner spinnerCountry, @NonNull MaterialSpinner spinnerProvince,
            @NonNull MaterialSpinner spinnerRegion, @NonNull TextView tvEmailErrorMessage,
            @NonNull TextView tvPhoneErrorMessage, @NonNull TextView tvPinnedLocation,
            @NonNull TextView tvTermsAndCondition) {
        this.rootView = rootView;
        this.bgSpinnerBarangay = bgSpinnerBarangay;
        this.bgSpinnerCity = bgSpinnerCity;
        this.bgSpinnerProvince = bgSpinnerProvince;
        this.bgSpinnerRegion = bgSpinnerRegion;
        this.btnSaveAddress = btnSaveAddress;
        this.contactCodeTextView = contactCodeTextView;
        this.contactLinearLayout = contactLinearLayout;
        this.countryFlagImageView = countryFlagImageView;
        this.etAddress = etAddress;
        this.etAddressline = etAddressline;
        this.etEmail = etEmail;
        this.etPhoneNum = etPhoneNum;
        this.etPostal = etPostal;
        this.etReceiptName = etReceiptName;
        this.etStreet = etStreet;
        this.ivMapLocationArrow = ivMapLocationArrow;
        this.llEmailParent = llEmailParent;
        this.llPhoneParent = llPhoneParent;
        this.rlMapLocationBtn = rlMapLocationBtn;
        this.spinnerBarangay = spinnerBarangay;
        this.spinnerCity = spinnerCity;
        this.spinnerCountry = spinnerCountry;
        this.spinnerProvince = spinnerProvince;
        this.spinnerRegion = spinnerRegion;
        this.tvEmailErrorMessage = tvEmailErrorMessage;
        this.tvPhoneErrorMessage = tvPhoneErrorMessage;
        this.tvPinnedLocation = tvPinnedLocation;
        this.tvTermsAndCondition = tvTermsAndCondition;
    }

    /**
     * Returns the same NestedScrollView that was passed to bind, so adding it to a parent or
     * removing it affects the tree the fields point into.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build layout parameters for the root, so
     * layout_width, layout_height and similar attributes on the root element are not applied until
     * something else supplies parameters.
     */
    @NonNull
    public static LykashopFragmentAddressSetupBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LykashopFragmentAddressSetupBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout parameters matching that container, but
        // attachment is always off here; attaching by hand below keeps the inflater returning the
        // layout root rather than the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.lykashop_fragment_address_setup, parent, false);
        // Passing true together with a null parent reaches parent.addView and throws
        // NullPointerException, so callers asking for attachment must supply a container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView has to be the root of this layout or a tree with the same ids; if any id is
     * missing, or holds a view of the wrong class, this throws instead of returning a partial
     * binding.
     */
    @NonNull
    public static LykashopFragmentAddressSetupBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Breaking out of this labeled block skips the return, so control falls through to the
        // error path with id still set to the lookup that failed.
        missingId: {
            id = R.id.bg_spinner_barangay;
            // The lookup's result type is inferred from the variable it is assigned to, so a view
            // of another class under this id fails with ClassCastException at the assignment
            // instead of producing null.
            View bgSpinnerBarangay = ViewBindings.findChildViewById(rootView, id);
            if (bgSpinnerBarangay == null) {
                break missingId;
            }

            id = R.id.bg_spinner_city;
            View bgSpinnerCity = ViewBindings.findChildViewById(rootView, id);
            if (bgSpinnerCity == null) {
                break missingId;
            }

            id = R.id.bg_spinner_province;
            View bgSpinnerProvince = ViewBindings.findChildViewById(rootView, id);
            if (bgSpinnerProvince == null) {
                break missingId;
            }

            id = R.id.bg_spinner_region;
            View bgSpinnerRegion = ViewBindings.findChildViewById(rootView, id);
            if (bgSpinnerRegion == null) {
                break missingId;
            }

            id = R.id.btn_save_address;
            // Bound as a TextView, so whatever the layout declares under btn_save_address must be
            // a TextView or a subclass of it.
            TextView btnSaveAddress = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveAddress == null) {
                break missingId;
            }

            id = R.id.contactCodeTextView;
            TextView contactCodeTextView = ViewBindings.findChildViewById(rootView, id);
            if (contactCodeTextView == null) {
                break missingId;
            }

            id = R.id.contactLinearLayout;
            LinearLayout contactLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactLinearLayout == null) {
                break missingId;
            }

            id = R.id.countryFlagImageView;
            // CircleImageView comes from an external library, and the layout must declare that
            // class or a subclass under this id for the assignment to succeed.
            CircleImageView countryFlagImageView = ViewBindings.findChildViewById(rootView, id);
            if (countryFlagImageView == null) {
                break missingId;
            }

            id = R.id.et_address;
            EditText etAddress = ViewBindings.findChildViewById(rootView, id);
            if (etAddress == null) {
                break missingId;
            }

            id = R.id.et_addressline;
            EditText etAddressline = ViewBindings.findChildViewById(rootView, id);
            if (etAddressline == null) {
                break missingId;
            }

            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.et_phone_num;
            EditText etPhoneNum = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNum == null) {
                break missingId;
            }

            id = R.id.et_postal;
            EditText etPostal = ViewBindings.findChildViewById(rootView, id);
            if (etPostal == null) {
                break missingId;
            }

            id = R.id.et_receipt_name;
            EditText etReceiptName = ViewBindings.findChildViewById(rootView, id);
            if (etReceiptName == null) {
                break missingId;
            }

            id = R.id.et_street;
            EditText etStreet = ViewBindings.findChildViewById(rootView, id);
            if (etStreet == null) {
                break missingId;
            }

            id = R.id.iv_map_location_arrow;
            ImageView ivMapLocationArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivMapLocationArrow == null) {
                break missingId;
            }

            id = R.id.ll_email_parent;
            LinearLayout llEmailParent = ViewBindings.findChildViewById(rootView, id);
            if (llEmailParent == null) {
                break missingId;
            }

            id = R.id.ll_phone_parent;
            LinearLayout llPhoneParent = ViewBindings.findChildViewById(rootView, id);
            if (llPhoneParent == null) {
                break missingId;
            }

            id = R.id.rl_map_location_btn;
            RelativeLayout rlMapLocationBtn = ViewBindings.findChildViewById(rootView, id);
            if (rlMapLocationBtn == null) {
                break missingId;
            }

            id = R.id.spinner_barangay;
            MaterialSpinner spinnerBarangay = ViewBindings.findChildViewById(rootView, id);
            if (spinnerBarangay == null) {
                break missingId;
            }

            id = R.id.spinner_city;
            MaterialSpinner spinnerCity = ViewBindings.findChildViewById(rootView, id);
            if (spinnerCity == null) {
                break missingId;
            }

            id = R.id.spinner_country;
            MaterialSpinner spinnerCountry = ViewBindings.findChildViewById(rootView, id);
            if (spinnerCountry == null) {
                break missingId;
            }

            id = R.id.spinner_province;
            MaterialSpinner spinnerProvince = ViewBindings.findChildViewById(rootView, id);
            if (spinnerProvince == null) {
                break missingId;
            }

            id = R.id.spinner_region;
            MaterialSpinner spinnerRegion = ViewBindings.findChildViewById(rootView, id);
            if (spinnerRegion == null) {
                break missingId;
            }

            id = R.id.tv_email_error_message;
            TextView tvEmailErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailErrorMessage == null) {
                break missingId;
            }

            id = R.id.tv_phone_error_message;
            TextView tvPhoneErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneErrorMessage == null) {
                break missingId;
            }

            id = R.id.tv_pinned_location;
            TextView tvPinnedLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvPinnedLocation == null) {
                break missingId;
            }

            id = R.id.tv_terms_and_condition;
            TextView tvTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvTermsAndCondition == null) {
                break missingId;
            }

            // Reached only after every lookup above returned non-null; the cast throws
            // ClassCastException if the layout root is not a NestedScrollView.
            return new LykashopFragmentAddressSetupBinding((NestedScrollView) rootView,
                    bgSpinnerBarangay, bgSpinnerCity, bgSpinnerProvince, bgSpinnerRegion,
                    btnSaveAddress, contactCodeTextView, contactLinearLayout, countryFlagImageView,
                    etAddress, etAddressline, etEmail, etPhoneNum, etPostal, etReceiptName,
                    etStreet, ivMapLocationArrow, llEmailParent, llPhoneParent, rlMapLocationBtn,
                    spinnerBarangay, spinnerCity, spinnerCountry, spinnerProvince, spinnerRegion,
                    tvEmailErrorMessage, tvPhoneErrorMessage, tvPinnedLocation,
                    tvTermsAndCondition);
        }
        // getResourceName turns the numeric id back into its full name, so a missing et_email
        // yields a message ending in ":id/et_email"; an id the resources do not know makes this
        // call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here rather than returning null means callers of bind and of both inflate
        // overloads see the failure at binding time, not later when a field is read.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
