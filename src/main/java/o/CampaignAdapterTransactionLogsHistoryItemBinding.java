/*
 * Binds the transaction-log list row: a ConstraintLayout root with date, remarks and status text
 * views and a line view. inflate creates the tree and passes it to bind, which checks four
 * children by ID in order before casting the root. Any missing child raises an exception naming
 * it.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.campaigns.R;

public final class CampaignAdapterTransactionLogsHistoryItemBinding implements ViewBinding {
    /**
     * Same object as rootView; bind passes the cast root into both parameters.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    public final TextView dateTimeTextView;
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final TextView remarksTextView;
    public final TextView statusTextView;
    public final View transactionLogsLine;

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return getRootView();
    }

    private CampaignAdapterTransactionLogsHistoryItemBinding(androidx.constraintlayout.widget.ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, View view, androidx.constraintlayout.widget.ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.dateTimeTextView = textView;
        this.remarksTextView = textView2;
        this.statusTextView = textView3;
        this.transactionLogsLine = view;
        this.constraintLayout = constraintLayout2;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static CampaignAdapterTransactionLogsHistoryItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so bind receives the row root; when z is true it is added
        // manually and viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.campaign_adapter_transaction_logs_history_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CampaignAdapterTransactionLogsHistoryItemBinding bind(View view) {
        int id = R.id.dateTimeTextView;
        TextView dateTimeTextView = (TextView) ViewBindings.findChildViewById(view, id);
        if (dateTimeTextView != null) {
            id = R.id.remarksTextView;
            TextView remarksTextView = (TextView) ViewBindings.findChildViewById(view, id);
            if (remarksTextView != null) {
                id = R.id.statusTextView;
                TextView statusTextView = (TextView) ViewBindings.findChildViewById(view, id);
                if (statusTextView != null) {
                    id = R.id.transactionLogsLine;
                    // Fetched as a plain View with no cast, so a view of any type with this ID
                    // satisfies the check.
                    View transactionLogsLine = ViewBindings.findChildViewById(view, id);
                    if (transactionLogsLine != null) {
                        // The root is cast only after all four lookups succeed, and a
                        // non-ConstraintLayout root throws ClassCastException.
                        androidx.constraintlayout.widget.ConstraintLayout constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) view;
                        return new CampaignAdapterTransactionLogsHistoryItemBinding(constraintLayout, dateTimeTextView, remarksTextView, statusTextView, transactionLogsLine, constraintLayout);
                    }
                }
            }
        }
        // Example: a row lacking the status view leaves id as R.id.statusTextView, whose resource
        // name ends the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
