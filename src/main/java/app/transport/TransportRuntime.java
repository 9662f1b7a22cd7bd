/*
 * Stores the four constructor dependencies and acts as a TransportFactory; initialize must run
 * before getInstance, which otherwise throws IllegalStateException.
 */
package app.transport;

import android.content.Context;

public final class TransportRuntime implements TransportFactory {
    public static volatile RuntimeInitializer instance;
    public final d6.a_2 uptimeClock;
    public final d6.a_2 wallClock;
    public final z5.b_2 scheduler;
    public final a6.h_2 eventStore;
    
    public TransportRuntime(
            d6.a_2 uptimeClock, d6.a_2 wallClock, z5.b_2 scheduler, a6.h_2 eventStore, a6.j_2 config) {
        this.uptimeClock = uptimeClock;
        this.wallClock = wallClock;
        this.scheduler = scheduler;
        this.eventStore = eventStore;
        config.getClass();
        // The constructor submits a runnable built from config to the Executor in config.a;
        // config.getClass() above makes a null config fail first.
        androidx.activity.b_2 runnable = new androidx.activity.b_2(config, 29);
        config.a.execute(runnable);
    }
    
    public static TransportRuntime getInstance() {
        RuntimeInitializer provider = TransportRuntime.instance;
        if (provider != null) {
            return (TransportRuntime) provider.runtimeProvider.get();
        }
        throw new IllegalStateException("Not initialized!");
    }
    
    public static void initialize(Context context) {
        // Double-checked locking on the volatile field: only the first call creates a
        // RuntimeInitializer, later calls skip the lock, and a null context throws
        // NullPointerException.
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    context.getClass();
                    instance = new RuntimeInitializer(context);
                }
            }
        }
    }
    
}
