// Stand-in for the Zendesk SDK's R (not served by the registry): the bottom-sheet animation style, which Material provides.
package com.zendesk.sdk;

public final class R {
    public static final class style {
        public static final int Animation_Design_BottomSheetDialog = com.belsarel.R.style.Animation_Design_BottomSheetDialog;
    }
}
