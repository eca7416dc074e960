package o;

import android.widget.ImageView;
import android.widget.TextView;

import com.belsarel.R;
import com.belsarel.campaigns.datamodel.User;
import com.bumptech.glide.Glide;

/**
 * The binding adapters the generated bindings call: a user's name, a picture by URL and a profile
 * picture (the default avatar while it loads and when it fails).
 */
public class BindingAdapters {

    public static void bindUser(TextView view, User user) {
        view.setText(user != null ? user.getFullName() : null);
    }

    public static void bindImageUrl(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    public static void setProfileImage(ImageView view, String url) {
        Glide.with(view).load(url)
                .placeholder(R.drawable.bls_img_circular_avatar_default)
                .error(R.drawable.bls_img_circular_avatar_default)
                .into(view);
    }
}
