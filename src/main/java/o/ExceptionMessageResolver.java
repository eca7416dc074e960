package o;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides a means of resolving error message resource IDs from exceptions.
 *
 * A message resource ID can be defined for every exception/throwable class, or any of its parent
 * classes.
 *
 * Note: This maps the relationship in the context of the entire exception chain.
 */
public class ExceptionMessageResolver {
    public final Map<Class<? extends Throwable>, Integer> messageIds = new HashMap<>();

    public ExceptionMessageResolver() {
    }

    public Integer getMessageResourceId(Throwable startingThrowable) {
        Throwable throwable = startingThrowable;
        // The cap of 20 bounds the walk through the cause chain, so a cycle that never returns to
        // the starting throwable still ends. The walk also stops at a null cause or when the chain
        // loops back to the start.
        int iteration = 20; // Don't cycle ad-infinitum
        do {
            Integer messageResId = findMessageResourceId(throwable);
            if (messageResId != null) return messageResId;
            throwable = throwable.getCause();
        } while (--iteration > 0 && throwable != startingThrowable && throwable != null);
        Log.d("EventBus", "No specific message resource ID found for " + startingThrowable);
        return null;
    }

    protected Integer findMessageResourceId(Throwable throwable) {
        Class<? extends Throwable> throwableClass = throwable.getClass();
        // An exact class match wins outright; the scan below runs only without one.
        Integer resId = messageIds.get(throwableClass);
        if (resId == null) {
            Class<?> bestClazz = null;
            for (Map.Entry<Class<? extends Throwable>, Integer> mapping : messageIds.entrySet()) {
                Class<? extends Throwable> key = mapping.getKey();
                if (key.isAssignableFrom(throwableClass)) {
                    // Keeps the most specific mapped ancestor. With mappings for Exception and
                    // IOException, a FileNotFoundException resolves to the IOException ID.
                    if (bestClazz == null || bestClazz.isAssignableFrom(key)) {
                        bestClazz = key;
                        resId = mapping.getValue();
                    }
                }
            }
        }
        return resId;
    }


}
