package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belsarel.R;

/** The views with ids of layout campaign_dialog_golden_ticket, found once when the layout is bound. */
public final class DialogGoldenTicketBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView buttonTextView;

    @NonNull
    public final ImageView closeImageView;

    @NonNull
    public final TextView contentTextView;

    @NonNull
    public final TextView titleTextView;

    private DialogGoldenTicketBinding(@NonNull FrameLayout rootView, @NonNull TextView buttonTextView, @NonNull ImageView closeImageView, @NonNull TextView contentTextView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.buttonTextView = buttonTextView;
        this.closeImageView = closeImageView;
        this.contentTextView = contentTextView;
        this.titleTextView = titleTextView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGoldenTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.campaign_dialog_golden_ticket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGoldenTicketBinding bind(@NonNull View rootView) {
        return new DialogGoldenTicketBinding((FrameLayout) rootView,
                find(rootView, R.id.buttonTextView),
                find(rootView, R.id.closeImageView),
                find(rootView, R.id.contentTextView),
                find(rootView, R.id.titleTextView));
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
