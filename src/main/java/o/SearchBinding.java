/*
 * Abstract data-binding holder for a search screen. It holds a search view, recent and result
 * lists, and empty-state and title texts, plus one @Bindable SearchModel supplied through setItem.
 */
package o;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBinding extends ViewDataBinding
{
    public final RecyclerView recentList;
    public final RecyclerView resultList;
    public final androidx.appcompat.widget.SearchView searchView;
    public final TextView emptyText;
    public final TextView titleText;
    @Bindable
    protected SearchModel item;
    
    /**
     * Views are assigned once from the constructor, and localFieldCount passes unchanged to
     * ViewDataBinding.
     */
    protected SearchBinding(final Object bindingComponent, final View view, final int localFieldCount, final RecyclerView recentList, final RecyclerView resultList, final androidx.appcompat.widget.SearchView searchView, final TextView emptyText, final TextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.recentList = recentList;
        this.resultList = resultList;
        this.searchView = searchView;
        this.emptyText = emptyText;
        this.titleText = titleText;
    }
    
    /**
     * Each concrete binding decides how a new model reaches the layout.
     */
    public abstract void setItem(final SearchModel item);
}
