/*
 * Abstract data binding for a user item layout that stores an avatar image and two text views, and
 * holds one bindable User. The concrete subclass implements setUser.
 */
package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belsarel.campaigns.datamodel.User;

public abstract class UserItemBinding extends ViewDataBinding {
  public final ImageView avatarImage;

  public final TextView nameText;

  public final TextView subtitleText;

  /**
   * Stays null until setUser stores a user.
   */
  @Bindable
  protected User mUser;

  /**
   * The parameter order (nameText, avatarImage, subtitleText) differs from the field order, so
   * callers must match the parameters, not the fields.
   */
  protected UserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, ImageView avatarImage, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.subtitleText = subtitleText;
  }

  public abstract void setUser(User user);
}
