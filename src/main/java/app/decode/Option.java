/*
 * Defines a keyed option that carries a default value and the updater that writes it into a
 * digest, and is identified by its key alone.
 */
package app.decode;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import updaters.NoOpUpdater;

/**
 * A named option with a default value and the updater that writes it into a digest.
 */
public final class Option {
    public static final NoOpUpdater DEFAULT_UPDATER =
            new NoOpUpdater();

    public final String key;
    @Nullable
    public final Object value;
    public final OptionUpdater updater;
    @Nullable
    public volatile byte[] keyBytes;

    public Option(
            @NonNull String key, @androidx.annotation.Nullable Object value, @NonNull OptionUpdater updater) {
        // TextUtils.isEmpty is true for null as well as zero-length text, so both are rejected
        // before equals and hashCode depend on the key.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    /**
     * Returns an Option for that uses the default {@link NoOpUpdater}.
     */
    @NonNull
    public static Option of(
            @androidx.annotation.Nullable Object defaultValue, @NonNull String key) {
        return new Option(key, defaultValue, DEFAULT_UPDATER);
    }

    @Override
    public boolean equals(@androidx.annotation.Nullable Object o) {
        // Only the key is compared, so options with the same key but different defaults or
        // updaters are equal and share one map entry.
        if (o instanceof Option) {
            Option other = (Option) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }
}
