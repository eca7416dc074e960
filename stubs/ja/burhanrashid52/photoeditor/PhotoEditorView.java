// Stand-in for the PhotoEditor library's editing surface (ja.burhanrashid52.photoeditor is not served): a plain frame.
// The moment editor's binding (o.ActivityMomentImageEditorBinding) names it and calls none of its members.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PhotoEditorView extends FrameLayout {
    public PhotoEditorView(Context context) {
        super(context);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoEditorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
