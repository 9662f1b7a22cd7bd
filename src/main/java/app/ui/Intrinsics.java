package app.ui;

/**
 * The null checks of values a listener captured, under the name this package's listeners call
 * (Kotlin's Intrinsics.checkNotNullParameter); a null throws NullPointerException naming it.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void L(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
