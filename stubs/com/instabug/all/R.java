// Stand-in for Instabug's R (not served by the registry): the progress bar id, kept in the app's resources.
package com.instabug.all;

public final class R {
    public static final class id {
        public static final int progressBar = com.belsarel.R.id.progressBar;
    }
}
