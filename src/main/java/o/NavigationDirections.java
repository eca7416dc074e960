/*
 * Static pass-throughs that return the two NavDirections built by NavGraphDirections, so callers
 * can use this class instead.
 */
package o;

import androidx.navigation.NavDirections;

public class NavigationDirections {
    public static NavDirections firstDirections() {
        return NavGraphDirections.firstDirections();
    }

    public static NavDirections secondDirections() {
        return NavGraphDirections.secondDirections();
    }
}
