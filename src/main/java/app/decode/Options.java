/*
 * Maps options to values, answers lookups by falling back to each option's default, and feeds
 * every entry into a digest to form a disk-cache key.
 */
package app.decode;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import util.IndexedArrayMap;

/**
 * A set of options and their values.
 */
public final class Options implements Key {
    public final IndexedArrayMap values = new IndexedArrayMap();

    @Override
    public void updateDiskCacheKey(@androidx.annotation.NonNull MessageDigest messageDigest) {
        // Entries are fed in the map's index order, and MessageDigest is order-sensitive, so the
        // digest depends on that order as well as on the entries.
        for (int keyIndex = 0; keyIndex < values.size; keyIndex++) {
            Option key = (Option) values.keyAt(keyIndex);
            Object value = values.valueAt(keyIndex);
            OptionUpdater updater = key.updater;
            // The key's bytes are computed once and kept on the option.
            if (key.keyBytes == null) {
                key.keyBytes = key.key.getBytes(Key.CHARSET);
            }
            updater.update(key.keyBytes, value, messageDigest);
        }
    }

    @androidx.annotation.Nullable
    public Object get(@NonNull Option option) {
        // containsKey is checked first so that an option explicitly set to null yields null rather
        // than its default.
        return values.containsKey(option)
                ? values.getOrDefault(option, null)
                : option.value;
    }

    @Override
    public boolean equals(@androidx.annotation.Nullable Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            // Because Option equality is by key, two maps are equal when they hold equal values
            // under same-keyed options.
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
