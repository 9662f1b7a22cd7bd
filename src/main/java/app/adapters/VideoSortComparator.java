/*
 * Orders videos and a few other kinds of object, with the int mode choosing one rule per instance.
 * Each mode casts both arguments to the type it expects, so passing another type throws
 * ClassCastException. Modes 0 and 4 order videos by title extension, ascending and descending.
 * Modes 1, 2 and 3 compare the second argument against the first, so titles, modified dates and
 * sizes sort in descending order. Modes 5 to 7 order views, Comparable values and reflected
 * methods, and any other mode uses a string rule.
 */
package app.adapters;

import android.view.View;

import com.example.videoplayer.data.appDb.VideosInfo;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

public final class VideoSortComparator implements Comparator {

    /**
     * There is no case for mode 9, so this shared instance uses the string rule in the default
     * branch.
     */
    public static final VideoSortComparator DEFAULT_COMPARATOR = new VideoSortComparator(9);
    public final int mode;

    public VideoSortComparator(int mode) {
        this.mode = mode;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        String lowerCase;
        switch (this.mode) {
            case 0:
                // Compares the part of the title from its last "." on.
                VideosInfo videosInfo = (VideosInfo) obj;
                // For "clip.v1.mp4" this gives ".mp4"; a title with no dot gives "", which sorts
                // before any extension.
                String extension = videosInfo.getVideoTitle().length() > 0 && videosInfo.getVideoTitle().contains(".") ? videosInfo.getVideoTitle().substring(videosInfo.getVideoTitle().lastIndexOf(".")) : "";
                VideosInfo videosInfo2 = (VideosInfo) obj2;
                return ComparisonsKt.compareValues(extension, videosInfo2.getVideoTitle().length() > 0 && videosInfo2.getVideoTitle().contains(".") ? videosInfo2.getVideoTitle().substring(videosInfo2.getVideoTitle().lastIndexOf(".")) : "");
            case 1:
                // Titles are trimmed and lower-cased with the default locale, so "  Beach" and
                // "beach" compare as equal.
                lowerCase = StringsKt.trim((CharSequence) ((VideosInfo) obj2).getVideoTitle().toLowerCase(Locale.getDefault())).toString();
                return ComparisonsKt.compareValues(lowerCase, StringsKt.trim((CharSequence) ((VideosInfo) obj).getVideoTitle().toLowerCase(Locale.getDefault())).toString());
            case 2:
                return ComparisonsKt.compareValues(((VideosInfo) obj2).getVideoDateModified(), ((VideosInfo) obj).getVideoDateModified());
            case 3:
                // Sizes are stored as strings, and Long.parseLong throws NumberFormatException for
                // any value that is not a whole number.
                return ComparisonsKt.compareValues(Long.parseLong(((VideosInfo) obj2).getVideoSize()), Long.parseLong(((VideosInfo) obj).getVideoSize()));
            case 4:
                VideosInfo videosInfo3 = (VideosInfo) obj2;
                String descExtension = videosInfo3.getVideoTitle().length() > 0 && videosInfo3.getVideoTitle().contains(".") ? videosInfo3.getVideoTitle().substring(videosInfo3.getVideoTitle().lastIndexOf(".")) : "";
                VideosInfo videosInfo4 = (VideosInfo) obj;
                return ComparisonsKt.compareValues(descExtension, videosInfo4.getVideoTitle().length() > 0 && videosInfo4.getVideoTitle().contains(".") ? videosInfo4.getVideoTitle().substring(videosInfo4.getVideoTitle().lastIndexOf(".")) : "");
            case 5:
                View view = (View) obj;
                View view2 = (View) obj2;
                // Orders views from top to bottom by their top coordinate.
                return view.getTop() - view2.getTop();
            case 6:
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 7:
                Method method = (Method) obj;
                String name = method.getName();
                Method method2 = (Method) obj2;
                return ComparisonsKt.compareValues(name, method2.getName());
            default:
                // Compares from index 4 on; with an equal common part the shorter string comes first.
                String str = (String) obj;
                String str2 = (String) obj2;
                int min = Math.min(str.length(), str2.length());
                int i = 4;
                while (true) {
                    // For "abcdXY" and "wxyzXZ" only indexes 4 and 5 count: the X characters
                    // match, Y is below Z, so the result is -1. Strings of four characters or
                    // fewer never enter the comparison and are ordered by length alone.
                    if (i >= min) {
                        int length = str.length();
                        int length2 = str2.length();
                        if (length == length2) {
                            return 0;
                        }
                        if (length >= length2) {
                            return 1;
                        }
                        return -1;
                    }
                    char charAt = str.charAt(i);
                    char charAt2 = str2.charAt(i);
                    if (charAt != charAt2) {
                        return Character.compare(charAt, charAt2) < 0 ? -1 : 1;
                    }
                    i++;
                }
        }
    }
}
