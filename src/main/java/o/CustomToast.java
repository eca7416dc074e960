/*
 * Shows one styled toast at a time: showToast inflates a message layout from an Activity, sets its
 * background and icon by ToastType, cancels any toast still held in the static currentToast, then
 * shows a new long, top-anchored, full-width toast. dismissToast cancels and forgets that same
 * toast, so the two methods share currentToast as their only state.
 */
package o;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.belsarel.core_lib.R;

public class CustomToast {
    private static Toast currentToast;

    public static void showToast(Context context, String message, ToastType toastType) {
        // The context must be an Activity: any other non-null context fails this cast with
        // ClassCastException, while a null one passes the cast and returns at the next line.
        Activity activity = (Activity) context;
        if (activity == null) return;

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.core_toast_message, null);

        TextView tvMessage = view.findViewById(R.id.tv_message);
        tvMessage.setText(message);

        View bgCon = view.findViewById(R.id.bg_con);

        ImageView icon = view.findViewById(R.id.iv_icon);

        // A null toastType throws NullPointerException here, as switching on a null enum does.
        switch (toastType) {
            case SUCCESS:
                bgCon.setBackground(ActivityCompat.getDrawable(activity.getBaseContext(), R.drawable.bg_toast_success));
                icon.setImageDrawable(ActivityCompat.getDrawable(activity.getBaseContext(), R.drawable.icon_success));
                break;
            case FAILED:
                bgCon.setBackground(ActivityCompat.getDrawable(activity.getBaseContext(), R.drawable.bg_toast_failed));
                icon.setImageDrawable(ActivityCompat.getDrawable(activity.getBaseContext(), R.drawable.icon_failed));
                break;
        }
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // Cancels the previous toast so only the newest one stays tracked and shown.
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }

        currentToast = new Toast(activity.getBaseContext());
        currentToast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
        currentToast.setDuration(Toast.LENGTH_LONG);
        currentToast.setView(view);
        currentToast.show();
    }

    public static void dismissToast() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast.getView().setVisibility(View.GONE);
            currentToast = null;
        }
    }

    public enum ToastType {
        SUCCESS,
        FAILED
    }

}
