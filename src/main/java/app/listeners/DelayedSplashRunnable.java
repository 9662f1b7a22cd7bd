/*
 * Runnable that drives the splash activity when it runs: kind 0 calls showAdAndNavigate, and any
 * other kind calls navigateToNextScreen directly, skipping the ad step.
 */
package app.listeners;

import com.example.videoplayer.views.activities.SplashActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedSplashRunnable implements Runnable {
    public final int kind;
    public final SplashActivity activity;

    public DelayedSplashRunnable(SplashActivity splashActivity, int i) {
        this.kind = i;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        // The null check guards the captured activity, so a runnable built with null throws when
        // it runs rather than when it is constructed.
        switch (this.kind) {
            case 0:
                int i = SplashActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter((Object) this.activity, "this$0");
                this.activity.showAdAndNavigate();
                return;
            default:
                int i2 = SplashActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter((Object) this.activity, "this$0");
                this.activity.navigateToNextScreen();
                return;
        }
    }
}
