/*
 * Routes process lifecycle events to AppOpenManager: only ON_START reaches it, by calling onStart,
 * while the any-event pass and every other event are ignored.
 */
package com.example.videoplayer.others.otherClasses;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager owner;

    public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) return;

        if (event == Lifecycle.Event.ON_START) {
            // With a logger, approveCall lets onStart run only once per dispatch; without a logger
            // it always runs.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                owner.onStart();
            }
        }
    }
}
