// Stand-in for Zendesk Belvedere UI's R (not served by the registry): the dialog's and image stream's resources, kept in the app's resources.
package zendesk.belvedere.ui;

public final class R {
    public static final class layout {
        public static final int belvedere_dialog = com.belsarel.R.layout.belvedere_dialog;
        public static final int belvedere_dialog_row = com.belsarel.R.layout.belvedere_dialog_row;
    }

    public static final class id {
        public static final int belvedere_dialog_listview = com.belsarel.R.id.belvedere_dialog_listview;
        public static final int belvedere_dialog_row_image = com.belsarel.R.id.belvedere_dialog_row_image;
        public static final int belvedere_dialog_row_text = com.belsarel.R.id.belvedere_dialog_row_text;
        public static final int image_stream_toolbar = com.belsarel.R.id.image_stream_toolbar;
        public static final int image_stream_toolbar_container = com.belsarel.R.id.image_stream_toolbar_container;
    }

    public static final class drawable {
        public static final int belvedere_ic_camera = com.belsarel.R.drawable.belvedere_ic_camera;
        public static final int belvedere_ic_image = com.belsarel.R.drawable.belvedere_ic_image;
    }

    public static final class string {
        public static final int belvedere_dialog_camera = com.belsarel.R.string.belvedere_dialog_camera;
        public static final int belvedere_dialog_gallery = com.belsarel.R.string.belvedere_dialog_gallery;
    }
}
