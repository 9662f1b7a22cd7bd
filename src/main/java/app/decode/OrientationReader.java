package app.decode;

import java.io.IOException;

/**
 * A source that can report its orientation when handed an ImageHeaderParser.
 */
public interface OrientationReader {

    /**
     * Reads the orientation of an image using the given {@link ImageHeaderParser}.
     */
    int readOrientation(ImageHeaderParser parser) throws IOException;
}
