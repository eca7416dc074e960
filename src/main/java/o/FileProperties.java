/*
 * Constants holding the JVM's file.encoding and file.separator system properties.
 */
package o;

public interface FileProperties {
    String FILE_ENCODING = System.getProperty("file.encoding");
    String FILE_SEPARATOR = System.getProperty("file.separator");
}
