package o;

import android.content.Context;
import com.belsarel.mall.util.extensions.ViewExtensionsKt;

/**
 * Holds no state and cannot be created; the private constructor blocks instantiation.
 */
public final class Utils {

	private Utils() {
	}

	/** Puts {@code text} on the clipboard under {@code label} and says so with {@code message}. */
	public static void copyToClipboard(Context context, String label, CharSequence text, String message) {
		ViewExtensionsKt.copyToClipBoard(context, label, text.toString(), message);
	}

	public static boolean isNetworkAvailable(Context context) {
		return ViewExtensionsKt.isNetworkAvailable(context);
	}
}
