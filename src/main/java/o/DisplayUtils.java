package o;

import android.widget.ImageView;

public final class DisplayUtils {

    /**
     * Pixel width from the display metrics of ContextProvider's context.
     */
    public static int getScreenWidth() {
        return ContextProvider.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /** The flag of the signed-in user's country. */
    public static void loadCountryFlag(ImageView imageView) {
        app.ImageLoader.INSTANCE.load(imageView);
    }

    /** A count with thousands separators: 1234567 is "1,234,567". */
    public static String formatCount(Number count) {
        return WinnerAliasesKt.formatWithComma(count);
    }
}
