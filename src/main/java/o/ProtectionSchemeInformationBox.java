/*
 * Models an MP4 container box of type "sinf", whose content is child boxes.
 */
package o;

import com.googlecode.mp4parser.AbstractContainerBox;

public class ProtectionSchemeInformationBox extends AbstractContainerBox {
    public ProtectionSchemeInformationBox() {
        super("sinf");
    }
}
