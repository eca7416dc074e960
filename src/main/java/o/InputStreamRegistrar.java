/*
 * Given Glide's Registry, registers a getSessionToken.ClientTransaction entry that maps getIconUri
 * to InputStream.
 */
package o;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;

public final class InputStreamRegistrar extends play {
    @Override // o.play
    public void getActivityToken(Context context, Glide glide, Registry registry) {
        registry.SuppressLint(getIconUri.class, InputStream.class, new getSessionToken.ClientTransaction());
    }
}
