/*
 * Callback whose invoke reports the wrapped activity as fully drawn, then returns null.
 */
package androidx.activity;

public final class c_2 implements bc.a_2 {
    public final k_2 a;

    public c_2(k_2 activity) {
        this.a = activity;
    }

    @Override
    public final Object invoke() {
        this.a.reportFullyDrawn();
        return null;
    }
}
