/*
 * Binds a profile-style layout whose root is a LinearLayout to typed references for each of its
 * required child views. The static bind method looks up 31 children by resource ID in a fixed
 * order. It passes them to the private constructor only when every lookup succeeds. If any lookup
 * fails, it throws a NullPointerException naming the first missing ID. Callers then read the
 * public final fields, and getRoot or getRootLayout return the same root view.
 */
package o;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.profile.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, because the constructor is private; every field is final, so each
 * reference stays fixed for the life of the binding.
 */
public final class StopLogic implements ViewBinding {
  /**
   * Holds the view handed to bind, cast to LinearLayout; unlike the other fields it is never
   * looked up by ID.
   */
  private final LinearLayout rootView;

  /**
   * Each public field holds a descendant of the root found by its own resource ID, and bind
   * guarantees it is non-null when the binding is built.
   */
  public final TextView accountLabel;

  public final TextView accountPhoneNumberLabel;

  public final TextView accountPhoneNumber;

  public final TextView addressLabel;

  public final TextView address;

  public final FrameLayout avatarFrame;

  /**
   * Typed as the circle image view class from the hdodenhof library, so the view found under
   * avatarImageView must be that class or a subclass.
   */
  public final CircleImageView avatarImage;

  public final TextView basicLabel;

  public final TextView bioLabel;

  public final TextView bio;

  public final ImageView changeCoverImage;

  public final CardView coverCard;

  public final ImageView coverImage;

  public final TextView emailLabel;

  public final TextView email;

  public final TextView nameLabel;

  public final TextView name;

  public final TextView noteText;

  public final TextView publicPhoneNumberLabel;

  public final TextView publicPhoneNumber;

  public final TextView saveText;

  public final ScrollView scrollView;

  public final ImageView settingsImage;

  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  /**
   * The only editable field in the binding; all other text fields are plain TextViews.
   */
  public final EditText typeEditText;

  public final TextView typeLabel;

  public final TextView usernameLabel;

  public final TextView username;

  public final TextView websiteLabel;

  public final TextView websiteText;

  /**
   * Stores the arguments without checking them, relying on bind to have rejected nulls before
   * calling.
   */
  private StopLogic(LinearLayout rootView, TextView accountLabel,
      TextView accountPhoneNumberLabel, TextView accountPhoneNumber,
      TextView addressLabel, TextView address, FrameLayout avatarFrame,
      CircleImageView avatarImage, TextView basicLabel,
      TextView bioLabel, TextView bio, ImageView changeCoverImage,
      CardView coverCard, ImageView coverImage, TextView emailLabel,
      TextView email, TextView nameLabel, TextView name,
      TextView noteText, TextView publicPhoneNumberLabel,
      TextView publicPhoneNumber, TextView saveText, ScrollView scrollView,
      ImageView settingsImage, Toolbar toolbar, TextView toolbarTitle,
      EditText typeEditText, TextView typeLabel, TextView usernameLabel,
      TextView username, TextView websiteLabel, TextView websiteText) {
    this.rootView = rootView;
    this.accountLabel = accountLabel;
    this.accountPhoneNumberLabel = accountPhoneNumberLabel;
    this.accountPhoneNumber = accountPhoneNumber;
    this.addressLabel = addressLabel;
    this.address = address;
    this.avatarFrame = avatarFrame;
    this.avatarImage = avatarImage;
    this.basicLabel = basicLabel;
    this.bioLabel = bioLabel;
    this.bio = bio;
    this.changeCoverImage = changeCoverImage;
    this.coverCard = coverCard;
    this.coverImage = coverImage;
    this.emailLabel = emailLabel;
    this.email = email;
    this.nameLabel = nameLabel;
    this.name = name;
    this.noteText = noteText;
    this.publicPhoneNumberLabel = publicPhoneNumberLabel;
    this.publicPhoneNumber = publicPhoneNumber;
    this.saveText = saveText;
    this.scrollView = scrollView;
    this.settingsImage = settingsImage;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.typeEditText = typeEditText;
    this.typeLabel = typeLabel;
    this.usernameLabel = usernameLabel;
    this.username = username;
    this.websiteLabel = websiteLabel;
    this.websiteText = websiteText;
  }

  /**
   * Satisfies the ViewBinding contract by delegating, so both accessors always return the same
   * object.
   */
  @Override
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * Gives callers the root with its concrete LinearLayout type, avoiding a cast of the View
   * returned by getRoot.
   */
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * The precondition is that view is a LinearLayout containing every required ID; the root cast
   * runs only after all lookups pass, so a wrong root type surfaces as ClassCastException, not as
   * a missing-view error.
   */
  public static StopLogic bind(View view) {
    // Each lookup leaves the block as soon as a required view is missing.
    int id;
    // A break from this block jumps straight to the error path below, skipping the constructor
    // call; the order of lookups decides which ID is reported, so if both accountLabelTextView and
    // websiteTextView are absent, only accountLabelTextView is named.
    missingId: {
      id = R.id.accountLabelTextView;
      // findChildViewById is generic, and its result is cast to the declared local type; a view
      // with the right ID but an incompatible class therefore throws ClassCastException here
      // rather than taking the null path.
      TextView accountLabel = ViewBindings.findChildViewById(view, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.accountPhoneNumberLabelTextView;
      TextView accountPhoneNumberLabel = ViewBindings.findChildViewById(view, id);
      if (accountPhoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.accountPhoneNumberTextView;
      TextView accountPhoneNumber = ViewBindings.findChildViewById(view, id);
      if (accountPhoneNumber == null) {
        break missingId;
      }

      id = R.id.addressLabelTextView;
      TextView addressLabel = ViewBindings.findChildViewById(view, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.addressTextView;
      TextView address = ViewBindings.findChildViewById(view, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.avatarFrameLayout;
      // A FrameLayout is required here, so the avatar container cannot be swapped for another
      // layout type without changing this field.
      FrameLayout avatarFrame = ViewBindings.findChildViewById(view, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.avatarImageView;
      CircleImageView avatarImage = ViewBindings.findChildViewById(view, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.basicLabelTextView;
      TextView basicLabel = ViewBindings.findChildViewById(view, id);
      if (basicLabel == null) {
        break missingId;
      }

      id = R.id.bioLabelTextView;
      TextView bioLabel = ViewBindings.findChildViewById(view, id);
      if (bioLabel == null) {
        break missingId;
      }

      id = R.id.bioTextView;
      TextView bio = ViewBindings.findChildViewById(view, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.changeCoverImageView;
      ImageView changeCoverImage = ViewBindings.findChildViewById(view, id);
      if (changeCoverImage == null) {
        break missingId;
      }

      id = R.id.coverCardView;
      // Requires the androidx CardView class or a subclass under coverCardView.
      CardView coverCard = ViewBindings.findChildViewById(view, id);
      if (coverCard == null) {
        break missingId;
      }

      id = R.id.coverImageView;
      ImageView coverImage = ViewBindings.findChildViewById(view, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.emailLabelTextView;
      TextView emailLabel = ViewBindings.findChildViewById(view, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView email = ViewBindings.findChildViewById(view, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.nameLabelTextView;
      TextView nameLabel = ViewBindings.findChildViewById(view, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView name = ViewBindings.findChildViewById(view, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.noteTextView;
      TextView noteText = ViewBindings.findChildViewById(view, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.publicPhoneNumberLabelTextView;
      TextView publicPhoneNumberLabel = ViewBindings.findChildViewById(view, id);
      if (publicPhoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.publicPhoneNumberTextView;
      TextView publicPhoneNumber = ViewBindings.findChildViewById(view, id);
      if (publicPhoneNumber == null) {
        break missingId;
      }

      id = R.id.saveTextView;
      TextView saveText = ViewBindings.findChildViewById(view, id);
      if (saveText == null) {
        break missingId;
      }

      // The resource ID and the field share the name scrollView, unlike most IDs here, which end
      // in a view-type suffix.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settingsImageView;
      ImageView settingsImage = ViewBindings.findChildViewById(view, id);
      if (settingsImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the androidx appcompat Toolbar, so a platform android.widget.Toolbar under this ID
      // fails the cast.
      Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTextView;
      TextView toolbarTitle = ViewBindings.findChildViewById(view, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.typeEditText;
      // The local type is EditText, so a plain TextView placed under typeEditText fails the cast
      // even though the ID matches.
      EditText typeEditText = ViewBindings.findChildViewById(view, id);
      if (typeEditText == null) {
        break missingId;
      }

      id = R.id.typeLabelTextView;
      TextView typeLabel = ViewBindings.findChildViewById(view, id);
      if (typeLabel == null) {
        break missingId;
      }

      id = R.id.usernameLabelTextView;
      TextView usernameLabel = ViewBindings.findChildViewById(view, id);
      if (usernameLabel == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TextView username = ViewBindings.findChildViewById(view, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.websiteLabelTextView;
      TextView websiteLabel = ViewBindings.findChildViewById(view, id);
      if (websiteLabel == null) {
        break missingId;
      }

      id = R.id.websiteTextView;
      // The last lookup; reaching the return after it means every one of the 31 references is
      // non-null.
      TextView websiteText = ViewBindings.findChildViewById(view, id);
      if (websiteText == null) {
        break missingId;
      }

      // Passes the views in constructor parameter order, which must match field meaning, since
      // many adjacent parameters share the TextView type and a swap would compile silently.
      return new StopLogic((LinearLayout) view, accountLabel, accountPhoneNumberLabel,
          accountPhoneNumber, addressLabel, address, avatarFrame, avatarImage, basicLabel,
          bioLabel, bio, changeCoverImage, coverCard, coverImage, emailLabel, email, nameLabel,
          name, noteText, publicPhoneNumberLabel, publicPhoneNumber, saveText, scrollView,
          settingsImage, toolbar, toolbarTitle, typeEditText, typeLabel, usernameLabel, username,
          websiteLabel, websiteText);
    }
    // Reached only through a break, with id holding the first missing ID; getResourceName turns it
    // into the full resource name string for the message.
    String missingId = view.getResources().getResourceName(id);
    // Signals the missing view with a message naming its resource, so a layout that lacks a
    // required child fails at bind time instead of later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
