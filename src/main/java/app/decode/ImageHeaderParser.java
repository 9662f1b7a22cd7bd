package app.decode;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import pool.ArrayPool;

/**
 * Interface for reading image metadata from an image header.
 */
public interface ImageHeaderParser {

    /**
     * @param is An {@link InputStream} to read the image header from.
     * @return The type of the image.
     */
    @androidx.annotation.NonNull
    ImageHeaderParser$ImageType getImageType(@androidx.annotation.NonNull InputStream is) throws IOException;

    /**
     * @param buffer A {@link ByteBuffer} to read the image header from.
     * @return The type of the image.
     */
    @androidx.annotation.NonNull
    ImageHeaderParser$ImageType getImageType(@androidx.annotation.NonNull ByteBuffer buffer) throws IOException;

    /**
     * @param is An {@link InputStream} to read the data from.
     * @param byteArrayPool Byte array for reading data.
     * @return An int indicating the image orientation.
     */
    int getOrientation(@androidx.annotation.NonNull InputStream is, @androidx.annotation.NonNull ArrayPool byteArrayPool) throws IOException;

    /**
     * @param buffer A {@link ByteBuffer} to read the data from.
     * @param byteArrayPool Byte array for reading data.
     * @return An int indicating the image orientation.
     */
    int getOrientation(@androidx.annotation.NonNull ByteBuffer buffer, @androidx.annotation.NonNull ArrayPool byteArrayPool) throws IOException;
}
