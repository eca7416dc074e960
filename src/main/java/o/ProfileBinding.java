/*
 * Wraps a profile layout whose root is a ConstraintLayout and exposes each of its named child
 * views as a final field. The static bind method looks up every view under a given root in a fixed
 * order. Only when all of them are found does it build the binding through the private
 * constructor; otherwise it throws. getRoot and getRootLayout both return the stored root.
 */
package o;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileBinding implements ViewBinding {
  /**
   * The root passed to bind, kept as a ConstraintLayout so that getRootLayout can return it
   * without a cast.
   */
  private final ConstraintLayout rootView;

  public final Button audioCallButton;

  public final ImageView avatarRingImageView;

  public final Button chatButton;

  public final CircleImageView countryFlagImageView;

  public final Button editProfileButton;

  public final Group followerGroup;

  public final TextView followerLabelTextView;

  public final TextView followerTextView;

  public final Group followingGroup;

  public final TextView followingLabelTextView;

  public final TextView followingTextView;

  public final TextView fullNameTextView;

  public final TextView groupTXT;

  public final Button myQrButton;

  public final LinearLayout ownProfileMenuLinearLayout;

  public final CircleImageView profileImageView;

  public final TextView ratesLabelTextView;

  public final TextView ratesTextView;

  public final Button receiveGemButton;

  public final Button sendGemButton;

  public final LinearLayout sendGemHorizontalLinearLayout;

  public final TextView usernameTextView;

  public final Button videoCallButton;

  public final LinearLayout visitingProfileMenuLinearLayout;

  /**
   * Private, so only bind creates instances, and it does so after checking that every child view
   * exists; no child view field is therefore null.
   */
  private ProfileBinding(ConstraintLayout rootView, Button audioCallButton,
      ImageView avatarRingImageView, Button chatButton,
      CircleImageView countryFlagImageView, Button editProfileButton,
      Group followerGroup, TextView followerLabelTextView,
      TextView followerTextView, Group followingGroup,
      TextView followingLabelTextView, TextView followingTextView,
      TextView fullNameTextView, TextView groupTXT, Button myQrButton,
      LinearLayout ownProfileMenuLinearLayout, CircleImageView profileImageView,
      TextView ratesLabelTextView, TextView ratesTextView,
      Button receiveGemButton, Button sendGemButton,
      LinearLayout sendGemHorizontalLinearLayout, TextView usernameTextView,
      Button videoCallButton, LinearLayout visitingProfileMenuLinearLayout) {
    this.rootView = rootView;
    this.audioCallButton = audioCallButton;
    this.avatarRingImageView = avatarRingImageView;
    this.chatButton = chatButton;
    this.countryFlagImageView = countryFlagImageView;
    this.editProfileButton = editProfileButton;
    this.followerGroup = followerGroup;
    this.followerLabelTextView = followerLabelTextView;
    this.followerTextView = followerTextView;
    this.followingGroup = followingGroup;
    this.followingLabelTextView = followingLabelTextView;
    this.followingTextView = followingTextView;
    this.fullNameTextView = fullNameTextView;
    this.groupTXT = groupTXT;
    this.myQrButton = myQrButton;
    this.ownProfileMenuLinearLayout = ownProfileMenuLinearLayout;
    this.profileImageView = profileImageView;
    this.ratesLabelTextView = ratesLabelTextView;
    this.ratesTextView = ratesTextView;
    this.receiveGemButton = receiveGemButton;
    this.sendGemButton = sendGemButton;
    this.sendGemHorizontalLinearLayout = sendGemHorizontalLinearLayout;
    this.usernameTextView = usernameTextView;
    this.videoCallButton = videoCallButton;
    this.visitingProfileMenuLinearLayout = visitingProfileMenuLinearLayout;
  }

  /**
   * Satisfies ViewBinding by returning the same object as getRootLayout, typed as a plain View.
   */
  @Override
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Typed accessor for the root, for callers that need ConstraintLayout methods; getRoot delegates
   * to it.
   */
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static ProfileBinding bind(View rootView) {
    // Every child view is required; the first one that is absent is reported by its resource name.
    int id;
    // A labeled block: any failed lookup breaks out of it to the error code below, while success
    // returns from inside, so code after the block runs only when a view is missing.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id of the view
      // that was not found.
      id = R.id.audioCallButton;
      // findChildViewById returns null when the root is not a ViewGroup or no view under it has
      // this id; a view with this id but another class fails at this assignment with
      // ClassCastException.
      Button audioCallButton = ViewBindings.findChildViewById(rootView, id);
      if (audioCallButton == null) {
        break missingId;
      }

      // Lookups follow field order, so when both avatarRingImageView and chatButton are missing,
      // the message names avatarRingImageView.
      id = R.id.avatarRingImageView;
      ImageView avatarRingImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarRingImageView == null) {
        break missingId;
      }

      id = R.id.chatButton;
      Button chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.countryFlagImageView;
      CircleImageView countryFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagImageView == null) {
        break missingId;
      }

      id = R.id.editProfileButton;
      Button editProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfileButton == null) {
        break missingId;
      }

      id = R.id.followerGroup;
      Group followerGroup = ViewBindings.findChildViewById(rootView, id);
      if (followerGroup == null) {
        break missingId;
      }

      id = R.id.followerLabelTextView;
      TextView followerLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (followerLabelTextView == null) {
        break missingId;
      }

      id = R.id.followerTextView;
      TextView followerTextView = ViewBindings.findChildViewById(rootView, id);
      if (followerTextView == null) {
        break missingId;
      }

      id = R.id.followingGroup;
      Group followingGroup = ViewBindings.findChildViewById(rootView, id);
      if (followingGroup == null) {
        break missingId;
      }

      id = R.id.followingLabelTextView;
      TextView followingLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (followingLabelTextView == null) {
        break missingId;
      }

      id = R.id.followingTextView;
      TextView followingTextView = ViewBindings.findChildViewById(rootView, id);
      if (followingTextView == null) {
        break missingId;
      }

      id = R.id.fullNameTextView;
      TextView fullNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullNameTextView == null) {
        break missingId;
      }

      id = R.id.groupTXT;
      TextView groupTXT = ViewBindings.findChildViewById(rootView, id);
      if (groupTXT == null) {
        break missingId;
      }

      id = R.id.myQrButton;
      Button myQrButton = ViewBindings.findChildViewById(rootView, id);
      if (myQrButton == null) {
        break missingId;
      }

      // Both the own-profile and the visiting-profile menu layouts are required, so the layout
      // must contain both no matter whose profile is shown.
      id = R.id.ownProfileMenuLinearLayout;
      LinearLayout ownProfileMenuLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (ownProfileMenuLinearLayout == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      CircleImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.ratesLabelTextView;
      TextView ratesLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratesLabelTextView == null) {
        break missingId;
      }

      id = R.id.ratesTextView;
      TextView ratesTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratesTextView == null) {
        break missingId;
      }

      id = R.id.receiveGemButton;
      Button receiveGemButton = ViewBindings.findChildViewById(rootView, id);
      if (receiveGemButton == null) {
        break missingId;
      }

      id = R.id.sendGemButton;
      Button sendGemButton = ViewBindings.findChildViewById(rootView, id);
      if (sendGemButton == null) {
        break missingId;
      }

      id = R.id.sendGemHorizontalLinearLayout;
      LinearLayout sendGemHorizontalLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendGemHorizontalLinearLayout == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      id = R.id.videoCallButton;
      Button videoCallButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCallButton == null) {
        break missingId;
      }

      // This is the last required view; once it is found every local is non-null and the binding
      // can be built.
      id = R.id.visitingProfileMenuLinearLayout;
      LinearLayout visitingProfileMenuLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitingProfileMenuLinearLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of any other class fails with
      // ClassCastException even when every child was found.
      return new ProfileBinding((ConstraintLayout) rootView, audioCallButton, avatarRingImageView,
          chatButton, countryFlagImageView, editProfileButton, followerGroup, followerLabelTextView,
          followerTextView, followingGroup, followingLabelTextView, followingTextView,
          fullNameTextView, groupTXT, myQrButton, ownProfileMenuLinearLayout, profileImageView,
          ratesLabelTextView, ratesTextView, receiveGemButton, sendGemButton,
          sendGemHorizontalLinearLayout, usernameTextView, videoCallButton,
          visitingProfileMenuLinearLayout);
    }
    // Reached only through a break; getResourceName turns the saved numeric id into its full
    // resource name for the message, and throws Resources.NotFoundException if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound profile.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
