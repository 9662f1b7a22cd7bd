/*
 * Combines a signature Key with an integer size into one cache key. The signature's digest bytes
 * come first and the size follows, and equality requires both parts to match.
 */
package app.key;

import app.decode.Key;

import util.Hashes;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class SizedKey implements Key {
    public final int size;
    public final Key signature;

    public SizedKey(int size, Key signature) {
        this.size = size;
        this.signature = signature;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Signature bytes go in first. Swapping the order would change every digest this key
        // produces.
        this.signature.updateDiskCacheKey(messageDigest);
        // ByteBuffer defaults to big-endian, so size 256 contributes the bytes 00 00 01 00.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.size).array());
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SizedKey)) {
            return false;
        }
        SizedKey other = (SizedKey) obj;
        if (this.size != other.size || !this.signature.equals(other.signature)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Hashes.hash(this.size, this.signature);
    }
}
