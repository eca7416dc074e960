/*
 * Asks for Android runtime permissions in two ways. The static requestPermission(s) calls check
 * the current grants, start a system request for any that are denied, and return true only when
 * nothing was missing; the answer then arrives in the activity's own callback. The Request builder
 * from with() gathers permissions and listeners. request() adds a headless ResultFragment that
 * asks the system and passes the answer back to Request.onResult. onResult sorts every permission
 * into granted, denied or permanently denied and calls the matching listener.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    public static boolean requestPermission(Context mContext, String permission) {
        // Without an explicit code, 123 is used; the activity's result callback has to match on
        // it.
        return requestPermission(mContext, permission,123);
    }

    public static boolean requestPermission(Context mContext, String permission,int requestCode) {

        boolean isGranted = false;
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here.
        int permissionCheck = ContextCompat.checkSelfPermission((Activity) mContext, permission);

        if (permissionCheck == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{permission}, requestCode);
        } else {
            isGranted = true;
        }

        return isGranted;
    }

    public static boolean requestPermissions(Context mContext, String[] permissions) {
        return requestPermissions(mContext, permissions,123);
    }

    public static boolean requestPermissions(Context mContext, String[] permissions,int requestCode) {

        Activity activity = (Activity) mContext;
        // Starts true and turns false only if at least one permission is missing; an empty array
        // returns true without asking anything.
        boolean isGranted = true;
        List<String> permissionList = new ArrayList<>();

        for(String permission : permissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(activity, permission);

            if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                permissionList.add(permission);
            }
        }

        if(permissionList.size() > 0) {
            // Only the denied permissions are sent, in one system request.
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[0]), requestCode);
            isGranted = false;
        }

        return isGranted;
    }


    /**
     * Asks for several permissions at once; the answer comes to the listeners: the granted ones to
     * onGranted, the refused ones to onDenied, or to onPermanentlyDenied when the system no longer
     * asks for them.
     */
    public static Request with(FragmentActivity activity) {
        return new Request(activity);
    }

    public interface Listener {
        void onResult(List<String> permissions);
    }

    public static class Request {
        private final FragmentActivity activity;
        /**
         * Defaults to an empty array, so request() without permissions() reaches onResult with
         * nothing to sort and no listener is called.
         */
        private String[] permissions = new String[0];
        private Listener granted;
        private Listener denied;
        private Listener permanentlyDenied;

        Request(FragmentActivity activity) {
            this.activity = activity;
        }

        public Request permissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request onGranted(Listener listener) {
            granted = listener;
            return this;
        }

        public Request onDenied(Listener listener) {
            denied = listener;
            return this;
        }

        public Request onPermanentlyDenied(Listener listener) {
            permanentlyDenied = listener;
            return this;
        }

        public void request() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED) {
                    missing.add(permission);
                }
            }
            // When nothing is missing, the empty arrays send every permission through the re-check
            // branch in onResult, so onGranted receives the full list without any dialog.
            if (missing.isEmpty()) {
                onResult(new String[0], new int[0]);
                return;
            }
            ResultFragment fragment = new ResultFragment();
            // The fragment holds this Request so its result callback can reach it.
            fragment.request = this;
            fragment.asked = missing.toArray(new String[0]);
            // commit(), not commitNow(): a request made while the fragment manager runs (a fragment's onViewCreated) would
            // throw; the fragment asks once it is created.
            activity.getSupportFragmentManager().beginTransaction().add(fragment, ResultFragment.TAG).commit();
        }

        void onResult(String[] asked, int[] results) {
            List<String> grantedList = new ArrayList<>();
            List<String> deniedList = new ArrayList<>();
            List<String> permanentList = new ArrayList<>();
            for (String permission : permissions) {
                // Each configured permission is looked up among those actually asked; one that was
                // not asked (already granted) is checked again instead.
                int index = java.util.Arrays.asList(asked).indexOf(permission);
                boolean isGranted = index < 0
                        ? ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
                        : index < results.length && results[index] == PackageManager.PERMISSION_GRANTED;
                if (isGranted) {
                    grantedList.add(permission);
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    deniedList.add(permission);
                } else {
                    permanentList.add(permission);
                }
            }
            // Each listener runs only if it was set and its list is non-empty, in the order
            // granted, denied, permanently denied.
            if (!grantedList.isEmpty() && granted != null) granted.onResult(grantedList);
            if (!deniedList.isEmpty() && denied != null) denied.onResult(deniedList);
            if (!permanentList.isEmpty() && permanentlyDenied != null) permanentlyDenied.onResult(permanentList);
        }
    }

    /** Receives the system's answer for a Request and leaves again. */
    public static class ResultFragment extends Fragment {
        static final String TAG = "PermissionHelper.ResultFragment";
        /**
         * Uses its own code, 124, so its result is distinguished from the static helpers' default
         * 123.
         */
        static final int REQUEST_CODE = 124;
        /**
         * request and asked are plain fields and are not written to the saved-state bundle;
         * setRetainInstance keeps this same instance and these fields.
         */
        Request request;
        String[] asked;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Kept across a configuration change, so a result that comes after a rotation still reaches the request.
            setRetainInstance(true);
            // A fragment recreated without these fields has asked == null and asks nothing.
            if (asked != null) {
                requestPermissions(asked, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Removes itself before passing on the result; commitAllowingStateLoss avoids an
            // exception if the activity's state was already saved.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (requestCode == REQUEST_CODE && request != null) {
                request.onResult(permissions, grantResults);
            }
        }
    }
}
