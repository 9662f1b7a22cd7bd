package app.decode;

import androidx.annotation.NonNull;

import java.io.IOException;

import resource.Resource;

/**
 * Turns a source into a Resource sized to the given width and height; decode may return null.
 */
public interface ResourceDecoder {
    /**
     * Returns {@code true} if this decoder can decode the given source.
     */
    boolean handles(@NonNull Object source, @NonNull Options options) throws IOException;

    /** Returns a {@link Resource} containing the decoded data. */
    @androidx.annotation.Nullable
    Resource decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException;
}
