// Stand-in for Zendesk Belvedere's MediaIntent (not served by the registry): an intent to pick or take media, under the member names its callers use.
package zendesk.belvedere;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

public class MediaIntent implements Parcelable {
    /** Target of a document (gallery) pick. */
    public static final int TARGET_DOCUMENT = 1;
    /** Target of a camera capture. */
    public static final int TARGET_CAMERA = 2;

    private final int requestCode;
    private final Intent intent;
    private final String permission;
    private final boolean available;
    private final int target;

    public MediaIntent(int requestCode, Intent intent, String permission, boolean available, int target) {
        this.requestCode = requestCode;
        this.intent = intent;
        this.permission = permission;
        this.available = available;
        this.target = target;
    }

    /** The permission the intent needs, or an empty one. */
    public String SuppressLint() {
        return permission;
    }

    /** Whether the intent can be started without asking for its permission. */
    public boolean value() {
        return available;
    }

    /** The target: 1 document, 2 camera. */
    public int TargetApi() {
        return target;
    }

    /** The intent that is started. */
    public Intent ClientTransaction() {
        return intent;
    }

    /** Starts the intent from the fragment, the result coming back with the request code. */
    public void ClientTransaction(Fragment fragment) {
        fragment.startActivityForResult(intent, requestCode);
    }

    protected MediaIntent(Parcel in) {
        requestCode = in.readInt();
        intent = in.readParcelable(MediaIntent.class.getClassLoader());
        permission = in.readString();
        available = in.readInt() != 0;
        target = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestCode);
        dest.writeParcelable(intent, flags);
        dest.writeString(permission);
        dest.writeInt(available ? 1 : 0);
        dest.writeInt(target);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaIntent> CREATOR = new Creator<MediaIntent>() {
        @Override
        public MediaIntent createFromParcel(Parcel in) {
            return new MediaIntent(in);
        }

        @Override
        public MediaIntent[] newArray(int size) {
            return new MediaIntent[size];
        }
    };
}
