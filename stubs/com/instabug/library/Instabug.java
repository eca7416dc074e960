// Stand-in for the Instabug SDK (not served by the registry; no Instabug service here): the SDK is started and switched as told and keeps the user, attributes, tags and events it is given in memory;
// nothing is sent.
package com.instabug.library;

import android.app.Application;
import android.view.View;
import com.instabug.library.invocation.InstabugInvocationEvent;
import com.instabug.library.ui.onboarding.WelcomeMessage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Instabug {
    static volatile boolean built;
    private static volatile boolean enabled;
    static final Map<String, String> USER_ATTRIBUTES = new LinkedHashMap<>();
    static final List<String> TAGS = new ArrayList<>();
    static final List<String> USER_EVENTS = new ArrayList<>();
    private static String userName;
    private static String userEmail;

    public static class Builder {
        private final String token;

        public Builder(Application application, String token) {
            this.token = token;
        }

        public Builder setInvocationEvents(InstabugInvocationEvent... events) {
            return this;
        }

        public void build() {
            built = true;
            enabled = true;
        }
    }

    public static boolean isEnabled() {
        return built && enabled;
    }

    public static void enable() {
        if (built) enabled = true;
    }

    public static void setWelcomeMessageState(WelcomeMessage.State state) {
    }

    public static void setSessionProfilerState(Feature.State state) {
    }

    public static void setTrackingUserStepsState(Feature.State state) {
    }

    public static void setPrimaryColor(int color) {
    }

    public static synchronized void resetTags() {
        TAGS.clear();
    }

    public static synchronized void addTags(String... tags) {
        TAGS.addAll(Arrays.asList(tags));
    }

    public static synchronized void logUserEvent(String name) {
        USER_EVENTS.add(name);
    }

    public static void addPrivateViews(View... views) {
    }

    public static synchronized void clearAllUserAttributes() {
        USER_ATTRIBUTES.clear();
    }

    public static synchronized void setUserAttribute(String key, String value) {
        USER_ATTRIBUTES.put(key, value);
    }

    public static synchronized void removeUserAttribute(String key) {
        USER_ATTRIBUTES.remove(key);
    }

    public static synchronized void identifyUser(String name, String email) {
        userName = name;
        userEmail = email;
    }
}
