/*
 * Holds the frame layout and CampaignRateAnimationView of a rate animation layout; a subclass
 * passes both views, with the base-class arguments, to the constructor, which stores them in final
 * fields.
 */
package o;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.belsarel.campaigns.widget.CampaignRateAnimationView;

public abstract class CampaignRateAnimationBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final CampaignRateAnimationView rateAnimationView;

  protected CampaignRateAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, CampaignRateAnimationView rateAnimationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.rateAnimationView = rateAnimationView;
  }
}
