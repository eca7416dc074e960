package app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belsarel.campaigns.datamodel.Location;

/**
 * Base binding of a location row: its views in the order app.LocationItemBinding hands them on,
 * and the selected, location and hidden variables.
 */
public abstract class BaseLocationItemBinding extends ViewDataBinding {
    public final ImageView ivLocation;
    public final ImageView stateIcon;
    public final TextView locationNameText;
    protected Boolean mSelected;
    protected Location mLocation;
    protected Boolean mHidden;

    protected BaseLocationItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivLocation, ImageView stateIcon, TextView locationNameText) {
        super(bindingComponent, root, localFieldCount);
        this.ivLocation = ivLocation;
        this.stateIcon = stateIcon;
        this.locationNameText = locationNameText;
    }

    public abstract void setSelected(Boolean selected);

    public abstract void setLocation(Location location);

    public abstract void setHidden(Boolean hidden);
}
