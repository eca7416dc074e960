// Stand-in for SmartRecyclerAdapter's R (not served by the registry): its ids and footer layout, kept in the app's resources.
package io.github.manneohlund.smartrecycleradapter;

public final class R {
    public static final class id {
        public static final int event_on_click = com.belsarel.R.id.event_on_click;
        public static final int event_on_long_click = com.belsarel.R.id.event_on_long_click;
        public static final int event_on_item_selected = com.belsarel.R.id.event_on_item_selected;
        public static final int undefined = com.belsarel.R.id.undefined;
    }

    public static final class layout {
        public static final int load_more_view = com.belsarel.R.layout.load_more_view;
    }
}
