/*
 * Holds the four TextViews of a campaign-duration layout, all found under one root view. The
 * static bind method looks up each child by resource id in a fixed order and returns an instance
 * only when all four exist. Otherwise it throws a NullPointerException naming the first id that
 * was not found. The private constructor leaves bind as the only way to create one, and getRoot
 * returns the view that was searched.
 */
package o;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.campaigns.R;

public final class CampaignDurationBinding implements ViewBinding {

    private final View rootView;

    public final TextView durationTitle;

    public final TextView editDuration;

    public final TextView startsOn;

    public final TextView startsOnTitle;

    /**
     * Private, so instances come only from bind, which has already checked that every view
     * argument is non-null.
     */
    private CampaignDurationBinding(View rootView, TextView startsOn, TextView startsOnTitle, TextView durationTitle, TextView editDuration) {
        this.rootView = rootView;
        this.startsOn = startsOn;
        this.startsOnTitle = startsOnTitle;
        this.durationTitle = durationTitle;
        this.editDuration = editDuration;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static CampaignDurationBinding bind(View rootView) {
        int id = R.id.tv_campaign_starts_on;
        TextView startsOn = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (startsOn != null) {
            id = R.id.tv_campaign_starts_on_title;
            TextView startsOnTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (startsOnTitle != null) {
                id = R.id.tv_duration_title;
                TextView durationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (durationTitle != null) {
                    id = R.id.tv_edit_duration;
                    TextView editDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (editDuration != null) {
                        return new CampaignDurationBinding(rootView, startsOn, startsOnTitle, durationTitle, editDuration);
                    }
                }
            }
        }
        // Reached only when a lookup fails. Because id is reassigned just before each lookup and
        // the nesting stops at the first null, id still holds the missing view's id, and
        // getResourceName turns it into a readable name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
