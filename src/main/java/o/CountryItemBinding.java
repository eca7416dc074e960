/*
 * Binds a country row whose root is a LinearLayout holding a flag image plus code and name texts.
 * inflate creates the row and passes it to bind, which finds the three child views by id and wraps
 * them with the root in one object.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.commons.R;

public final class CountryItemBinding implements ViewBinding {
    public final ImageView countryFlagImageView;
    public final LinearLayout countryLayout;
    public final TextView countyCodeTextView;
    public final TextView countyNameTextView;
    private final LinearLayout rootLayout;

    private CountryItemBinding(final LinearLayout rootLayout, final ImageView countryFlagImageView, final LinearLayout countryLayout, final TextView countyCodeTextView, final TextView countyNameTextView) {
        this.rootLayout = rootLayout;
        this.countryFlagImageView = countryFlagImageView;
        this.countryLayout = countryLayout;
        this.countyCodeTextView = countyCodeTextView;
        this.countyNameTextView = countyNameTextView;
    }

    /**
     * Fails fast: if a child is absent, the NullPointerException names the first missing id, and a
     * root that is not a LinearLayout fails with ClassCastException.
     */
    public static CountryItemBinding bind(final View view) {
        // Holds the id of the view currently being looked up, for the error message
        int id = R.id.countryFlagImageView;
        final ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // The root serves as both rootLayout and countryLayout.
            final LinearLayout linearLayout = (LinearLayout)view;
            // Updated before each lookup so that the error names the view that was actually
            // missing.
            id = R.id.countyCodeTextView;
            final TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.countyNameTextView;
                final TextView textView2 = ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    return new CountryItemBinding(linearLayout, imageView, linearLayout, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static CountryItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        // Inflating with attach set to false returns the row itself rather than the parent, so
        // bind receives the row; it is added to the parent by hand below when requested.
        final View inflate = layoutInflater.inflate(R.layout.commons_adapter_country, viewGroup, false);
        if (b) {
            // When b is true the parent must be non-null.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public View getRoot() {
        return this.getRootLayout();
    }
}
