package o;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The live chat panel's binding fields: the chat list, its container and the streamer's share row,
 * which ChatLayoutBinding maps from the layout.
 */
public abstract class BaseChatLayoutBinding extends ViewDataBinding {
    public final LinearLayout chatLinearLayout;
    public final RecyclerView chatRecyclerView;
    public final LinearLayout llStreamerShare;

    protected BaseChatLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                    LinearLayout chatLinearLayout, RecyclerView chatRecyclerView,
                                    LinearLayout llStreamerShare) {
        super(bindingComponent, root, localFieldCount);
        this.chatLinearLayout = chatLinearLayout;
        this.chatRecyclerView = chatRecyclerView;
        this.llStreamerShare = llStreamerShare;
    }
}
