/*
 * Holds typed references to the views of an ad location-and-size layout so callers skip repeated
 * lookups. bind() finds each required child by resource id under the given root in a fixed order
 * and builds the binding only if all seven are found. The first missing view stops the search with
 * a NullPointerException naming its resource.
 */
package o;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.campaigns.R;

public final class AdLocationAndSizeBinding implements ViewBinding {
    /**
     * Root the views were found under, returned by getRoot(); it is not one of the seven looked-up
     * views.
     */
    private final View rootView;

    public final LinearLayout flAdLocationAndSizeRoot;

    public final TextView tvAdLocation;

    public final TextView tvAdLocationAndSizeTitle;

    public final TextView tvAdLocationTitle;

    public final TextView tvAdSize;

    public final TextView tvAdSizeTitle;

    public final TextView tvEditAdLocationAndSize;

    /**
     * Private so instances come only from bind(), which has already checked that every view field
     * is non-null.
     */
    private AdLocationAndSizeBinding(
            View rootView,
            LinearLayout flAdLocationAndSizeRoot,
            TextView tvAdLocation,
            TextView tvAdLocationAndSizeTitle,
            TextView tvAdLocationTitle,
            TextView tvAdSize,
            TextView tvAdSizeTitle,
            TextView tvEditAdLocationAndSize) {
        this.rootView = rootView;
        this.flAdLocationAndSizeRoot = flAdLocationAndSizeRoot;
        this.tvAdLocation = tvAdLocation;
        this.tvAdLocationAndSizeTitle = tvAdLocationAndSizeTitle;
        this.tvAdLocationTitle = tvAdLocationTitle;
        this.tvAdSize = tvAdSize;
        this.tvAdSizeTitle = tvAdSizeTitle;
        this.tvEditAdLocationAndSize = tvEditAdLocationAndSize;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AdLocationAndSizeBinding bind(View rootView) {
        // Always holds the id being looked up, so after a break it names the view that was
        // missing.
        int id;
        // Each failed lookup breaks out of this labelled block to the shared error path below and
        // skips the constructor call.
        missingId:
        {
            // Lookups run in field order, which decides which id is reported when several views
            // are absent.
            id = R.id.fl_ad_location_and_size_root;
            LinearLayout flAdLocationAndSizeRoot = ViewBindings.findChildViewById(rootView, id);
            if (flAdLocationAndSizeRoot == null) {
                break missingId;
            }

            id = R.id.tv_ad_location;
            TextView tvAdLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvAdLocation == null) {
                break missingId;
            }

            id = R.id.tv_ad_location_and_size_title;
            TextView tvAdLocationAndSizeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAdLocationAndSizeTitle == null) {
                break missingId;
            }

            id = R.id.tv_ad_location_title;
            TextView tvAdLocationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAdLocationTitle == null) {
                break missingId;
            }

            id = R.id.tv_ad_size;
            TextView tvAdSize = ViewBindings.findChildViewById(rootView, id);
            if (tvAdSize == null) {
                break missingId;
            }

            id = R.id.tv_ad_size_title;
            TextView tvAdSizeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAdSizeTitle == null) {
                break missingId;
            }

            id = R.id.tv_edit_ad_location_and_size;
            TextView tvEditAdLocationAndSize = ViewBindings.findChildViewById(rootView, id);
            if (tvEditAdLocationAndSize == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned a view.
            return new AdLocationAndSizeBinding(
                    rootView,
                    flAdLocationAndSizeRoot,
                    tvAdLocation,
                    tvAdLocationAndSizeTitle,
                    tvAdLocationTitle,
                    tvAdSize,
                    tvAdSizeTitle,
                    tvEditAdLocationAndSize);
        }
        // Turns the numeric id into its resource name for a readable message; if tv_ad_size is
        // absent, the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
