/*
 * Binds the campaign basic-details layout to a CampaignBasicDetailsViewModel. Setting the view
 * model, or a change in one of its four observed LiveData values, sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings then takes and clears those bits, reads the view model,
 * re-registers each LiveData it needs, and writes text, visibility, tags and posts only to the
 * views whose bit mask matched. Every read and write of the flags happens under the binding's own
 * monitor.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.belsarel.campaigns.R;
import com.belsarel.campaigns.datamodel.CampaignPost;
import com.belsarel.campaigns.datamodel.CampaignType;

import java.util.List;

public class CampaignBasicDetailsBinding extends CampaignBasicDetailsBindingBase {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the 31-entry bindings array; the constructor casts each slot
     * to its view type, with slot 0 the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 64. Bits 1,
     * 2, 4 and 8 mark the four LiveData fields, 32 a new view model, 64 a full rebind.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootConstraintLayout;

    static {
        sViewsWithIds.put(R.id.pageIndicatorContainer, 12);
        sViewsWithIds.put(R.id.statusRemarksTextView, 13);
        sViewsWithIds.put(R.id.basicDetailsScrollView, 14);
        sViewsWithIds.put(R.id.tv_title, 15);
        sViewsWithIds.put(R.id.tv_type_label, 16);
        sViewsWithIds.put(R.id.spn_type, 17);
        sViewsWithIds.put(R.id.tv_name_label, 18);
        sViewsWithIds.put(R.id.til_name, 19);
        sViewsWithIds.put(R.id.tv_section_label, 20);
        sViewsWithIds.put(R.id.til_section, 21);
        sViewsWithIds.put(R.id.et_section, 22);
        sViewsWithIds.put(R.id.tv_section_hint, 23);
        sViewsWithIds.put(R.id.tv_preview_label, 24);
        sViewsWithIds.put(R.id.tv_profile_preview, 25);
        sViewsWithIds.put(R.id.tv_preview_hint, 26);
        sViewsWithIds.put(R.id.tv_existing_section_tags_label, 27);
        sViewsWithIds.put(R.id.tv_existing_section_tags_hint, 28);
        sViewsWithIds.put(R.id.fl_bottom, 29);
        sViewsWithIds.put(R.id.activeSavedChangesTextView, 30);
    }

    public CampaignBasicDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // 31 is the size of the bindings array, slots 0 to 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private CampaignBasicDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData fields, the local field ids 0 to 3 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4, (TextView) bindings[30], (ScrollView) bindings[14], (TextView) bindings[11], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[7], (TextInputEditText) bindings[1], (TextInputEditText) bindings[22], (FrameLayout) bindings[29], (LinearLayout) bindings[12], (AppCompatSpinner) bindings[17], (TextView) bindings[13], (TextInputLayout) bindings[19], (TextInputLayout) bindings[21], (TextView) bindings[28], (TextView) bindings[27], (TextView) bindings[10], (TextView) bindings[18], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[26], (TextView) bindings[24], (TextView) bindings[25], (TextView) bindings[23], (TextView) bindings[20], (TextView) bindings[5], (TextView) bindings[15], (TextView) bindings[16]);
        // Each view that executeBindings writes to has its tag cleared here, along with the root
        // below; setRootTag then marks the root for this binding.
        this.activeSavedChangesTextView.setTag(null);
        this.basicDetailsScrollView.setTag(null);
        this.clFollowHint.setTag(null);
        this.clVideoHint.setTag(null);
        this.tvPostMessageHint.setTag(null);
        this.tvTitle.setTag(null);
        this.rootConstraintLayout = (ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        this.sectionTagsView.setTag(null);
        this.tvSelectHint.setTag(null);
        this.tvBasicDetailsTitle.setTag(null);
        this.tvNoPostsHint.setTag(null);
        this.rvPosts.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 64 is part of every mask in executeBindings, so the next
            // pass recomputes and rewrites all views.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit set by invalidateAll, setViewModel or a LiveData change has not
            // yet been consumed by executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so the caller can tell the variable is not used by this layout.
        // A null validationResult throws NullPointerException on unboxing, and a value of the
        // wrong type throws ClassCastException.
        if (BR.validationResult == variableId) {
            setValidationResult(((Integer) variable).intValue());
        } else if (BR.viewModel != variableId) {
            return false;
        } else {
            setViewModel((CampaignBasicDetailsViewModel) variable);
        }
        return true;
    }

    @Override
    public void setValidationResult(int ValidationResult) {
        // Only stored: no dirty bit is set, no rebind is requested, and executeBindings never
        // reads it.
        this.validationResult = ValidationResult;
    }

    @Override
    public void setViewModel(CampaignBasicDetailsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 32 belongs to every mask in executeBindings, so a new view model refreshes all
            // views and re-registers all four LiveData observers.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 0 section names, 1 title, 2
        // posts, 3 campaign type.
        switch (localFieldId) {
            case 0:
                return onChangeSectionNames((LiveData) object, fieldId);
            case 1:
                return onChangeTitle((LiveData) object, fieldId);
            case 2:
                return onChangePosts((LiveData) object, fieldId);
            case 3:
                return onChangeCampaignType((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSectionNames(LiveData<List<String>> sectionNames, int fieldId) {
        // Only BR._all, a change of the whole LiveData value, marks the field dirty; returning
        // true lets the base class schedule a rebind, while false ignores the event.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 1 is matched only by mask 97, so only the section tags view is rewritten.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeTitle(LiveData<String> title, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 2 is matched only by mask 98, for the title text.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangePosts(LiveData<List<CampaignPost>> posts, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 4 is matched only by mask 100, for the posts list and its empty hint.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeCampaignType(LiveData<CampaignType> campaignType, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 8 is matched only by mask 104, for the hint visibilities, select hint and title
            // strings.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets new bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once so the whole pass works with one view model even if setViewModel runs
        // meanwhile.
        CampaignBasicDetailsViewModel viewModel = this.viewModel;
        int postMessageHintVisibility;
        String saveButtonText;
        String title;
        int noPostsHintVisibility;
        int followHintVisibility;
        String basicDetailsTitle;
        List<CampaignPost> posts;
        String selectHint;
        List<String> sectionNames;
        int videoHintVisibility;
        int scrollViewVisibility;
        // 111 is 64|32|8|4|2|1, every bit that drives a view; with none of them set, all values
        // take the defaults at the end and nothing is written.
        if ((111 & dirtyFlags) != 0) {
            // 97 is 64|32|1. For example, with only bit 2 set after a title change, 97 & 2 is 0,
            // so section names are neither re-read nor rebound.
            if ((97 & dirtyFlags) != 0) {
                LiveData<List<String>> data = viewModel != null ? viewModel.getSectionNames() : null;
                // Moves the field 0 observer to this LiveData, or drops it when null, so later
                // changes reach onChangeSectionNames.
                updateLiveDataRegistration(0, data);
                if (data != null) {
                    sectionNames = data.getValue();
                } else {
                    sectionNames = null;
                }
            } else {
                sectionNames = null;
            }
            // 96 is 64|32: isPost, isSaveMode and isBasicDetailsVisible are plain getters, not
            // observed, so they are re-read only for a new view model or a full rebind.
            long j = 96 & dirtyFlags;
            if (j != 0) {
                boolean isPost;
                boolean isSaveMode;
                boolean isBasicDetailsVisible;
                if (viewModel != null) {
                    isPost = viewModel.isPost();
                    isSaveMode = viewModel.isSaveMode();
                    isBasicDetailsVisible = viewModel.isBasicDetailsVisible();
                } else {
                    // With no view model every flag is false, so the post message hint and the
                    // scroll view become gone and the continue label is used.
                    isPost = false;
                    isSaveMode = false;
                    isBasicDetailsVisible = false;
                }
                if (j != 0) {
                    if (isPost) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                if ((96 & dirtyFlags) != 0) {
                    if (isSaveMode) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                if ((96 & dirtyFlags) != 0) {
                    if (isBasicDetailsVisible) {
                        dirtyFlags |= 262144;
                    } else {
                        dirtyFlags |= 131072;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE.
                postMessageHintVisibility = isPost ? 0 : 8;
                if (isSaveMode) {
                    saveButtonText = this.activeSavedChangesTextView.getResources().getString(R.string.campaign_label_save);
                } else {
                    saveButtonText = this.activeSavedChangesTextView.getResources().getString(R.string.campaign_continue);
                }
                scrollViewVisibility = isBasicDetailsVisible ? 0 : 8;
            } else {
                saveButtonText = null;
                scrollViewVisibility = 0;
                postMessageHintVisibility = 0;
            }
            // 98 is 64|32|2, for the title.
            if ((98 & dirtyFlags) != 0) {
                LiveData<String> data = viewModel != null ? viewModel.getTitle() : null;
                updateLiveDataRegistration(1, data);
                if (data != null) {
                    title = data.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // 100 is 64|32|4, for the posts list.
            long j1 = 100 & dirtyFlags;
            if (j1 != 0) {
                LiveData<List<CampaignPost>> data = viewModel != null ? viewModel.getPosts() : null;
                updateLiveDataRegistration(2, data);
                if (data != null) {
                    posts = data.getValue();
                } else {
                    posts = null;
                }
                // A null list counts as empty, so it also shows the hint below.
                boolean isEmpty = (posts != null ? posts.size() : 0) == 0;
                if (j1 != 0) {
                    if (isEmpty) {
                        dirtyFlags |= 1048576;
                    } else {
                        dirtyFlags |= 524288;
                    }
                }
                // The hint is visible when there are no posts and hidden otherwise.
                noPostsHintVisibility = isEmpty ? 0 : 8;
            } else {
                posts = null;
                noPostsHintVisibility = 0;
            }
            // 104 is 64|32|8, for the campaign type.
            long j2 = 104 & dirtyFlags;
            if (j2 != 0) {
                LiveData<CampaignType> data = viewModel != null ? viewModel.getCampaignType() : null;
                updateLiveDataRegistration(3, data);
                CampaignType campaignType = data != null ? data.getValue() : null;
                // A null campaign type counts as neither FOLLOW_ACCOUNT nor RATE_POST.
                boolean isFollowAccount = campaignType == CampaignType.FOLLOW_ACCOUNT;
                boolean isRatePost = campaignType == CampaignType.RATE_POST;
                if (j2 != 0) {
                    if (isFollowAccount) {
                        dirtyFlags |= 65536;
                        dirtyFlags |= 4194304;
                    } else {
                        dirtyFlags |= 32768;
                        dirtyFlags |= 2097152;
                    }
                }
                if ((104 & dirtyFlags) != 0) {
                    if (isRatePost) {
                        dirtyFlags |= 1024;
                        dirtyFlags |= 16384;
                    } else {
                        dirtyFlags |= 512;
                        dirtyFlags |= 8192;
                    }
                }
                // FOLLOW_ACCOUNT hides clFollowHint and shows clVideoHint; every other type, and
                // null, does the reverse.
                followHintVisibility = isFollowAccount ? 8 : 0;
                videoHintVisibility = isFollowAccount ? 0 : 8;
                // RATE_POST picks the post strings; any other type, including null, picks the
                // video strings.
                selectHint = this.tvSelectHint.getResources().getString(isRatePost ? R.string.campaign_select_post_hint : R.string.campaign_select_video_hint);
                basicDetailsTitle = this.tvBasicDetailsTitle.getResources().getString(isRatePost ? R.string.campaign_label_basic_details_post : R.string.campaign_label_basic_details_video);
            } else {
                basicDetailsTitle = null;
                followHintVisibility = 0;
                videoHintVisibility = 0;
                selectHint = null;
            }
        } else {
            // No bit of 111 is set, so no write below runs and these defaults only satisfy
            // definite assignment.
            selectHint = null;
            basicDetailsTitle = null;
            title = null;
            saveButtonText = null;
            sectionNames = null;
            followHintVisibility = 0;
            videoHintVisibility = 0;
            noPostsHintVisibility = 0;
            scrollViewVisibility = 0;
            postMessageHintVisibility = 0;
            posts = null;
        }
        // Each group of writes checks the same mask as its computation above, so values from
        // skipped branches never reach the views.
        if ((96 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.activeSavedChangesTextView, saveButtonText);
            this.basicDetailsScrollView.setVisibility(scrollViewVisibility);
            this.tvPostMessageHint.setVisibility(postMessageHintVisibility);
        }
        if ((104 & dirtyFlags) != 0) {
            this.clFollowHint.setVisibility(followHintVisibility);
            this.clVideoHint.setVisibility(videoHintVisibility);
            TextViewBindingAdapter.setText(this.tvSelectHint, selectHint);
            TextViewBindingAdapter.setText(this.tvBasicDetailsTitle, basicDetailsTitle);
        }
        if ((dirtyFlags & 98) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, (CharSequence) title);
        }
        if ((dirtyFlags & 97) != 0) {
            // Receives null when the view model or its LiveData is null, or when the LiveData
            // holds no value.
            BindingAdapters.bindTags(this.sectionTagsView, sectionNames);
        }
        if ((dirtyFlags & 100) != 0) {
            this.tvNoPostsHint.setVisibility(noPostsHintVisibility);
            // The posts list and the no-posts hint are set in the same pass from the same list, so
            // the hint matches the list just bound.
            BindingAdapters.bindPosts(this.rvPosts, posts);
        }
    }
}
