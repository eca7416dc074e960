/*
 * Data binding base for a list item layout, holding final references to its avatar, three
 * containers, four text views and an icon.
 */
package o;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemLayoutBinding extends ViewDataBinding {
    public final CircleImageView avatar;
    public final FrameLayout leftContainer;
    public final TextView nameText;
    public final FrameLayout overlayContainer;
    public final ImageView iconImage;
    public final TextView detailText;
    public final TextView infoText;
    public final FrameLayout rightContainer;
    public final TextView statusText;

    /**
     * The view arguments come in a different order from the field declarations, so generated
     * subclasses must pass them in this parameter order. The binding component, root view and
     * local field count go straight to ViewDataBinding, and each view is stored once and never
     * reassigned.
     */
    protected ItemLayoutBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            FrameLayout leftContainer,
            FrameLayout rightContainer,
            CircleImageView avatar,
            TextView nameText,
            TextView statusText,
            TextView infoText,
            ImageView iconImage,
            FrameLayout overlayContainer,
            TextView detailText) {
        super(bindingComponent, root, localFieldCount);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.avatar = avatar;
        this.nameText = nameText;
        this.statusText = statusText;
        this.infoText = infoText;
        this.iconImage = iconImage;
        this.overlayContainer = overlayContainer;
        this.detailText = detailText;
    }
}
