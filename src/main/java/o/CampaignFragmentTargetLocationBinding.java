package o;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.LocationSearchViewModel;

/**
 * Base of the data binding of layout campaign_fragment_target_location (the target-location step): the views the step and
 * o.LocationSearchBinding (its generated form, which the mapper builds) use, and the view model it binds.
 */
public abstract class CampaignFragmentTargetLocationBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView searchResultList;

    @NonNull
    public final RecyclerView locationList;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final TextView actionView;

    @NonNull
    public final TextView labelView;

    @Bindable
    protected LocationSearchViewModel viewModel;

    protected CampaignFragmentTargetLocationBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView searchResultList,
                                                    RecyclerView locationList, SearchView searchView, TextView actionView, TextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.searchResultList = searchResultList;
        this.locationList = locationList;
        this.searchView = searchView;
        this.actionView = actionView;
        this.labelView = labelView;
    }

    public abstract void setViewModel(@Nullable LocationSearchViewModel viewModel);
}
