/*
 * Decides whether a file matches info of type T under given options.
 */
package o;

import java.io.File;

public interface FileMatcher<T> {

    boolean matches(T info, File file, Options options);
}
