/*
 * Holds final references to the avatar, message container and two text views of a chat message
 * row; a subclass constructor supplies them after the data-binding library has located them, and
 * they never change afterwards.
 */
package o;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ChatMessageBaseBinding extends ViewDataBinding {
    public final FrameLayout avatarFrameLayout;
    public final CircleImageView avatarImageView;
    public final LinearLayout chatMessageLayout;
    public final TextView messageTextView;
    public final TextView usernameTextView;

    /**
     * Argument order matters: the first TextView becomes messageTextView and the second
     * usernameTextView, so callers must pass them in that order.
     */
    protected ChatMessageBaseBinding(Object obj, View view, int i, FrameLayout frameLayout, CircleImageView circleImageView, LinearLayout linearLayout, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.avatarFrameLayout = frameLayout;
        this.avatarImageView = circleImageView;
        this.chatMessageLayout = linearLayout;
        this.messageTextView = textView;
        this.usernameTextView = textView2;
    }
}
