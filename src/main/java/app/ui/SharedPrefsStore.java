/*
 * Typed wrapper over the app's default SharedPreferences that supplies fixed defaults for missing
 * keys, stores an equalizer preset as Gson JSON, and offers several alias methods that forward to
 * the same reads and writes. Every write uses apply(), so the in-memory value changes at once and
 * the disk write happens in the background. All instances use the same default preference file, so
 * a value written through one is visible through any other.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import app.models.EqualizerPreset;
import com.example.videoplayer.others.enums.EnumsInt;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

public final class SharedPrefsStore {
    public final SharedPreferences prefs;

    public SharedPrefsStore(Context application) {
        Context context = application;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.prefs = prefs;
    }

    public final boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public final boolean getBooleanDefaultTrue(String key) {
        return prefs.getBoolean(key, true);
    }

    public final int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public final Object getVideoEqualizer() {
        // A missing equalizer entry gives an empty string, which is passed to Gson
        // unchanged.
        String json = prefs.getString("videoEqualizer", "");
        // The result is returned as Object, so callers cast it back to EqualizerPreset.
        return new Gson().fromJson(json, EqualizerPreset.class);
    }

    public final int getSortOrder(String key, boolean currentOrientation) {
        SharedPreferences sharedPreferences = prefs;
        // A missing key defaults to BY_DESCENDING when currentOrientation is true and to BY_DATE
        // otherwise; a stored value wins in both cases.
        return currentOrientation ? sharedPreferences.getInt(key, EnumsInt.BY_DESCENDING.getValue()) : sharedPreferences.getInt(key, EnumsInt.BY_DATE.getValue());
    }

    public final int getColor(String key, Boolean defaultColor) {
        // defaultColor is unboxed here, so a null argument throws NullPointerException.
        boolean z = defaultColor;
        SharedPreferences sharedPreferences = prefs;
        if (z) {
            // The fallback here is the resource id R.color.sub1 itself, not a resolved color
            // value.
            return sharedPreferences.getInt(key, R.color.sub1);
        } else {
            // A stored negative value, which includes every color with the top alpha bit set such
            // as opaque black -16777216, is replaced by 16777215, and a missing key also gives
            // 16777215.
            if (sharedPreferences.getInt(key, 16777215) >= 0) {
                return sharedPreferences.getInt(key, 16777215);
            } else {
                return 16777215;
            }
        }
    }

    public final void putBoolean2(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public final void putFloat2(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public final void putFloat(String key, float value) {
        putFloat2(key, value);
    }

    public final void putInt(String key, int value) {
        putInt2(key, value);
    }

    public final void putInt2(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public final void putVideoEqualizer(EqualizerPreset equalizerPreset) {
        // The preset is stored as a JSON string under "videoEqualizer", the key that
        // getVideoEqualizer reads back.
        String json = new Gson().toJson(equalizerPreset);
        prefs.edit().putString("videoEqualizer", json).apply();
    }

    public final void removeVideoPreset() {
        // Only "videoPreset" is removed; the "videoEqualizer" entry written by putVideoEqualizer
        // is kept.
        prefs.edit().remove("videoPreset").apply();
    }

    // The names the settings and equalizer screens use for the members above.
    public final void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    public final void setBooleanValue(String key, boolean value) {
        putBoolean2(key, value);
    }

    public final void setIntValue(String key, int value) {
        putInt2(key, value);
    }

    public final boolean getBooleanValue(String key) {
        return getBoolean(key);
    }

    public final boolean getBooleanFlag(String key) {
        return getBooleanDefaultTrue(key);
    }

    public final int getIntValue(String key) {
        return getInt(key);
    }

    public final int getColorValue(String key, boolean defaultColor) {
        return getColor(key, defaultColor);
    }

    public final void release() {
        removeVideoPreset();
    }

    /** Other names of putBoolean2 and putInt2 that the subtitle settings use. */
    public final void saveBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    public final void saveInt(String key, int value) {
        putInt2(key, value);
    }

    /** getVideoEqualizer under the name the player's effects task uses. */
    public final Object getEqualizerPreset() {
        return getVideoEqualizer();
    }

    /** The preset reset (removeVideoPreset) under the names the player's equalizer sheet calls. */
    public final void apply() {
        // Despite their names, apply and commit here only remove videoPreset; they do not flush
        // other edits, which every put has already applied.
        removeVideoPreset();
    }

    public final void commit() {
        removeVideoPreset();
    }
}
