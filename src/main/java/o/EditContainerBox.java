/*
 * MP4 container box with type code edts, with all behaviour inherited from AbstractContainerBox.
 */
package o;

import com.googlecode.mp4parser.AbstractContainerBox;

public class EditContainerBox extends AbstractContainerBox {
    public EditContainerBox() {
        super("edts");
    }
}
