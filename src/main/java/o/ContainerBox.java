package o;

/**
 * Identifies a container.
 */
public interface ContainerBox extends Box, Container {
}
