/*
 * Binds a CampaignPost and a selection flag onto a card layout. The title and content text views
 * show the post's fields, and the checkbox shows the flag. The constructor splits the inflated
 * views into twelve slots, passes them to the base class and marks everything dirty. Each setter
 * stores its value, sets one bit in dirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the object lock and updates only the views they cover.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.campaigns.R;
import com.belsarel.campaigns.datamodel.CampaignPost;

public class CampaignPostItemBinding extends CampaignPostItemBindingBase  {

    /**
     * No included layouts are merged into this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps untagged view ids to slots in the bindings array. Slots 0 to 3 hold the tagged card,
     * title, content and checkbox views, which is why these entries start at 4 and mapBindings is
     * asked for 12 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.postImageView, 4);
        sViewsWithIds.put(R.id.errorConstraintLayout, 5);
        sViewsWithIds.put(R.id.errorImageView, 6);
        sViewsWithIds.put(R.id.gemErrorTextView, 7);
        sViewsWithIds.put(R.id.retryButton, 8);
        sViewsWithIds.put(R.id.overlayView, 9);
        sViewsWithIds.put(R.id.statusTextView, 10);
        sViewsWithIds.put(R.id.loadingProgressBar, 11);
    }
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    /**
     * Bit 0x1 marks the post, 0x2 the selected flag and 0x4 a full rebind. Starting at -1 sets
     * every bit, so the first pass refreshes all views.
     */
    private long dirtyFlags = -1;
    public CampaignPostItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CampaignPostItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here is the count of observed fields, which is why onFieldChange has
        // nothing to react to. A change inside a post reaches the views only through another
        // setPost call.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[7]
            , (ProgressBar) bindings[11]
            , (FrameLayout) bindings[9]
            , (ImageView) bindings[4]
            , (Button) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[1]
            );
        // These tags were only needed by mapBindings to place the views, so they are cleared once
        // the views are captured.
        this.checkBox.setTag(null);
        this.contentTextView.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because 0x4 alone matches both masks tested in
                // executeBindings.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown variable id leaves the binding untouched and returns false. A value of the
        // wrong type fails the cast.
        if (BR.post == variableId) {
            setPost((CampaignPost) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPost(@Nullable CampaignPost Post) {
        this.post = Post;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.post);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and zeroing the flags in one locked step means a setter that runs during
            // this pass sets its bit again for the next pass, so the change is not lost.
            this.dirtyFlags = 0;
        }
        java.lang.String postContent = null;
        java.lang.String postTitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;
        com.belsarel.campaigns.datamodel.CampaignPost post = this.post;
        java.lang.Boolean selected = this.selected;

        if ((dirtyFlags & 0x5L) != 0) {



                if (post != null) {
                    // read post.content
                    postContent = post.getContent();
                    // read post.title
                    postTitle = post.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(selected)
                androidxDatabindingViewDataBindingSafeUnboxSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, androidxDatabindingViewDataBindingSafeUnboxSelected);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTextView, postContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, postTitle);
        }
    }
}
