/*
 * Shows a dialog listing media options read from the fragment arguments, and hands the chosen one
 * to the parent fragment or, failing that, the activity. onCreate restores any option still
 * waiting on a permission result, onCreateView finds the list, and onStart loads and shows the
 * options. Options whose required permission was recorded as denied are filtered out. Picking an
 * option that needs no permission passes it on and closes the dialog. Otherwise a permission
 * request is sent first, and its result either passes the option on or records the denial and
 * rebuilds the list. The waiting option is saved across recreation so a late result can still be
 * matched.
 */
package o;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import zendesk.belvedere.BelvedereUi;
import zendesk.belvedere.MediaIntent;
import zendesk.belvedere.ui.R;

public class MediaIntentDialog extends AppCompatDialogFragment {

    /**
     * This is set in onCreateView. setupList uses it from onStart, which the fragment lifecycle
     * runs after onCreateView.
     */
    private ListView listView;
    /**
     * This is created in onCreate with the fragment's context. It records permissions marked as
     * denied, and loadIntents queries it to drop options.
     */
    private PermissionHelper permissionHelper;
    /**
     * This holds the option whose permission request is in flight. It is saved under
     * "waiting_for_permission" and restored in onCreate, and it is cleared once a matching result
     * arrives.
     */
    private MediaIntent pendingIntent;
    private List<MediaIntent> mediaIntents;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.belvedere_dialog, container, false);
        listView = (ListView) view.findViewById(R.id.belvedere_dialog_listview);
        return view;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionHelper = new PermissionHelper(getContext());
        // Restore the intent that was waiting for a permission result
        if(savedInstanceState != null) {
            pendingIntent = savedInstanceState.getParcelable("waiting_for_permission");
        }
        // This is called in onCreate, before the dialog exists, so the no-title style takes effect
        // with the current theme.
        setStyle(STYLE_NO_TITLE, getTheme());
    }
    @Override
    public void onStart() {
        super.onStart();
        // The options are rebuilt on every start, so denials recorded since the last start are
        // applied.
        mediaIntents = loadIntents();
        showOptions(mediaIntents);
    }
    private void requestPermission(@NonNull MediaIntent mediaIntent) {
        pendingIntent = mediaIntent;
        // The pending option is stored before the request goes out, so the result handler can
        // match it. The request code 1212 ties the result back to this dialog.
        requestPermissions(new String[]{mediaIntent.SuppressLint()}, 1212);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results with another request code, or with no pending option or an empty permission
        // string, go to the base class.
        if (requestCode == 1212
                && pendingIntent != null
                && !TextUtils.isEmpty(pendingIntent.SuppressLint())) {
            // The result is acted on only when its first permission matches the pending one.
            // Otherwise pendingIntent is kept, because it is cleared only inside this block.
            if (permissions.length > 0 && permissions[0].equals(pendingIntent.SuppressLint())) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The parent fragment takes precedence over the activity, in the same order as
                    // showOptions.
                    if (getParentFragment() != null) {
                        pendingIntent.ClientTransaction(getParentFragment());
                    } else if (getActivity() != null) {
                        pendingIntent.TargetApi(getActivity());
                    }
                    // dismissAllowingStateLoss does not throw if the fragment's state has already
                    // been saved, which can happen while a permission result is pending.
                    dismissAllowingStateLoss();
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // Denied without rationale: remember it and rebuild the options
                    if (!shouldShowRequestPermissionRationale(pendingIntent.SuppressLint())) {
                        permissionHelper.markDenied(pendingIntent.SuppressLint());
                        mediaIntents = loadIntents();
                        showOptions(mediaIntents);
                    }
                }
                // The pending option is cleared after both grant and denial.
                pendingIntent = null;
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // pendingIntent is saved even when it is null, in which case onCreate restores null.
        savedInstanceState.putParcelable("waiting_for_permission", pendingIntent);
    }
    private void showOptions(@NonNull List<MediaIntent> mediaIntents) {

        // The fragment or activity is captured when the options are shown, and both callbacks use
        // it for handling and for context. With neither, the dialog is dismissed if it still has a
        // fragment manager, and nothing happens otherwise.
        if (getParentFragment() != null) {
            final Fragment fragment = getParentFragment();
            setupList(new IntentCallback() {
                @Override
                public void handle(MediaIntent mediaIntent) {
                    mediaIntent.ClientTransaction(fragment);
                }

                @Override
                public Context getContext() {
                    return fragment.getContext();
                }
            }, mediaIntents);
        } else if (getActivity() != null) {
            final FragmentActivity activity = getActivity();
            setupList(new IntentCallback() {
                @Override
                public void handle(MediaIntent mediaIntent) {
                    mediaIntent.TargetApi(activity);
                }

                @Override
                public Context getContext() {
                    return activity;
                }
            }, mediaIntents);
        } else if (getFragmentManager() != null) {
            dismiss();
        }


    }

    private void setupList(final IntentCallback callback, @NonNull final List<MediaIntent> mediaIntents) {
        // The adapter inflates rows and loads strings with the callback's context.
        listView.setAdapter(new IntentAdapter(callback.getContext(), R.layout.belvedere_dialog_row, mediaIntents));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows carry their option as a tag set in getView. A click on a row without a
                // MediaIntent tag is ignored.
                if (view.getTag() instanceof MediaIntent) {
                    handleSelection((MediaIntent) view.getTag(), callback);
                }
            }
        });
        // No options: close; a single option is selected right away
        if (mediaIntents.size() == 0) {
            dismissAllowingStateLoss();
        } else if (mediaIntents.size() == 1) {
            handleSelection(mediaIntents.get(0), callback);
        }
    }

    private void handleSelection(MediaIntent mediaIntent, IntentCallback callback) {
        // TextUtils.isEmpty treats null and "" alike, so an option with no permission string is
        // handled at once and the dialog closes. Any other option asks for its permission first.
        if (TextUtils.isEmpty(mediaIntent.SuppressLint())) {
            callback.handle(mediaIntent);
            dismiss();
        } else {
            requestPermission(mediaIntent);
        }
    }

    private List<MediaIntent> loadIntents() {
        List<MediaIntent> mediaIntentsList = BelvedereUi.value(getArguments()).value();

        List<MediaIntent> filteredIntents = new ArrayList<>();

        // An option is dropped only when it has a permission string, that permission is marked
        // denied, and value() is false. Meeting any one of those conditions keeps the option.
        for (MediaIntent intent : mediaIntentsList) {
            if (!TextUtils.isEmpty(intent.SuppressLint())
                    && permissionHelper.isDenied(intent.SuppressLint())
                    && !intent.value()) {
                // Permission denied, so this option is skipped
            } else {
                filteredIntents.add(intent);
            }
        }
        return filteredIntents;
    }

    static class IntentAdapter extends ArrayAdapter<MediaIntent> {
        private Context context;

        /**
         * The int argument is passed to ArrayAdapter as its row layout resource.
         */
        IntentAdapter(Context context, int padding, List<MediaIntent> mediaIntentList) {
            super(context, padding, mediaIntentList);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled row is reused, and a new one is inflated only when none is given.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.belvedere_dialog_row, parent, false);
            }

            MediaIntent mediaIntent = getItem(position);
            DialogItem item = DialogItem.of(mediaIntent, context);
            ImageView image = (ImageView) view.findViewById(R.id.belvedere_dialog_row_image);
            // An intent of another target has no icon (-1), so its row shows none.
            Drawable drawable = item.iconRes() != -1 ? ContextCompat.getDrawable(context, item.iconRes()) : null;

            image.setImageDrawable(drawable);
            TextView textView = (TextView) view.findViewById(R.id.belvedere_dialog_row_text);
            textView.setText(item.label());

            // The click listener in setupList reads this tag to find the row's option.
            view.setTag(mediaIntent);
            return view;
        }
    }
    static class DialogItem {
        private final String label;
        private final int iconRes;

        public static DialogItem of(MediaIntent mediaIntent, Context context) {
            // The intent's target picks the row: values 2 and 1 pick camera and gallery; anything
            // else yields -1 and an empty label.
            if (mediaIntent.TargetApi() == 2) {
                return new DialogItem(R.drawable.belvedere_ic_camera, context.getString(R.string.belvedere_dialog_camera));
            } else if (mediaIntent.TargetApi() == 1) {
                return new DialogItem(R.drawable.belvedere_ic_image, context.getString(R.string.belvedere_dialog_gallery));
            }
            return new DialogItem(-1, "");
        }

        private DialogItem(@DrawableRes int iconRes, String label) {
            this.iconRes = iconRes;
            this.label = label;
        }

        @DrawableRes
        public int iconRes() {
            return iconRes;
        }

        public String label() {
            return label;
        }
    }

    /**
     * Lets setupList and handleSelection work the same way whether the target is the parent
     * fragment or the activity.
     */
    interface IntentCallback {
        void handle(MediaIntent mediaIntent);

        Context getContext();
    }

}
