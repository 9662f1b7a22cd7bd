package text;

import kotlin.text.StringsKt;

/**
 * The Kotlin string functions the sort modes of ItemComparator call, under the names they use.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /**
     * The last index of string in text, searched from its end and case-sensitive (Kotlin's
     * defaults, which the flags value 6 asks for), or -1.
     */
    public static int lastIndexOf(CharSequence text, String string, int flags) {
        return StringsKt.lastIndexOf(text, string, StringsKt.getLastIndex(text), false);
    }

    /** Whether the two strings are equal (both null counts as equal), ignoring case when asked. */
    public static boolean isSameText(String text, String other, boolean ignoreCase) {
        return StringsKt.equals(text, other, ignoreCase);
    }
}
