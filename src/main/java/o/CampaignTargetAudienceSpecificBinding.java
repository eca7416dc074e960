/*
 * Declares the abstract data-binding holder for the specific target audience layout. It holds a
 * title, a RecyclerView and text views for location, age, gender, interests, language, followers
 * and description. A concrete subclass from the data binding setup supplies the views through the
 * protected constructor, and the inflate methods create one from campaign_target_audience_specific
 * with either the default or a given component.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belsarel.campaigns.R;

public abstract class CampaignTargetAudienceSpecificBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final TextView ageTextView;

  @NonNull
  public final TextView genderTextView;

  @NonNull
  public final TextView interestsTextView;

  @NonNull
  public final TextView languageTextView;

  @NonNull
  public final TextView followersTextView;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * The view arguments are stored in the order given, so a subclass must pass them in exactly this
   * order; _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected CampaignTargetAudienceSpecificBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleTextView, RecyclerView recyclerView,
      TextView locationTextView, TextView ageTextView, TextView genderTextView,
      TextView interestsTextView, TextView languageTextView, TextView followersTextView,
      TextView descriptionTextView) {
    // The base class receives the component and root before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTextView = titleTextView;
    this.recyclerView = recyclerView;
    this.locationTextView = locationTextView;
    this.ageTextView = ageTextView;
    this.genderTextView = genderTextView;
    this.interestsTextView = interestsTextView;
    this.languageTextView = languageTextView;
    this.followersTextView = followersTextView;
    this.descriptionTextView = descriptionTextView;
  }

  @NonNull
  public static CampaignTargetAudienceSpecificBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component set through DataBindingUtil.setDefaultComponent, which is null
    // if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CampaignTargetAudienceSpecificBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters for the inflated
    // views.
    return ViewDataBinding.<CampaignTargetAudienceSpecificBinding>inflateInternal(inflater, R.layout.campaign_target_audience_specific, root, attachToRoot, component);
  }
}
