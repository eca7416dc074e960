/*
 * Wraps the location permission dialog layout, exposing its allow and not-now buttons under a
 * ScrollView root. Both inflate overloads inflate the layout detached, optionally add it to the
 * given parent, and then pass it to bind. bind resolves the buttons by id. getRoot and getRootView
 * return the same stored ScrollView.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.commons.R;

public final class LocationPermissionDialogBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton allowButton;
    @NonNull
    public final AppCompatButton notNowButton;
    @NonNull
    private final ScrollView rootView;

    private LocationPermissionDialogBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton allowButton, @NonNull AppCompatButton notNowButton) {
        this.rootView = rootView;
        this.allowButton = allowButton;
        this.notNowButton = notNowButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public ScrollView getRootView() {
        return this.rootView;
    }

    @NonNull
    public static LocationPermissionDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout attributes are not applied until a caller adds the root to some container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LocationPermissionDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches here. addView below does the attaching, and it throws
        // NullPointerException if attachToParent is true but viewGroup is null.
        View root = layoutInflater.inflate(R.layout.commons_fragment_dialog_location_permission, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationPermissionDialogBinding bind(@NonNull View view) {
        // allowButton is checked first. If it is missing, notNowButton is never looked up and the
        // message names allowButton.
        int id = R.id.allowButton;
        AppCompatButton allowButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (allowButton != null) {
            id = R.id.notNowButton;
            AppCompatButton notNowButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (notNowButton != null) {
                // The passed view must itself be a ScrollView, or this cast throws
                // ClassCastException.
                return new LocationPermissionDialogBinding((ScrollView) view, allowButton, notNowButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
