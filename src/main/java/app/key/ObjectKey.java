/*
 * Wraps an arbitrary non-null object as a cache Key. Equality and hashing come from the object's
 * own equals and hashCode, while the disk-cache digest comes from its toString text.
 */
package app.key;

import app.decode.Key;

import java.security.MessageDigest;

import checks.Preconditions;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object obj) {
        // Null is rejected here, so later calls can dereference object without checks.
        Preconditions.requireNonNull(obj);
        this.object = obj;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Digest input is toString() encoded with Key.CHARSET, so two keys equal by equals() share
        // digest bytes only if their toString output also matches.
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ObjectKey{object=");
        sb.append(this.object);
        sb.append('}');
        return sb.toString();
    }
}
