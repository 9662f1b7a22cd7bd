/*
 * Compares two VideosInfo rows by one key chosen by mode: modification date, title trimmed and
 * lowercased in the default locale, size parsed from its text, or the title's extension from its
 * last dot. Swapping the arguments gives the descending orders.
 */
package sorting;

import com.example.videoplayer.data.appDb.VideosInfo;

import java.util.Comparator;
import java.util.Locale;

/**
 * The videos tab's sort orders, by mode: 11/12 date, 13/14 title, 15/16 size, 17/18 type
 * (ascending, then descending); 27, 28 and 29 are title, date and size ascending.
 */
public final class ApProvider implements Comparator<Object> {
    public final int mode;

    public ApProvider(int mode) {
        this.mode = mode;
    }

    private static String title(Object video) {
        return ((VideosInfo) video).getVideoTitle().trim().toLowerCase(Locale.getDefault());
    }

    private static long size(Object video) {
        // Size is held as text; a value that is not a whole number throws NumberFormatException
        // and aborts the sort.
        return Long.parseLong(((VideosInfo) video).getVideoSize());
    }

    private static int date(Object video) {
        return ((VideosInfo) video).getVideoDateModified();
    }

    private static String type(Object video) {
        String name = ((VideosInfo) video).getVideoTitle();
        int dot = name.lastIndexOf('.');
        // A title without a dot has an empty type, which sorts before every extension; "clip.mp4"
        // gives ".mp4".
        return dot >= 0 ? name.substring(dot) : "";
    }

    @Override
    public int compare(Object a, Object b) {
        switch (mode) {
            case 11:
            case 28:
                return Integer.compare(date(a), date(b));
            case 12:
                return Integer.compare(date(b), date(a));
            case 13:
            case 27:
                return title(a).compareTo(title(b));
            case 14:
                return title(b).compareTo(title(a));
            case 15:
            case 29:
                return Long.compare(size(a), size(b));
            case 16:
                return Long.compare(size(b), size(a));
            case 17:
                return type(a).compareTo(type(b));
            // Every mode not listed above, 18 included, sorts by type descending.
            default:
                return type(b).compareTo(type(a));
        }
    }
}
