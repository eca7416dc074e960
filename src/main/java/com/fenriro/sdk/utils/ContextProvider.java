package com.fenriro.sdk.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.InputStream;

/**
 * Base class that can be used for registration of application Context.
 * This class stores application context and can return system AssetManager.
 */
public class ContextProvider {

    /**
     * Stays null until setContext runs; the getters below then fail with a NullPointerException.
     */
    public static Context sContext;

    /**
     * Sets application context.
     * @param context any context; its application context is stored
     */
    public static void setContext(Context context) {
        // Storing the application context rather than the given one keeps an activity from being
        // held by this static field.
        sContext = context.getApplicationContext();
    }

    /**
     * Returns application context.
     * @return application context
     */
    public static Context getContext() {
        return sContext;
    }

    /**
     * Returns system asset manager.
     * @return system asset manager
     */
    public static AssetManager getAsset() {
        // Requires setContext to have been called first.
        return getContext().getAssets();
    }

    /**
     * Returns raw resource
     * @param resource raw resource id
     * @return stream of the raw resource
     */
    public static InputStream openRawResource(int resource) {
        return getContext().getResources().openRawResource(resource);
    }
}
