// Stand-in for Zendesk Belvedere's BelvedereUi (not served by the registry): the picker's configuration, kept in a fragment's arguments.
package zendesk.belvedere;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class BelvedereUi {
    private static final String EXTRA_INTENTS = "extra_intents";

    /** Reads the configuration from the arguments; missing arguments give an empty one. */
    public static UiConfig value(Bundle arguments) {
        List<MediaIntent> intents = arguments == null ? null : arguments.<MediaIntent>getParcelableArrayList(EXTRA_INTENTS);
        return new UiConfig(intents == null ? new ArrayList<MediaIntent>() : intents, new ArrayList<MediaResult>(),
                new ArrayList<MediaResult>(), -1L, false);
    }

    public static class UiConfig {
        private final List<MediaIntent> intents;
        private final List<MediaResult> selected;
        private final List<MediaResult> extra;
        private final long maxFileSize;
        private final boolean fullScreenOnly;

        public UiConfig(List<MediaIntent> intents, List<MediaResult> selected, List<MediaResult> extra, long maxFileSize,
                        boolean fullScreenOnly) {
            this.intents = intents;
            this.selected = selected;
            this.extra = extra;
            this.maxFileSize = maxFileSize;
            this.fullScreenOnly = fullScreenOnly;
        }

        /** The intents offered. */
        public List<MediaIntent> value() {
            return intents;
        }

        /** The items already selected. */
        public List<MediaResult> TargetApi() {
            return selected;
        }

        /** Items added by the caller. */
        public List<MediaResult> SuppressLint() {
            return extra;
        }

        /** The largest file size accepted, -1 for any. */
        public long ClientTransaction() {
            return maxFileSize;
        }

        /** Whether the picker shows full screen only. */
        public boolean extraCallback() {
            return fullScreenOnly;
        }
    }
}
