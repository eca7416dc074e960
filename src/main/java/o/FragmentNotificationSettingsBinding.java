/*
 * Gives typed access to the views of the notification settings layout. The static inflate methods
 * build that layout through data binding and return this binding with its final fields already
 * pointing at the title, description, progress bar, labels, summary and switch. The view model
 * sits in a bindable field and is set only through the abstract setViewModel, which a subclass
 * implements.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belsarel.R;

import shared.NotificationSettingsViewModel;

public abstract class FragmentNotificationSettingsBinding extends ViewDataBinding {
   @Bindable
   protected NotificationSettingsViewModel viewModel;
   public final TextView title;
   public final TextView description;
   public final ProgressBar progressbar_bar;
   public final TextView subtitle_start;
   public final TextView label;
   public final SwitchCompat toggle;
   public final TextView summary;

   /**
    * Only a subclass can call this. Each view is stored once and never reassigned, so every field
    * stays tied to the views under this root.
    */
   protected FragmentNotificationSettingsBinding(Object bindingComponent, View root, int localFieldCount, TextView title, TextView description, ProgressBar progressbarBar, TextView subtitleStart, TextView label, SwitchCompat toggle, TextView summary) {
      super(bindingComponent, root, localFieldCount);
      this.title = title;
      this.description = description;
      this.progressbar_bar = progressbarBar;
      this.subtitle_start = subtitleStart;
      this.label = label;
      this.toggle = toggle;
      this.summary = summary;
   }

   public abstract void setViewModel(NotificationSettingsViewModel viewModel);

   /**
    * Takes the default binding component from DataBindingUtil, so callers need not supply one.
    */
   public static FragmentNotificationSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static FragmentNotificationSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // Follows the LayoutInflater rule: when attachToRoot is true the inflated view is added to
      // root. When it is false, root only supplies layout parameters.
      return ViewDataBinding.<FragmentNotificationSettingsBinding>inflateInternal(inflater, R.layout.fragment_notification_settings, root, attachToRoot, component);
   }
}
