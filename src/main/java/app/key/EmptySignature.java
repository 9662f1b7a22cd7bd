/*
 * Stateless Key singleton whose digest update writes no bytes, so it adds nothing to a disk-cache
 * key's hash.
 */
package app.key;

import app.decode.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    public static final EmptySignature EMPTY_KEY = new EmptySignature();

    /**
     * Leaves the digest unchanged.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
