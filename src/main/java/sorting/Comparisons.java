package sorting;

import kotlin.comparisons.ComparisonsKt;

/**
 * Kotlin's null-safe compareValues, under the name ItemComparator's sort modes call.
 */
public final class Comparisons {

    private Comparisons() {
    }

    public static <T extends Comparable<?>> int compareValues(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
