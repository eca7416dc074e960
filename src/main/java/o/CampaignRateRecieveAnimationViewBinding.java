/*
 * View binding for the rate-receive animation layout, giving access to a frame layout and a Lottie
 * animation view. inflate adds the layout's views to the given parent and binds against that
 * parent. bind looks up the frame first, then the animation view, and throws a
 * NullPointerException naming the first one absent.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.belsarel.campaigns.R;

import java.util.Objects;

public final class CampaignRateRecieveAnimationViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Found by id among the root's descendants, so it is a separate view from rootView.
   */
  @NonNull
  public final FrameLayout animationParentFrameLayout;

  @NonNull
  public final LottieAnimationView rateSquareLottieAnimationView;

  private CampaignRateRecieveAnimationViewBinding(@NonNull View rootView,
      @NonNull FrameLayout animationParentFrameLayout,
      @NonNull LottieAnimationView rateSquareLottieAnimationView) {
    this.rootView = rootView;
    this.animationParentFrameLayout = animationParentFrameLayout;
    this.rateSquareLottieAnimationView = rateSquareLottieAnimationView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignRateRecieveAnimationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null, because the views are attached to it and it becomes the binding's
    // root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.campaign_rate_recieve_animation_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CampaignRateRecieveAnimationViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing one can be reported
    int id;
    // Leaving this block early skips the return and reaches the throw with id naming the lookup
    // that failed; the animation view is only searched for once the frame was found.
    missingId: {
      id = R.id.animationParentFrameLayout;
      FrameLayout animationParentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationParentFrameLayout == null) {
        break missingId;
      }

      id = R.id.rateSquareLottieAnimationView;
      LottieAnimationView rateSquareLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (rateSquareLottieAnimationView == null) {
        break missingId;
      }

      return new CampaignRateRecieveAnimationViewBinding(rootView, animationParentFrameLayout,
          rateSquareLottieAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
