/*
 * Wraps one object per instance and exposes it through whichever interface a caller uses. Each
 * constructor stores a kind code and a target, and several pick the target's class from the
 * running SDK level. Each method casts b to the type its job needs, so an instance only works for
 * the methods matching how it was built; any other call fails with ClassCastException. The jobs
 * include: a byte reader over an InputStream (c, d, e, skip); a migration registry (f); a metadata
 * Bundle builder with key-type checks (l, m); a window-insets listener for a CoordinatorLayout
 * (u); and ad SDK callbacks passed on to a MediationAdCallback.
 */
package android.support.v4.media;

import a1.i_2;

import android.content.ClipData;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.d3_2;
import androidx.appcompat.widget.q_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.ads.mediation.MediationAdCallback;

import common.AppUtils;

import g0.l_2;

import gesture.TapGestureListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import k.m_2;
import k.o_2;

import l3.v_2;
import l3.w_2;

import n0.c2_2;
import n0.f2_2;
import n0.s1_2;
import n0.u1_2;
import n0.v1_2;
import n0.w1_2;
import n0.y_2;

import p3.b0_2;
import p3.x_2;

import s3.j_2;
import s3.k_2;

/**
 * Multi-purpose delegate; the value of {@code a} selects which role the wrapped object {@code b} plays.
 */
public final class f_2 implements m_2, y_2, l_2, c4.a_2, x_2, p3.a_2, p3.c_2, k_2, MediaViewListener,
        PAGAppOpenAdInteractionListener, PAGNativeAdInteractionListener {
    /**
     * Kind code set by every constructor. a() and the three onAd methods read it to choose a
     * branch.
     */
    public int a;
    /**
     * Runtime type depends on the constructor used; every instance method casts it, so a mismatch
     * fails at the cast.
     */
    public final Object b;

    /**
     * General form: the caller must pass a target whose type matches what the chosen kind's
     * methods cast b to.
     */
    public f_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    public f_2(rb.y_2 value) {
        this.a = 5;
        this.b = value;
    }

    /**
     * Kind 24 wraps a new n3.e_2 that is given this delegate itself rather than the owner
     * argument.
     */
    public f_2(e_2 owner) {
        this.a = 24;
        this.b = new n3.e_2(this);
    }

    /**
     * Builds exactly what the two-argument form builds; flags has no effect on the result.
     */
    public f_2(Context context, TapGestureListener listener, int flags) {
        this(context, listener);
    }

    /**
     * Kind 9 wraps a GestureDetector that reports to the listener, constructed with no explicit
     * Handler.
     */
    public f_2(Context context, TapGestureListener listener) {
        this.a = 9;
        this.b = new GestureDetector(context, listener, null);
    }

    /**
     * Kind 13 fails fast on a null view, before anything is wrapped.
     */
    public f_2(TextView textView) {
        this.a = 13;
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.b = new i_2(textView);
    }

    /**
     * Kind 12 picks one of two emoji helper classes, split at SDK 28.
     */
    public f_2(AppUtils appUtils) {
        this.a = 12;
        if (Build.VERSION.SDK_INT >= 28) {
            this.b = new androidx.emoji2.text.d_2();
        } else {
            this.b = new androidx.emoji2.text.c_2();
        }
    }

    /**
     * Kind 8 picks the n0.d_2 form on SDK 31 and up and n0.f_2 below; both get the same clip data
     * and flags.
     */
    public f_2(ClipData clipData, int flags) {
        this.a = 8;
        if (Build.VERSION.SDK_INT >= 31) {
            this.b = new n0.d_2(clipData, flags);
        } else {
            this.b = new n0.f_2(clipData, flags);
        }
    }

    /**
     * Kind 10 gets an empty insets builder in one of three SDK tiers (30+, 29, older). Kind 14
     * gets the empty HashMap that f() fills. Kind 26 gets an empty ArrayDeque. Any other kind gets
     * the empty Bundle that l() and m() write to.
     */
    public f_2(int kind) {
        this.a = kind;
        if (kind != 10) {
            if (kind != 14) {
                if (kind != 26) {
                    this.b = new Bundle();
                    return;
                }
                this.b = new ArrayDeque<>(0);
                return;
            }
            this.b = new HashMap<>();
            return;
        }
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 30) {
            this.b = new v1_2();
        } else if (sdk >= 29) {
            this.b = new u1_2();
        } else {
            this.b = new s1_2();
        }
    }

    /**
     * Kind 10 seeded from existing insets, with the same three SDK tiers as the int constructor;
     * g() produces the result.
     */
    public f_2(f2_2 insets) {
        this.a = 10;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 30) {
            this.b = new v1_2(insets);
        } else if (sdk >= 29) {
            this.b = new u1_2(insets);
        } else {
            this.b = new s1_2(insets);
        }
    }

    /**
     * Accepts only base64 image data URLs. For "data:image/png;base64,…" the comma is at index 21,
     * the header before it ends in ";base64", and only the text after the comma is decoded.
     */
    public static ByteArrayInputStream h(String url) {
        if (!url.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // 44 is the character code of ','. The first comma splits the header from the payload.
        int commaIndex = url.indexOf(44);
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (!url.substring(0, commaIndex).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        // Flag 0 is Base64.DEFAULT; a payload that is not valid base64 makes decode throw
        // IllegalArgumentException.
        byte[] bytesDecode = Base64.decode(url.substring(commaIndex + 1), 0);
        return new ByteArrayInputStream(bytesDecode);
    }

    /**
     * Reports ByteBuffer as the data class for kind 22 and InputStream for every other kind.
     */
    @Override
    public final Class a() {
        switch (this.a) {
            case 22:
                return ByteBuffer.class;
            default:
                return InputStream.class;
        }
    }

    /**
     * Casts the holder's seven slots a through g and passes them, in that order, to the v_2
     * constructor.
     */
    @Override
    public final Object b() {
        d3_2 parts = (d3_2) this.b;
        return new v_2((o3.d_2) parts.a, (o3.d_2) parts.b, (o3.d_2) parts.c, (o3.d_2) parts.d, (w_2) parts.e,
                (l3.y_2) parts.f, (m0.c_2) parts.g);
    }

    /**
     * Reads two bytes as a big-endian unsigned 16-bit value: Java evaluates the left e() first, so
     * bytes 0x12 then 0x34 give 0x1234. End of stream on either byte throws from e().
     */
    @Override
    public final int c() throws IOException {
        return e() << 8 | e();
    }

    /**
     * Loops because InputStream.read may return fewer bytes than asked for. For example, asking
     * for 10 when 6 arrive before end of stream returns 6. It throws only when the stream ends
     * before any byte is read; length 0 returns 0 without reading.
     */
    @Override
    public final int d(int length, byte[] buffer) throws IOException {
        int offset = 0;
        int lastRead = 0;
        for (; offset < length; offset += lastRead) {
            lastRead = ((InputStream) this.b).read(buffer, offset, length - offset);
            if (lastRead == -1) {
                break;
            }
        }
        if (offset == 0 && lastRead == -1) {
            throw new j_2();
        }
        return offset;
    }

    /**
     * Returns one unsigned byte, 0 to 255. The stream's -1 end marker becomes a j_2 exception
     * instead of being returned.
     */
    @Override
    public final short e() throws IOException {
        int read = ((InputStream) this.b).read();
        if (read == -1) {
            throw new j_2();
        }
        return (short) read;
    }

    /**
     * Files each migration under its start version, then its end version, in a TreeMap that keeps
     * end versions sorted. Adding a second 1→2 migration logs a warning and replaces the first. b
     * must be the kind-14 HashMap.
     */
    public final void f(s1.a_2... migrations) {
        for (s1.a_2 migration : migrations) {
            int startVersion = migration.a;
            HashMap byStart = (HashMap) this.b;
            TreeMap treeMap = (TreeMap) byStart.get(startVersion);
            if (treeMap == null) {
                treeMap = new TreeMap<>();
                byStart.put(startVersion, treeMap);
            }
            int endVersion = migration.b;
            s1.a_2 existing = (s1.a_2) treeMap.get(endVersion);
            if (existing != null) {
                Log.w("ROOM", "Overriding migration " + existing + " with " + migration);
            }
            treeMap.put(endVersion, migration);
        }
    }

    /**
     * Only valid when b is a w1_2; returns that builder's b() result.
     */
    public final f2_2 g() {
        return ((w1_2) this.b).b();
    }

    /**
     * Builds a font request from the provider's authority and package. The signatures returned by
     * K become byte arrays gathered into one certificate set, and the query string is fixed.
     */
    public final k0.c_2 i(ProviderInfo info, PackageManager manager) throws PackageManager.NameNotFoundException {
        String authority = info.authority;
        String packageName = info.packageName;
        Signature[] signatures = ((a9.e_2) this.b).K(manager, packageName);
        ArrayList list = new ArrayList<>();
        for (Signature signature : signatures) {
            list.add(signature.toByteArray());
        }
        List certificates = Collections.singletonList(list);
        return new k0.c_2(authority, certificates, packageName, "emojicompat-emoji-font");
    }

    @Override
    public final boolean j(Object obj) {
        return ((f0.g_2) obj).c;
    }

    /**
     * ByteBuffer.wrap does not copy, so later writes to bytes show through the returned buffer.
     */
    @Override
    public final Object k(byte[] bytes) {
        return ByteBuffer.wrap(bytes);
    }

    /**
     * Allowed when the duration key has no registered type or its type code is 0; any other
     * registered code throws before the Bundle changes.
     */
    public final void l(long value) {
        r.k_2 keyTypes = MediaMetadataCompat.c;
        if (keyTypes.containsKey("android.media.metadata.DURATION")
                && ((Integer) keyTypes.getOrDefault("android.media.metadata.DURATION", null)).intValue() != 0) {
            throw new IllegalArgumentException("The android.media.metadata.DURATION key cannot be used to put a long");
        }
        ((Bundle) this.b).putLong("android.media.metadata.DURATION", value);
    }

    /**
     * Same check with type code 1 for a String value. Keys with no registered type are stored
     * without a check.
     */
    public final void m(String key, String value) {
        r.k_2 keyTypes = MediaMetadataCompat.c;
        if (keyTypes.containsKey(key) && ((Integer) keyTypes.getOrDefault(key, null)).intValue() != 1) {
            throw new IllegalArgumentException(AppUtils.concatThree("The ", key, " key cannot be used to put a String"));
        }
        ((Bundle) this.b).putCharSequence(key, value);
    }

    /**
     * Kind 28 reads callback e of an n5.c_2. Every other kind reads callback g of an n5.k_2. A
     * null callback means the click is dropped.
     */
    @Override
    public final void onAdClicked() {
        if (this.a == 28) {
            MediationAdCallback mediationAdCallback = ((n5.c_2) this.b).e;
            if (mediationAdCallback != null) {
                mediationAdCallback.reportAdClicked();
            }
        } else {
            MediationAdCallback mediationAdCallback2 = ((n5.k_2) this.b).g;
            if (mediationAdCallback2 != null) {
                mediationAdCallback2.reportAdClicked();
            }
        }
    }

    /**
     * Only kind 28 passes dismissal on, as onAdClosed; other kinds do nothing.
     */
    @Override
    public final void onAdDismissed() {
        if (this.a == 28) {
            MediationAdCallback mediationAdCallback = ((n5.c_2) this.b).e;
            if (mediationAdCallback != null) {
                mediationAdCallback.onAdClosed();
            }
        }
    }

    /**
     * Kind 28 reports opened and then an impression, in that order. Other kinds report only the
     * impression.
     */
    @Override
    public final void onAdShowed() {
        if (this.a == 28) {
            n5.c_2 adapter = (n5.c_2) this.b;
            MediationAdCallback mediationAdCallback = adapter.e;
            if (mediationAdCallback != null) {
                mediationAdCallback.onAdOpened();
                adapter.e.reportAdImpression();
            }
            return;
        }
        MediationAdCallback mediationAdCallback2 = ((n5.k_2) this.b).g;
        if (mediationAdCallback2 != null) {
            mediationAdCallback2.reportAdImpression();
        }
    }

    /**
     * Passes video completion to the adapter's d callback when one is set.
     */
    @Override
    public final void onComplete(MediaView mediaView) {
        h5.e_2 adapter = (h5.e_2) this.b;
        if (adapter.d != null) {
            adapter.d.onVideoComplete();
        }
    }

    /**
     * The other MediaView events, from here to onVolumeChange, are deliberately empty.
     */
    @Override
    public final void onEnterFullscreen(MediaView mediaView) {}

    @Override
    public final void onExitFullscreen(MediaView mediaView) {}

    @Override
    public final void onFullscreenBackground(MediaView mediaView) {}

    @Override
    public final void onFullscreenForeground(MediaView mediaView) {}

    @Override
    public final void onPause(MediaView mediaView) {}

    @Override
    public final void onPlay(MediaView mediaView) {}

    @Override
    public final void onVolumeChange(MediaView mediaView, float volume) {}

    @Override
    public final boolean p(o_2 menu, MenuItem item) {
        q_2 listener = ((ActionMenuView) this.b).A;
        if (listener != null) {
            Iterator it = ((Toolbar) ((a3.c_2) listener).b).G.b.iterator();
            // Any registered provider ends in a throw here.
            if (it.hasNext()) {
                AppUtils.requireNull(it.next());
                throw null;
            }
        }
        return false;
    }

    /**
     * Passes the call to the ActionMenuView's v callback when one is set; otherwise nothing
     * happens.
     */
    @Override
    public final void s(o_2 menu) {
        m_2 callback = ((ActionMenuView) this.b).v;
        if (callback != null) {
            callback.s(menu);
        }
    }

    /**
     * Negative n skips nothing. InputStream.skip may skip fewer bytes, or none, so a zero result
     * falls back to one read(): -1 stops, anything else counts one byte. For n=5 on a stream
     * ending after 3 bytes, it returns 3.
     */
    @Override
    public final long skip(long n) throws IOException {
        if (n < 0L) {
            return 0L;
        }
        long remaining = n;
        while (remaining > 0L) {
            long skipped = ((InputStream) this.b).skip(remaining);
            if (skipped > 0L) {
                remaining -= skipped;
                continue;
            }
            if (((InputStream) this.b).read() == -1) {
                break;
            }
            remaining -= 1L;
        }
        return n - remaining;
    }

    /**
     * The loader gets this delegate, so it opens paths through w().
     */
    @Override
    public final p3.w_2 t(b0_2 factory) {
        return new p3.b_2((AssetManager) this.b, this);
    }

    /**
     * Acts only when the insets differ from the stored ones. It then stores them, sets o from
     * whether insets.e() is positive, lets the view skip drawing only when that is false and there
     * is no background, and requests layout. The insets are returned unchanged either way.
     */
    @Override
    public final f2_2 u(View view, f2_2 insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.b;
        if (!Objects.equals(coordinatorLayout.n, insets)) {
            coordinatorLayout.n = insets;
            boolean hasTopInset = insets.e() > 0;
            coordinatorLayout.o = hasTopInset;
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
            c2_2 impl = insets.a;
            if (!impl.m()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    if (ViewCompat.getFitsSystemWindows(childAt) && ((b0.d_2) childAt.getLayoutParams()).a != null
                            && impl.m()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public final int v(Object obj) {
        return ((f0.g_2) obj).b;
    }

    @Override
    public final com.bumptech.glide.load.data.k_2 w(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.k_2(assetManager, path, 0);
    }
}
