package o;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.belsarel.commons.model.UserInfo;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base binding of the go-live form: its views in the order o.GoLiveFormBinding hands them on, and
 * the userInfo variable.
 */
public abstract class GoLiveFormBindingBase extends ViewDataBinding {
    public final ImageView addLocationRightChevron;
    public final FloatingActionButton addPicture;
    public final ConstraintLayout clLocationTag;
    public final ConstraintLayout clPostTags;
    public final Button goLiveButton;
    public final FrameLayout loadingFrameLayout;
    public final TextView locationDescription;
    public final TextView locationName;
    public final TextView postLabel;
    public final TextView postTags;
    public final CircleImageView avatarImageView;
    public final ConstraintLayout selectTypeLayout;
    public final AppCompatEditText streamDescription;
    public final ImageView streamImage;
    public final AppCompatEditText streamTitle;
    public final TextView streamTypeSelection;
    public final ImageView tagRightChevron;
    public final ImageView typeRightChevron;
    protected UserInfo mUserInfo;

    protected GoLiveFormBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView addLocationRightChevron, FloatingActionButton addPicture, ConstraintLayout clLocationTag, ConstraintLayout clPostTags, Button goLiveButton, FrameLayout loadingFrameLayout, TextView locationDescription, TextView locationName, TextView postLabel, TextView postTags, CircleImageView avatarImageView, ConstraintLayout selectTypeLayout, AppCompatEditText streamDescription, ImageView streamImage, AppCompatEditText streamTitle, TextView streamTypeSelection, ImageView tagRightChevron, ImageView typeRightChevron) {
        super(bindingComponent, root, localFieldCount);
        this.addLocationRightChevron = addLocationRightChevron;
        this.addPicture = addPicture;
        this.clLocationTag = clLocationTag;
        this.clPostTags = clPostTags;
        this.goLiveButton = goLiveButton;
        this.loadingFrameLayout = loadingFrameLayout;
        this.locationDescription = locationDescription;
        this.locationName = locationName;
        this.postLabel = postLabel;
        this.postTags = postTags;
        this.avatarImageView = avatarImageView;
        this.selectTypeLayout = selectTypeLayout;
        this.streamDescription = streamDescription;
        this.streamImage = streamImage;
        this.streamTitle = streamTitle;
        this.streamTypeSelection = streamTypeSelection;
        this.tagRightChevron = tagRightChevron;
        this.typeRightChevron = typeRightChevron;
    }

    public abstract void setUserInfo(UserInfo userInfo);
}
