/*
 * Abstract data-binding holder for a campaign list screen: a subclass constructor passes in the
 * already-found pull-to-refresh container, the campaign list view and the empty-state text, which
 * stay fixed as final fields.
 */
package app;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belsarel.campaigns.ui.list.CampaignRecyclerView;

public abstract class CampaignListBinding extends ViewDataBinding {
  public final SwipeRefreshLayout swipeRefresh;

  public final CampaignRecyclerView recyclerView;

  public final TextView emptyTextView;

  protected CampaignListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout swipeRefresh, CampaignRecyclerView recyclerView, TextView emptyTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.emptyTextView = emptyTextView;
  }
}
