package app.decode;

import java.io.IOException;

/**
 * A class for Network request failures.
 */
public final class HttpException extends IOException {
    /**
     * Only the status code is kept in the text; the variant picks whether a message exists at all.
     */
    public HttpException(int responseCode, int variant) {
        // Variant 1 carries no message; any other variant describes the failed request.
        super(variant != 1 ? "Http request failed" + ", status code: " + responseCode : null);
    }

    /**
     * The status code is always appended to the message, and the cause may be null.
     */
    public HttpException(int responseCode, @androidx.annotation.NonNull String message, @androidx.annotation.Nullable IOException cause) {
        super(message + ", status code: " + responseCode, cause);
    }
}
