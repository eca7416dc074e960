/*
 * Abstract data-binding holder for an item layout that keeps direct references to twelve views:
 * text fields, a checkbox, plain and circular images, a frame and a linear layout. A concrete
 * subclass supplies the views through the protected constructor. The constructor hands the binding
 * component, root and local field count to ViewDataBinding and stores the views in public final
 * fields for callers to read.
 */
package o;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CampaignItemBinding extends ViewDataBinding {
  /**
   * avatarImageView and logoImageView are the two fields of the CircleImageView type, which comes
   * from the circleimageview library.
   */
  public final CircleImageView avatarImageView;

  public final FrameLayout frameLayout;

  public final ImageView iconImageView;

  public final CircleImageView logoImageView;

  public final TextView nameTextView;

  public final CheckBox selectCheckBox;

  public final TextView subtitleTextView;

  public final TextView titleTextView;

  public final LinearLayout contentLayout;

  public final TextView detailTextView;

  public final TextView descriptionTextView;

  public final TextView footerTextView;

  /**
   * The parameter order differs from the order the fields are declared in, so a subclass must pass
   * views by the position listed here, not by field order.
   */
  protected CampaignItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImageView, TextView nameTextView, CheckBox selectCheckBox, CircleImageView avatarImageView, FrameLayout frameLayout, TextView titleTextView, CircleImageView logoImageView, TextView subtitleTextView, LinearLayout contentLayout, TextView detailTextView, TextView descriptionTextView, TextView footerTextView) {
    super(bindingComponent, root, localFieldCount);
    this.iconImageView = iconImageView;
    this.nameTextView = nameTextView;
    this.selectCheckBox = selectCheckBox;
    this.avatarImageView = avatarImageView;
    this.frameLayout = frameLayout;
    this.titleTextView = titleTextView;
    this.logoImageView = logoImageView;
    this.subtitleTextView = subtitleTextView;
    this.contentLayout = contentLayout;
    this.detailTextView = detailTextView;
    this.descriptionTextView = descriptionTextView;
    this.footerTextView = footerTextView;
  }
}
