package o;

import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.Container;

/**
 * Identifies a container.
 */
public interface ContainerBox extends Box, Container {
}
