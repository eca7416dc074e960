/*
 * CanvasHost creates one PaintConfig and passes that same instance to TouchHandler and
 * AttributeLoader, so the attributes read in init and the touch and draw logic work on shared
 * settings. Touch, marker, draw and lint calls all go to TouchHandler. Size requests go to
 * SizeCalculator along with the config.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

public class CanvasHost {
    private PaintConfig paintConfig;
    private AttributeLoader contextInitializer;
    private SizeCalculator sizeCalculator;
    private TouchHandler touchHandler;

    public CanvasHost() {
        // The config must exist before the other helpers are built, because TouchHandler and
        // AttributeLoader each take it in their constructors.
        PaintConfig paintConfig2 = new PaintConfig();
        this.paintConfig = paintConfig2;
        this.touchHandler = new TouchHandler(paintConfig2);
        this.sizeCalculator = new SizeCalculator();
        this.contextInitializer = new AttributeLoader(this.paintConfig);
    }

    public PaintConfig getPaintConfig() {
        if (this.paintConfig == null) {
            this.paintConfig = new PaintConfig();
        }
        return this.paintConfig;
    }

    public void setLint(TouchHandler.Lint lint) {
        this.touchHandler.setLint(lint);
    }

    public void onTouchEvent(MotionEvent motionEvent) {
        this.touchHandler.onTouchEvent(motionEvent);
    }

    public void onMarker(Marker2 marker2) {
        this.touchHandler.onMarker(marker2);
    }

    public void onDraw(Canvas canvas) {
        this.touchHandler.onDraw(canvas);
    }

    public Pair<Integer, Integer> getSize(int i, int i2) {
        // The config passed here is the same instance held by TouchHandler and AttributeLoader, so
        // measurement uses the settings they share.
        return this.sizeCalculator.calculate(this.paintConfig, i, i2);
    }

    public void init(Context context, AttributeSet attributeSet) {
        this.contextInitializer.load(context, attributeSet);
    }
}
