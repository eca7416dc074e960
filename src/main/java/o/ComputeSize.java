/*
 * Holds a compute shader's local workgroup size and its dispatch group counts on three axes. It
 * renders the local size as a GLSL layout qualifier and writes all values to the Android log as a
 * debug table. The invocations along each axis equal the local size times the dispatch count.
 */
package o;

import android.util.Log;

public class ComputeSize {
    public int dispatchX;
    public int dispatchY;
    public int dispatchZ;
    public int layoutX;
    public int layoutY;
    public int layoutZ;

    public ComputeSize(int layoutX, int layoutY, int layoutZ, int dispatchX, int dispatchY, int dispatchZ) {
        this.layoutX = layoutX;
        this.layoutY = layoutY;
        // A Z local size of 0 or less becomes 1, so a 2D setup still gets a valid local_size_z and
        // a Z product equal to the dispatch count. The other axes are stored as given.
        this.layoutZ = Math.max(layoutZ, 1);
        this.dispatchX = dispatchX;
        this.dispatchY = dispatchY;
        this.dispatchZ = dispatchZ;
    }

    /**
     * Produces, for example, "layout (local_size_x = 8, local_size_y = 8, local_size_z = 1) in;"
     * for sizes 8, 8, 1, to be placed in a compute shader's source.
     */
    public String toGlslLayout() {
        StringBuilder sb = new StringBuilder("layout (local_size_x = ");
        sb.append(this.layoutX);
        sb.append(", local_size_y = ");
        sb.append(this.layoutY);
        sb.append(", local_size_z = ");
        sb.append(this.layoutZ);
        sb.append(") in;");
        return sb.toString();
    }

    /**
     * Logs at warning level, in order: a separator, the incoming x/y/z (printed only, never
     * compared), the local size with its product next to MAX_GROUP_INVOCATIONS, the dispatch
     * counts, and each axis's local size times its dispatch count.
     */
    public void log(int x, int y, int z, int MAX_GROUP_INVOCATIONS) {
        StringBuilder sb = new StringBuilder();
        sb.append(" --------------------------------------- ");
        Log.w("DEVTAG5", sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append(" INCOME   [");
        sb2.append(x);
        sb2.append(",");
        sb2.append(y);
        sb2.append(",");
        sb2.append(z);
        sb2.append("]");
        Log.w("DEVTAG5", sb2.toString());
        StringBuilder sb3 = new StringBuilder();
        sb3.append(" Layout   [");
        sb3.append(this.layoutX);
        sb3.append(",");
        sb3.append(this.layoutY);
        sb3.append(",");
        sb3.append(this.layoutZ);
        sb3.append("] = ");
        // Gives the invocations per workgroup, for example 16*16*1 = 256, printed beside the limit
        // for comparison by eye.
        sb3.append(this.layoutX * this.layoutY * this.layoutZ);
        sb3.append(" MAX = ");
        sb3.append(MAX_GROUP_INVOCATIONS);
        Log.w("DEVTAG5", sb3.toString());
        StringBuilder sb4 = new StringBuilder();
        sb4.append(" Dispatch [");
        sb4.append(this.dispatchX);
        sb4.append(",");
        sb4.append(this.dispatchY);
        sb4.append(",");
        sb4.append(this.dispatchZ);
        sb4.append("] ");
        Log.w("DEVTAG5", sb4.toString());
        StringBuilder sb5 = new StringBuilder();
        sb5.append(" RESULT   [");
        sb5.append(this.layoutX);
        sb5.append("*");
        sb5.append(this.dispatchX);
        sb5.append("=");
        // Gives the coverage per axis; for example, a layout of 16 with a dispatch of 4 gives 64
        // invocations along X.
        sb5.append(this.layoutX * this.dispatchX);
        sb5.append(",");
        sb5.append(this.layoutY);
        sb5.append("*");
        sb5.append(this.dispatchY);
        sb5.append("=");
        sb5.append(this.layoutY * this.dispatchY);
        sb5.append(",");
        sb5.append(this.layoutZ);
        sb5.append("*");
        sb5.append(this.dispatchZ);
        sb5.append("=");
        sb5.append(this.layoutZ * this.dispatchZ);
        sb5.append("]");
        Log.w("DEVTAG5", sb5.toString());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ComputeSize{mLayoutSizeX=");
        sb.append(this.layoutX);
        sb.append(", mLayoutSizeY=");
        sb.append(this.layoutY);
        sb.append(", mLayoutSizeZ=");
        sb.append(this.layoutZ);
        sb.append(", mDispatchSizeX=");
        sb.append(this.dispatchX);
        sb.append(", mDispatchSizeY=");
        sb.append(this.dispatchY);
        sb.append(", mDispatchSizeZ=");
        sb.append(this.dispatchZ);
        sb.append('}');
        return sb.toString();
    }
}
