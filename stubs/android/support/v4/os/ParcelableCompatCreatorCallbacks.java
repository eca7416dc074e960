// Stand-in for the old Android support library (com.android.support:support-v4, not served), for the image slider
// (com.daimajia.slider 1.1.5): just the members it calls, on the platform and androidx classes.
package android.support.v4.os;

import android.os.Parcel;

public interface ParcelableCompatCreatorCallbacks<T> {
    T createFromParcel(Parcel in, ClassLoader loader);

    T[] newArray(int size);
}
