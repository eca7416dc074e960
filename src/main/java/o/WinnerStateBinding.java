package o;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belsarel.R;

/** A cycle winners screen's state row (loading message, failure, no winner): its root, and the message when it has one. */
public final class WinnerStateBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @Nullable
    public final TextView emptyText;

    private WinnerStateBinding(@NonNull View rootView, @Nullable TextView emptyText) {
        this.rootView = rootView;
        this.emptyText = emptyText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WinnerStateBinding bind(@NonNull View rootView) {
        return new WinnerStateBinding(rootView, rootView.findViewById(R.id.emptyText));
    }
}
