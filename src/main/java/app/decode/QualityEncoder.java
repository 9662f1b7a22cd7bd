package app.decode;

/**
 * A file encoder that also supplies an encode quality.
 */
public interface QualityEncoder extends FileEncoder {
    /**
     * Returns the quality to encode with, taken from the options.
     */
    int getEncodeQuality(Options options);
}
