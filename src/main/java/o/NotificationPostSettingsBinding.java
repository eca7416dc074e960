/*
 * Gives typed access to the views of the post notification settings layout so a screen can reach
 * them without lookups. The inflate methods build the fragment_notification_post_settings layout
 * through data binding and return this binding with its fields filled. Eight fields are
 * triple-setting views, one each for messages, likes, replies, follows, mentions, comments,
 * followers and an extra setting. A progress bar sits beside them. The view model is kept in a
 * bindable field and set through the abstract setViewModel.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsarel.R;
import com.belsarel.android.notification.NotificationTripleSettingView;

public abstract class NotificationPostSettingsBinding extends ViewDataBinding {
   @Bindable
   protected NotificationPostSettingsViewModel viewModel;
   public final NotificationTripleSettingView messageSetting;
   public final ProgressBar progressbar_bar;
   public final NotificationTripleSettingView likeSetting;
   public final NotificationTripleSettingView replySetting;
   public final NotificationTripleSettingView followSetting;
   public final NotificationTripleSettingView mentionSetting;
   public final NotificationTripleSettingView commentSetting;
   public final NotificationTripleSettingView followerSetting;
   public final NotificationTripleSettingView extraSetting;

   /**
    * All eight setting views share one type, so passing two of them in swapped order would still
    * compile and wire the wrong view to the wrong field. The order here must match the parameter
    * list exactly, with the progress bar second.
    */
   protected NotificationPostSettingsBinding(Object bindingComponent, View root, int localFieldCount, NotificationTripleSettingView messageSetting, ProgressBar progressbarBar, NotificationTripleSettingView likeSetting, NotificationTripleSettingView replySetting, NotificationTripleSettingView followSetting, NotificationTripleSettingView mentionSetting, NotificationTripleSettingView commentSetting, NotificationTripleSettingView followerSetting, NotificationTripleSettingView extraSetting) {
      super(bindingComponent, root, localFieldCount);
      this.messageSetting = messageSetting;
      this.progressbar_bar = progressbarBar;
      this.likeSetting = likeSetting;
      this.replySetting = replySetting;
      this.followSetting = followSetting;
      this.mentionSetting = mentionSetting;
      this.commentSetting = commentSetting;
      this.followerSetting = followerSetting;
      this.extraSetting = extraSetting;
   }

   public abstract void setViewModel(NotificationPostSettingsViewModel viewModel);

   /**
    * Uses DataBindingUtil's default component, so callers need not supply one.
    */
   public static NotificationPostSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static NotificationPostSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // Root may be null when attachToRoot is false. When attachToRoot is true the inflated view
      // is added to root, as with LayoutInflater.
      return ViewDataBinding.<NotificationPostSettingsBinding>inflateInternal(inflater, R.layout.fragment_notification_post_settings, root, attachToRoot, component);
   }
}
