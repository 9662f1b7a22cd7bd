/*
 * Callback that passes its stored activity to the static k_2.L each time a(context) runs.
 */
package androidx.activity;

import android.content.Context;

public final class d_2 implements d.b_2 {
    public final k_2 a;

    public d_2(k_2 activity) {
        this.a = activity;
    }

    @Override
    public final void a(Context context) {
        k_2.L(this.a);
    }
}
