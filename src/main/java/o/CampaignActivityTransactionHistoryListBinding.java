/*
 * Wraps the transaction-history screen layout: a LinearLayout root holding a toolbar, a title, two
 * ad-credit text views and a swipe-refresh list. inflate builds the view tree from the layout
 * resource, attaches it to a parent if asked, and hands it to bind. bind looks up each required
 * child by ID and builds the binding, so every instance that inflate creates has passed its
 * checks.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.campaigns.R;
import com.belsarel.campaigns.ui.list.CampaignRecyclerView;

public final class CampaignActivityTransactionHistoryListBinding implements ViewBinding {
    public final TextView adCreditCurrencyTextView;
    public final TextView adCreditTextView;
    private final LinearLayout rootView;
    public final TextView titleTextView;
    public final Toolbar toolbar;
    public final CampaignRecyclerView transactionRecyclerView;
    public final SwipeRefreshLayout transactionSwipeRefreshList;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Returns the same LinearLayout as getRootView; the ViewBinding contract sees it as a
        // plain View, while callers of the typed getter need no cast.
        return getRootView();
    }

    private CampaignActivityTransactionHistoryListBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, Toolbar toolbar, CampaignRecyclerView campaignRecyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = linearLayout;
        this.adCreditCurrencyTextView = textView;
        this.adCreditTextView = textView2;
        this.titleTextView = textView3;
        this.toolbar = toolbar;
        this.transactionRecyclerView = campaignRecyclerView;
        this.transactionSwipeRefreshList = swipeRefreshLayout;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public static CampaignActivityTransactionHistoryListBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the tree gets no parent layout params and is not
        // attached; the caller must place getRoot() itself.
        return inflate(layoutInflater, null, false);
    }

    public static CampaignActivityTransactionHistoryListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false so bind receives the layout's own root rather than the
        // parent; attachment is done by hand when z is true, which needs a non-null viewGroup
        // since addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.campaign_activity_transaction_history_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CampaignActivityTransactionHistoryListBinding bind(View view) {
        // id is set before each lookup, so when one returns null the nest falls through with id
        // naming that view; lookups run in a fixed order and stop at the first one missing.
        int id = R.id.adCreditCurrencyTextView;
        TextView adCreditCurrencyTextView = (TextView) ViewBindings.findChildViewById(view, id);
        if (adCreditCurrencyTextView != null) {
            id = R.id.adCreditTextView;
            TextView adCreditTextView = (TextView) ViewBindings.findChildViewById(view, id);
            if (adCreditTextView != null) {
                id = R.id.titleTextView;
                TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleTextView != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        id = R.id.transactionRecyclerView;
                        CampaignRecyclerView transactionRecyclerView = (CampaignRecyclerView) ViewBindings.findChildViewById(view, id);
                        if (transactionRecyclerView != null) {
                            id = R.id.transactionSwipeRefreshList;
                            SwipeRefreshLayout transactionSwipeRefreshList = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                            if (transactionSwipeRefreshList != null) {
                                // The root is cast rather than looked up, so a root of another
                                // type throws ClassCastException even after all six children were
                                // found.
                                return new CampaignActivityTransactionHistoryListBinding((LinearLayout) view, adCreditCurrencyTextView, adCreditTextView, titleTextView, toolbar, transactionRecyclerView, transactionSwipeRefreshList);
                            }
                        }
                    }
                }
            }
        }
        // Example: if the toolbar is absent, id still holds R.id.toolbar and the message ends with
        // that ID's full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
