package app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    /**
     * Uses request code 123 by default. The result has to be matched against this code in the
     * activity's callback.
     */
    public static boolean requestPermission(Context mContext, String permission) {
        return requestPermission(mContext, permission,123);
    }

    public static boolean requestPermission(Context mContext, String permission,int requestCode) {

        boolean isGranted = false;
        // The context must be an Activity, otherwise the cast throws ClassCastException.
        int permissionCheck = ContextCompat.checkSelfPermission((Activity) mContext, permission);

        if (permissionCheck == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{permission}, requestCode);
        } else {
            isGranted = true;
        }

        // True only when the permission is already granted. False means a request was just sent
        // and the answer arrives later.
        return isGranted;
    }

    public static boolean requestPermissions(Context mContext, String[] permissions) {
        return requestPermissions(mContext, permissions,123);
    }

    public static boolean requestPermissions(Context mContext, String[] permissions,int requestCode) {

        Activity activity = (Activity) mContext;
        boolean isGranted = true;
        List<String> permissionList = new ArrayList<>();

        for(String permission : permissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(activity, permission);

            if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                permissionList.add(permission);
            }
        }

        // With an empty array, nothing is requested and true is returned.
        if(permissionList.size() > 0) {
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[0]), requestCode);
            isGranted = false;
        }

        return isGranted;
    }

}
