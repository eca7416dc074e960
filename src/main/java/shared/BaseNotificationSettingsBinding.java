package shared;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/** Holds the views and the view model of the notification settings screen that shared.NotificationSettingsBinding binds. */
public abstract class BaseNotificationSettingsBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final ProgressBar progressBar;
    public final TextView descriptionText;
    public final TextView hintText;
    public final SwitchCompat notificationSwitch;
    public final TextView labelText;
    protected NotificationSettingsViewModel mViewModel;

    protected BaseNotificationSettingsBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText, ProgressBar progressBar, TextView descriptionText, TextView hintText, SwitchCompat notificationSwitch, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.descriptionText = descriptionText;
        this.hintText = hintText;
        this.notificationSwitch = notificationSwitch;
        this.labelText = labelText;
    }

    public abstract void setViewModel(NotificationSettingsViewModel viewModel);
}
