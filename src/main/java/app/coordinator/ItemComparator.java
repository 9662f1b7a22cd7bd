/*
 * Orders items for sorting by the mode chosen at construction. Mode 0 ranks views by elevation;
 * every other mode compares VideosInfo records by one key: trimmed lowercase title, modified date,
 * size parsed as a number, or the extension after the title's last dot. Each key has ascending
 * modes that compare first to second and descending modes that swap the two arguments. Modes with
 * no case of their own, 1 and 2 included, fall to the default ascending long-size order.
 */
package app.coordinator;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.example.videoplayer.data.appDb.VideosInfo;

import kotlin.text.StringsKt;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

/**
 * mode selects what is compared. Mode 0 compares views, and all other modes compare VideosInfo
 * (modes 1 and 2 of the library's records stand in ItemComparator_library_kinds, out of the
 * build). Passing the wrong type throws ClassCastException.
 */
public final class ItemComparator implements Comparator {

    /**
     * The value picks the switch branch on every call and never changes after construction.
     */
    public final int mode;

    /**
     * No range check is made; any int is accepted, and values without a case reach the default
     * branch.
     */
    public ItemComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object first, Object second) {
        // i is only ever used as the positive result of case 0.
        int i = 1;
        switch (this.mode) {
            // Higher Z sorts first: z 4 against z2 2 returns -1, so the raised view comes ahead;
            // equal Z returns 0, so a stable sort keeps their order.
            case 0:
                View view = (View) first;
                View view2 = (View) second;
                float z = ViewCompat.getZ(view);
                float z2 = ViewCompat.getZ(view2);
                return z > z2 ? -1 : z < z2 ? i : 0;
            // Lowercasing with the default locale and then trimming makes "  Beach" and "beach"
            // compare equal; the order can differ with the device locale.
            case 3:
                return ComparisonsKt.compareValues(StringsKt.trim(((VideosInfo) first).getVideoTitle().toLowerCase(Locale.getDefault())).toString(), StringsKt.trim(((VideosInfo) second).getVideoTitle().toLowerCase(Locale.getDefault())).toString());
            // Ascending by the modified-date value, so the smaller value sorts first.
            case 4:
                return ComparisonsKt.compareValues(((VideosInfo) first).getVideoDateModified(), ((VideosInfo) second).getVideoDateModified());
            // Sizes are stored as text, so they are parsed: "900" comes before "1200" here, where
            // a plain string comparison would put "1200" first. Text that is not a whole number,
            // such as "12.5", throws NumberFormatException.
            case 5:
                return ComparisonsKt.compareValues(Long.parseLong(((VideosInfo) first).getVideoSize()), Long.parseLong(((VideosInfo) second).getVideoSize()));
            // The extension runs from the last dot to the end, dot included: "a.b.mkv" gives
            // ".mkv", and a title without a dot gives "", which sorts before any extension. Case
            // is kept, so ".MP4" sorts before ".mkv".
            case 6:
                VideosInfo videosInfoA = (VideosInfo) first;
                int lastIndexOf = videosInfoA.getVideoTitle().lastIndexOf(".");
                String extension;
                if (lastIndexOf >= 0) {
                    extension = videosInfoA.getVideoTitle().substring(lastIndexOf);
                } else {
                    extension = "";
                }
                VideosInfo videosInfoB = (VideosInfo) second;
                int lastIndexOf2 = videosInfoB.getVideoTitle().lastIndexOf(".");
                String otherExtension = "";
                if (lastIndexOf2 >= 0) {
                    otherExtension = videosInfoB.getVideoTitle().substring(lastIndexOf2);
                }
                return ComparisonsKt.compareValues(extension, otherExtension);
            // Descending title order: the arguments are swapped, so "zoo" comes before "apple".
            case 7:
                return ComparisonsKt.compareValues(StringsKt.trim(((VideosInfo) second).getVideoTitle().toLowerCase(Locale.getDefault())).toString(), StringsKt.trim(((VideosInfo) first).getVideoTitle().toLowerCase(Locale.getDefault())).toString());
            // Descending date order: the second record's date is compared against the first's.
            case 8:
                return ComparisonsKt.compareValues(((VideosInfo) second).getVideoDateModified(), ((VideosInfo) first).getVideoDateModified());
            // Descending size as long, with the same parse rules as the ascending case.
            case 9:
                return ComparisonsKt.compareValues(Long.parseLong(((VideosInfo) second).getVideoSize()), Long.parseLong(((VideosInfo) first).getVideoSize()));
            // Descending extension order: the second record's extension is taken first, so ".wmv"
            // sorts before ".avi".
            case 10:
                VideosInfo videosInfo1 = (VideosInfo) second;
                int lastIndexOf3 = videosInfo1.getVideoTitle().lastIndexOf(".");
                String extension2;
                if (lastIndexOf3 >= 0) {
                    extension2 = videosInfo1.getVideoTitle().substring(lastIndexOf3);
                } else {
                    extension2 = "";
                }
                VideosInfo videosInfo2 = (VideosInfo) first;
                int lastIndexOf4 = videosInfo2.getVideoTitle().lastIndexOf(".");
                String otherExtension2 = "";
                if (lastIndexOf4 >= 0) {
                    otherExtension2 = videosInfo2.getVideoTitle().substring(lastIndexOf4);
                }
                return ComparisonsKt.compareValues(extension2, otherExtension2);
            // Same ascending date order as mode 4; modes 20 and 28 repeat it as well.
            case 11:
                return ComparisonsKt.compareValues(((VideosInfo) first).getVideoDateModified(), ((VideosInfo) second).getVideoDateModified());
            // Same descending date order as modes 8 and 24.
            case 12:
                return ComparisonsKt.compareValues(((VideosInfo) second).getVideoDateModified(), ((VideosInfo) first).getVideoDateModified());
            // Same ascending title order as modes 3, 19 and 27.
            case 13:
                return ComparisonsKt.compareValues(StringsKt.trim(((VideosInfo) first).getVideoTitle().toLowerCase(Locale.getDefault())).toString(), StringsKt.trim(((VideosInfo) second).getVideoTitle().toLowerCase(Locale.getDefault())).toString());
            // Same descending title order as modes 7 and 23.
            case 14:
                return ComparisonsKt.compareValues(StringsKt.trim(((VideosInfo) second).getVideoTitle().toLowerCase(Locale.getDefault())).toString(), StringsKt.trim(((VideosInfo) first).getVideoTitle().toLowerCase(Locale.getDefault())).toString());
            // Parsing as double accepts fractional text such as "12.5" that the long modes reject,
            // and still orders "900" before "1200".
            case 15:
                return ComparisonsKt.compareValues(Double.parseDouble(((VideosInfo) first).getVideoSize()), Double.parseDouble(((VideosInfo) second).getVideoSize()));
            // Descending size parsed as double, with the arguments swapped.
            case 16:
                return ComparisonsKt.compareValues(Double.parseDouble(((VideosInfo) second).getVideoSize()), Double.parseDouble(((VideosInfo) first).getVideoSize()));
            // Same ascending extension order as modes 6 and 22.
            case 17:
                VideosInfo videosInfo3 = (VideosInfo) first;
                int lastIndexOf5 = videosInfo3.getVideoTitle().lastIndexOf(".");
                String extension3;
                if (lastIndexOf5 >= 0) {
                    extension3 = videosInfo3.getVideoTitle().substring(lastIndexOf5);
                } else {
                    extension3 = "";
                }
                VideosInfo videosInfo4 = (VideosInfo) second;
                int lastIndexOf6 = videosInfo4.getVideoTitle().lastIndexOf(".");
                String otherExtension3 = "";
                if (lastIndexOf6 >= 0) {
                    otherExtension3 = videosInfo4.getVideoTitle().substring(lastIndexOf6);
                }
                return ComparisonsKt.compareValues(extension3, otherExtension3);
            // Same descending extension order as modes 10 and 26.
            case 18:
                VideosInfo videosInfo5 = (VideosInfo) second;
                int lastIndexOf7 = videosInfo5.getVideoTitle().lastIndexOf(".");
                String extension4;
                if (lastIndexOf7 >= 0) {
                    extension4 = videosInfo5.getVideoTitle().substring(lastIndexOf7);
                } else {
                    extension4 = "";
                }
                VideosInfo videosInfo6 = (VideosInfo) first;
                int lastIndexOf8 = videosInfo6.getVideoTitle().lastIndexOf(".");
                String otherExtension4 = "";
                if (lastIndexOf8 >= 0) {
                    otherExtension4 = videosInfo6.getVideoTitle().substring(lastIndexOf8);
                }
                return ComparisonsKt.compareValues(extension4, otherExtension4);
            case 19:
                return ComparisonsKt.compareValues(StringsKt.trim(((VideosInfo) first).getVideoTitle().toLowerCase(Locale.getDefault())).toString(), StringsKt.trim(((VideosInfo) second).getVideoTitle().toLowerCase(Locale.getDefault())).toString());
            case 20:
                return ComparisonsKt.compareValues(((VideosInfo) first).getVideoDateModified(), ((VideosInfo) second).getVideoDateModified());
            case 21:
                // Sizes are byte counts, parsed as long so files of 2 GiB or more sort too.
                return ComparisonsKt.compareValues(Long.parseLong(((VideosInfo) first).getVideoSize()), Long.parseLong(((VideosInfo) second).getVideoSize()));
            case 22:
                VideosInfo videosInfo7 = (VideosInfo) first;
                int lastIndexOf9 = videosInfo7.getVideoTitle().lastIndexOf(".");
                String extension5;
                if (lastIndexOf9 >= 0) {
                    extension5 = videosInfo7.getVideoTitle().substring(lastIndexOf9);
                } else {
                    extension5 = "";
                }
                VideosInfo videosInfo8 = (VideosInfo) second;
                int lastIndexOf10 = videosInfo8.getVideoTitle().lastIndexOf(".");
                String otherExtension5 = "";
                if (lastIndexOf10 >= 0) {
                    otherExtension5 = videosInfo8.getVideoTitle().substring(lastIndexOf10);
                }
                return ComparisonsKt.compareValues(extension5, otherExtension5);
            case 23:
                return ComparisonsKt.compareValues(StringsKt.trim(((VideosInfo) second).getVideoTitle().toLowerCase(Locale.getDefault())).toString(), StringsKt.trim(((VideosInfo) first).getVideoTitle().toLowerCase(Locale.getDefault())).toString());
            case 24:
                return ComparisonsKt.compareValues(((VideosInfo) second).getVideoDateModified(), ((VideosInfo) first).getVideoDateModified());
            // Repeats mode 9's descending long-size order.
            case 25:
                return ComparisonsKt.compareValues(Long.parseLong(((VideosInfo) second).getVideoSize()), Long.parseLong(((VideosInfo) first).getVideoSize()));
            case 26:
                VideosInfo videosInfo9 = (VideosInfo) second;
                int lastIndexOf11 = videosInfo9.getVideoTitle().lastIndexOf(".");
                String extension6;
                if (lastIndexOf11 >= 0) {
                    extension6 = videosInfo9.getVideoTitle().substring(lastIndexOf11);
                } else {
                    extension6 = "";
                }
                VideosInfo videosInfo10 = (VideosInfo) first;
                int lastIndexOf12 = videosInfo10.getVideoTitle().lastIndexOf(".");
                String otherExtension6 = "";
                if (lastIndexOf12 >= 0) {
                    otherExtension6 = videosInfo10.getVideoTitle().substring(lastIndexOf12);
                }
                return ComparisonsKt.compareValues(extension6, otherExtension6);
            case 27:
                return ComparisonsKt.compareValues(StringsKt.trim(((VideosInfo) first).getVideoTitle().toLowerCase(Locale.getDefault())).toString(), StringsKt.trim(((VideosInfo) second).getVideoTitle().toLowerCase(Locale.getDefault())).toString());
            case 28:
                return ComparisonsKt.compareValues(((VideosInfo) first).getVideoDateModified(), ((VideosInfo) second).getVideoDateModified());
            // Every unmatched mode lands here, 1 and 2 included, so such callers must still pass
            // VideosInfo records whose sizes are whole numbers.
            default:
                return ComparisonsKt.compareValues(Long.parseLong(((VideosInfo) first).getVideoSize()), Long.parseLong(((VideosInfo) second).getVideoSize()));
        }
    }
}
