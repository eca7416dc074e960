package o;

public final class DisplayUtils {

    /**
     * Pixel width from the display metrics of ContextProvider's context.
     */
    public static int getScreenWidth() {
        return ContextProvider.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
