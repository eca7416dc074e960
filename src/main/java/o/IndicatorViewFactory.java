/*
 * Builds an IndicatorView from a context and its attributes.
 */
package o;

import android.content.Context;

public interface IndicatorViewFactory {
    IndicatorView createIndicatorView(Context context, IndicatorView.Attributes attributes);
}
