/*
 * Data-binding base for a layout, holding final references to five child views: a text view, an
 * image view, an image button and two linear layouts.
 */
package o;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding {
    public final TextView docAuthors;
    public final ImageView docCover;
    public final LinearLayout docDetail;
    public final ImageButton docFavAction;
    public final LinearLayout docInfo;

    protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView docAuthors, ImageView docCover, LinearLayout docDetail, ImageButton docFavAction, LinearLayout docInfo) {
        // The component, root view and local field count go unchanged to ViewDataBinding; the view
        // references are stored afterward.
        super(_bindingComponent, _root, _localFieldCount);
        this.docAuthors = docAuthors;
        this.docCover = docCover;
        this.docDetail = docDetail;
        this.docFavAction = docFavAction;
        this.docInfo = docInfo;
    }
}
