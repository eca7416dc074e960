/*
 * Blocks repeated taps by disabling a view and then posting a Runnable on the same view that
 * enables it again 200 milliseconds later.
 */
package o;

import android.view.View;

import java.util.NavigableMap;
import java.util.TreeMap;

public class ViewDebouncer {
    /**
     * Maps powers of 1000, from 10^3 up to 10^18, to one-letter suffixes. TreeMap keeps the keys
     * sorted.
     */
    private static final NavigableMap<Long, String> SUFFIXES = new TreeMap<>();

    static {
        SUFFIXES.put(Long.valueOf(1000L), "k");
        SUFFIXES.put(Long.valueOf(1000000L), "m");
        SUFFIXES.put(Long.valueOf(1000000000L), "b");
        SUFFIXES.put(Long.valueOf(1000000000000L), "t");
        SUFFIXES.put(Long.valueOf(1000000000000000L), "p");
        SUFFIXES.put(Long.valueOf(1000000000000000000L), "e");
    }

    public static void disableBriefly(final View view) {
        view.setEnabled(false);
        // The anonymous Runnable captures the final view parameter so it can re-enable that same
        // view when it runs.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 200);
    }
}
