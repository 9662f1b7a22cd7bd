/*
 * Declares writing data to a file under the given options, with success reported as a boolean.
 */
package app.decode;

import java.io.File;

public interface FileEncoder {
    boolean encode(@androidx.annotation.NonNull Object data, @androidx.annotation.NonNull File file, @androidx.annotation.NonNull Options options);
}
