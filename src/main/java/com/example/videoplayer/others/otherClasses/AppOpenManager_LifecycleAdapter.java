package com.example.videoplayer.others.otherClasses;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.h_2;

public class AppOpenManager_LifecycleAdapter implements h_2 {
    public final AppOpenManager owner;

    public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean onAny, d0_2 logger) {
        boolean hasLogger = logger != null;
        if (onAny) return;

        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.a("onStart")) {
                owner.onStart();
            }
        }
    }
}
