/*
 * Implements several media and UI interfaces in one class, mostly with fixed or pass-through
 * answers. The parts that do real work are codec lookup and creation through the platform
 * MediaCodecList and MediaCodec, a subtitle decoder chosen by MIME type, a timestamp that is
 * loaded once under locks, and the bounds of a tab indicator. The codec path runs createCodec
 * first, then configure and start inside f.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;

import com.example.videoplayer.others.enums.EnumsString;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.tabs.TabLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.NoSuchElementException;

public class PlayerHelper implements RewardItem , k6.c_2 , w6.v_2 , w6.j_2 , j7.p_2 , e8.p0_2 , n7.q_2 , s7.k_2 , e8.o0_2 , e8.k0_2{
    
    public static PlayerHelper instance;
    
    /**
     * As a RewardItem it reports an empty type string and an amount of one.
     */
    @Override
    public final String getType() {
        return "";
    }
    
    @Override
    public final int getAmount() {
        return 1;
    }
    
    
    // Bounds of the tab's content, widened to a minimum width
    public static RectF getTabBounds(TabLayout tabLayout, View tab) {
        // A null tab yields an empty rectangle at the origin rather than an exception.
        if (tab == null) {
            return new RectF();
        }
        // The widened bounds apply only when tabLayout.B is false and the tab is a c9.i_2. Any
        // other tab gets its plain view edges.
        if(!tabLayout.B && (tab instanceof c9.i_2)) {
            c9.i_2 customView = (c9.i_2) tab;
            int w = customView.getContentWidth();
            int h = customView.getContentHeight();
            final int minWidth = (int) t7.g_2.X(24, customView.getContext());
            if(w < minWidth) {
                w = minWidth;
            }
            // The box is centred on the view's centre. With left 100, right 200, top 0 and bottom
            // 48, and content of 16 by 20 with a minimum that comes out as 24, w becomes 24, x is
            // 150 and y is 24, which gives (138, 14, 162, 34).
            final int x = (customView.getLeft() + customView.getRight()) / 2;
            final int y = (customView.getTop() + customView.getBottom()) / 2;
            return new RectF(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
        }
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }
    
    public static com.facebook.ads.a_2 createAdsManager(h7.b1_2... player){
        return new com.facebook.ads.a_2(player, 8);
    }
    
    
    
    
    
    
    /**
     * The codec is created by the name read from codecInfo.a.a. The create call is bracketed by
     * calls to rb.y_2.r, with a label, and rb.y_2.f0.
     */
    public static MediaCodec createCodec(w6.i_2 codecInfo) throws IOException {
        String codecName = codecInfo.a.a;
        rb.y_2.r("createCodec:" + codecName);
        MediaCodec mediaCodec = MediaCodec.createByCodecName(codecName);
        rb.y_2.f0();
        return mediaCodec;
    }
    
    
    @Override
    public final boolean secureDecodersExplicit() {
        return false;
    }
    
    /**
     * The codec count and getCodecInfoAt both pass straight through to the platform
     * MediaCodecList.
     */
    @Override
    public final int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }
    
    @Override
    public final MediaCodecInfo getCodecInfoAt(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }
    
    /**
     * This is true only when the first argument equals the secure-playback feature name and the
     * second is "video/avc". The capabilities argument is ignored.
     */
    @Override
    public final boolean b(String mimeType, String secureDecoderMimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback.equals(mimeType)
                && "video/avc".equals(secureDecoderMimeType);
    }
    
    @Override
    public final boolean e(String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }
    
    
    /**
     * Flags 0 on configure set the codec up as a decoder. If configure or start throws, the codec
     * is released before the exception is rethrown, so no half-started codec is left behind.
     */
    @Override
    public final w6.k_2 f(w6.i_2 codecInfo) throws IOException {
        MediaCodec codec = null;
        try {
            codec = createCodec(codecInfo);
            rb.y_2.r("configureCodec");
            codec.configure(codecInfo.b, codecInfo.d, codecInfo.e, 0);
            rb.y_2.f0();
            rb.y_2.r("startCodec");
            codec.start();
            rb.y_2.f0();
            return new w6.y_2(codec);
        } catch (IOException | RuntimeException e) {
            // Release the codec if configuring or starting it failed
            if (codec != null) {
                codec.release();
            }
            throw e;
        }
    }
    
    
    
    /**
     * Every constructor ignores its argument and sets nothing.
     */
    public PlayerHelper(int position){
    
    }
    
    public PlayerHelper(Object source) {
    
    }
    
    public PlayerHelper(r1.g0_2 helper) {
    
    }
    
    public PlayerHelper(PlayerHelperOwner owner) {
    
    }
    
    public PlayerHelper(PlayerHelperHost host) {
    
    }
    
    
    /**
     * Behaves as an empty sequence: next() is always false, and both a() and c() throw
     * NoSuchElementException, so callers must check next() first.
     */
    @Override
    public final long a() {throw new NoSuchElementException();}
    
    @Override
    public final boolean next() {return false; }
    
    @Override
    public final long c() {throw new NoSuchElementException();}
    
    @Override
    public final void cancelLoad() { }
    
    @Override
    public final void maybeThrowError() {}
    
    
    
    /**
     * Always returns 1 whatever the arguments are.
     */
    public float scaleFactor(float f,float p){
        return 1f;
    }
    
    
    /**
     * The identity mapping: a time of 5000 us stays 5000.
     */
    @Override
    public final long timeUsToTargetTime(long timeUs) {
        return timeUs;
    }
    
    /**
     * Only the first line of the stream is read and handed to f8.g0_2.N. readLine gives null on an
     * empty stream.
     */
    @Override
    public final Object k(Uri uri, e8.n_2 inputStream) throws IOException {
        String line = (new BufferedReader(new InputStreamReader(inputStream))).readLine();
        return f8.g0_2.N(line);
    }
    
    @Override
    public final e8.p0_2 g(n7.m_2 request, n7.j_2 downloadCallback) {
        return new n7.p_2(request, downloadCallback);
    }
    
    /**
     * Like g, but with n7.m_2.n as the request and no callback.
     */
    @Override
    public final e8.p0_2 d() {
        return new n7.p_2(n7.m_2.n, null);
    }
    
    /**
     * Lock a is held for the whole method, so at most one thread computes the time. The flag c and
     * the time d are read and written only under lock b. Once c is true, later calls return at
     * once.
     */
    @Override
    public final void load() throws IOException {
        synchronized (f8.a0_2.a) {
            synchronized (f8.a0_2.b) {
                if (f8.a0_2.c) {
                    return;
                }
            }
            long time = f8.a0_2.a();
            synchronized (f8.a0_2.b) {
                f8.a0_2.d = time;
                f8.a0_2.c = true;
            }
        }
    }
    
    /**
     * The decoder is chosen by format.l. Some of the decoders also take format.n or format.D.
     */
    public final s7.i_2 createTextDecoder(f6.q0_2 format) {
        String mimeType = format.l;
        if (mimeType != null) {
            switch (mimeType) {
                case "application/dvbsubs":
                    return new u7.a_2(format.n);
                case "application/pgs":
                    return new v7.b_2();
                case "application/x-mp4-vtt":
                    return new u7.a_2();
                case "text/vtt":
                    return new b8.i_2();
                case "application/x-quicktime-tx3g":
                    return new a8.a_2(format.n);
                case "text/x-ssa":
                    return new x7.a_2(format.n);
                case "application/x-mp4-cea-608":
                case "application/cea-608":
                    // Both CEA-608 variants share one decoder, which is told which of the two MIME
                    // types it got.
                    return new t7.c_2(mimeType, format.D);
                case "text/x-exoplayer-cues":
                    return new s7.f_2();
                case "application/cea-708":
                    return new t7.f_2(format.D, format.n);
                case "application/x-subrip":
                    return new y7.a_2();
                case "application/ttml+xml":
                    return new z7.d_2();
            }
        }
        // A null MIME type, or any type not listed above, ends here with an
        // IllegalArgumentException.
        throw new IllegalArgumentException(r1.g0_2.k("Attempted to create decoder for unsupported MIME type: ", mimeType));
    }
    
    /**
     * Accepts the same twelve types as the switch in createTextDecoder, so a true result means the
     * decoder can be created. The two lists must be kept in step.
     */
    public final boolean isTextMimeType(f6.q0_2 format) {
        String mimeType = format.l;
        return "text/vtt".equals(mimeType)
                || "text/x-ssa".equals(mimeType)
                || "application/ttml+xml".equals(mimeType)
                || "application/x-mp4-vtt".equals(mimeType)
                || "application/x-subrip".equals(mimeType)
                || "application/x-quicktime-tx3g".equals(mimeType)
                || "application/cea-608".equals(mimeType)
                || "application/x-mp4-cea-608".equals(mimeType)
                || "application/cea-708".equals(mimeType)
                || "application/dvbsubs".equals(mimeType)
                || "application/pgs".equals(mimeType)
                || "text/x-exoplayer-cues".equals(mimeType);
    }
    
    /**
     * The left and right edges come from j8.a_2.b, applied to factor and the two tabs' matching
     * edges. The indicator's top and bottom are kept as they are.
     */
    public void updateIndicator(
            TabLayout tabLayout, View startTitle, View endTitle, float factor, Drawable indicator) {
        final RectF startBounds = getTabBounds(tabLayout, startTitle);
        final RectF endBounds = getTabBounds(tabLayout, endTitle);
        indicator.setBounds(
                j8.a_2.b(factor, (int) startBounds.left, (int) endBounds.left),
                indicator.getBounds().top,
                j8.a_2.b(factor, (int) startBounds.right, (int) endBounds.right),
                indicator.getBounds().bottom);
    }
}
