// Stand-in for Zendesk Belvedere UI's R (not served by the registry): the image stream's toolbar ids, kept in the app's resources.
package zendesk.belvedere.ui;

public final class R {
    public static final class id {
        public static final int image_stream_toolbar = com.belsarel.R.id.image_stream_toolbar;
        public static final int image_stream_toolbar_container = com.belsarel.R.id.image_stream_toolbar_container;
    }
}
