// Stand-in for LibVLC's engine object (the real one needs native libraries that can't load on the JVM): it keeps its options and whether it was released.
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LibVLC {
    final Context appContext;
    final List<String> options;
    private boolean released;

    public LibVLC(Context context, List<String> options) {
        this.appContext = context.getApplicationContext();
        this.options = options == null ? new ArrayList<>() : new ArrayList<>(options);
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
