package o;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belsarel.live.datamodel.LiveViewer;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for one viewer row. The row's data goes through setViewer.
 */
public abstract class LiveViewerBinding extends ViewDataBinding {
    public final CircleImageView avatarImageView;
    public final FrameLayout avatarFrameLayout;
    public final ImageView leftImageView;
    @Bindable
    protected LiveViewer mViewer;
    public final TextView nameTextView;
    public final ImageView rightImageView;
    public final TextView viewersTextView;

    public abstract void setViewer(LiveViewer liveViewer);

    /**
     * Arguments come in name, avatar, frame, viewers, left image, right image order. This differs
     * from the field order.
     */
    protected LiveViewerBinding(Object obj, View view, int i, TextView textView, CircleImageView circleImageView, FrameLayout frameLayout, TextView textView2, ImageView imageView, ImageView imageView2) {
        super(obj, view, i);
        this.nameTextView = textView;
        this.avatarImageView = circleImageView;
        this.avatarFrameLayout = frameLayout;
        this.viewersTextView = textView2;
        this.leftImageView = imageView;
        this.rightImageView = imageView2;
    }
}
