package o;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.campaigns.R;

public class CampaignPreviewPostBindingImpl extends CampaignPreviewPostBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatarImageView, 1);
        sViewsWithIds.put(R.id.nameTextView, 2);
        sViewsWithIds.put(R.id.ringImageView, 3);
        sViewsWithIds.put(R.id.usernameTextView, 4);
        sViewsWithIds.put(R.id.countryFlagImageView, 5);
        sViewsWithIds.put(R.id.postCardView, 6);
        sViewsWithIds.put(R.id.postImageView, 7);
        sViewsWithIds.put(R.id.postDateTextView, 8);
        sViewsWithIds.put(R.id.postTextView, 9);
        sViewsWithIds.put(R.id.actionsLayout, 10);
        sViewsWithIds.put(R.id.likeTextView, 11);
        sViewsWithIds.put(R.id.likeImageView, 12);
        sViewsWithIds.put(R.id.commentTextView, 13);
        sViewsWithIds.put(R.id.mediaView, 14);
        sViewsWithIds.put(R.id.shareImageView, 15);
        sViewsWithIds.put(R.id.shareTextView, 16);
        sViewsWithIds.put(R.id.mediaFrameLayout, 17);
        sViewsWithIds.put(R.id.mediaCardView, 18);
        sViewsWithIds.put(R.id.titleTextView, 19);
        sViewsWithIds.put(R.id.subtitleTextView, 20);
        sViewsWithIds.put(R.id.bookmarkImageView, 21);
        sViewsWithIds.put(R.id.ultraRateButton, 22);
        sViewsWithIds.put(R.id.moreImageView, 23);
        sViewsWithIds.put(R.id.backImageView, 24);
    }
    private final android.widget.FrameLayout mboundView0;

    public CampaignPreviewPostBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private CampaignPreviewPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (o.CampaignPostMediaView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (com.belsarel.campaigns.widget.CampaignUltraRatePreviewButton) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
