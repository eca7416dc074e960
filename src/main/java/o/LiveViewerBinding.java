/*
 * Abstract binding for a layout tied to one LiveViewer variable. It holds a round profile image
 * inside an avatar frame, full-name and user-name texts, and merchant and verified badge images.
 * The viewer field is the bindable variable, and setViewer is implemented by a subclass.
 */
package o;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belsarel.live.datamodel.LiveViewer;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LiveViewerBinding extends ViewDataBinding {
    public final CircleImageView profileImage;
    public final FrameLayout avatarFrameLayout;
    public final ImageView merchantBadge;
    @Bindable
    protected LiveViewer viewer;
    public final TextView fullNameText;
    public final ImageView verifiedBadge;
    public final TextView userNameText;

    public abstract void setViewer(LiveViewer liveViewer);

    /**
     * The first TextView becomes fullNameText and the second becomes userNameText. The first
     * ImageView is merchantBadge and the second is verifiedBadge.
     */
    protected LiveViewerBinding(Object obj, View view, int i, TextView textView, CircleImageView circleImageView, FrameLayout frameLayout, TextView textView2, ImageView imageView, ImageView imageView2) {
        super(obj, view, i);
        this.fullNameText = textView;
        this.profileImage = circleImageView;
        this.avatarFrameLayout = frameLayout;
        this.userNameText = textView2;
        this.merchantBadge = imageView;
        this.verifiedBadge = imageView2;
    }
}
