// Stand-in for LibVLC's MediaPlayer (its renderer needs native libraries): it takes the media, keeps the state, length, time, rate and selected tracks, fires the events on the main thread, and draws nothing.
package org.videolan.libvlc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayer {
    public static class Event {
        public static final int Opening = 0x102;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;

        public final int type;

        Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class TrackDescription {
        public final int id;
        public final String name;

        TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endReached = this::onEndReached;
    private final Vout vout = new Vout();
    private EventListener listener;
    private Media media;
    private final List<Uri> subtitleSlaves = new ArrayList<>();
    private boolean playing;
    private boolean opened;
    private boolean released;
    private long time;
    private long startedAt;
    private float rate = 1f;
    private int spuTrack = -1;
    private int audioTrack = -1;
    private String aspectRatio;
    private float scale;

    /**
     * The LibVLC argument is ignored in this stub, and no native player is created.
     */
    public MediaPlayer(LibVLC libVLC) {
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void setMedia(Media media) {
        halt();
        this.media = media;
        opened = false;
        time = 0;
        subtitleSlaves.clear();
        spuTrack = -1;
        audioTrack = -1;
    }

    public Media getMedia() {
        return media;
    }

    public void play() {
        if (released || media == null || playing) return;
        if (!opened) {
            opened = true;
            time = 0;
            fire(Event.Opening);
            if (audioTrack == -1) audioTrack = 0;
        }
        long length = getLength();
        if (length > 0 && time >= length) time = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleEnd();
        fire(Event.Playing);
        vout.layout(media);
    }

    public void pause() {
        if (!playing) return;
        halt();
        fire(Event.Paused);
    }

    public void stop() {
        boolean wasOpened = opened;
        halt();
        opened = false;
        time = 0;
        if (wasOpened) fire(Event.Stopped);
    }

    public void release() {
        halt();
        released = true;
        listener = null;
    }

    public boolean isReleased() {
        return released;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The length in ms, -1 when unknown. */
    public long getLength() {
        return media == null ? -1 : media.getDuration();
    }

    public long getTime() {
        if (!playing) return time;
        // Time is a clock estimate in this stub, not the decoder's position: the stored time plus
        // elapsed uptime scaled by the rate. At rate 2, 1000 ms after playing from 5000 it gives
        // 7000, capped at the length.
        long now = time + (long) ((SystemClock.uptimeMillis() - startedAt) * rate);
        long length = getLength();
        return length > 0 ? Math.min(now, length) : now;
    }

    public void setTime(long newTime) {
        long length = getLength();
        time = Math.max(0, length > 0 ? Math.min(newTime, length) : newTime);
        startedAt = SystemClock.uptimeMillis();
        if (playing) scheduleEnd();
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float newRate) {
        time = getTime();
        startedAt = SystemClock.uptimeMillis();
        rate = newRate;
        if (playing) scheduleEnd();
    }

    public TrackDescription[] getSpuTracks() {
        // Only subtitle files added through addSlave are listed in this stub, so subtitles inside
        // the media never appear, and it gives null until one is added.
        if (subtitleSlaves.isEmpty()) return null;
        TrackDescription[] tracks = new TrackDescription[subtitleSlaves.size() + 1];
        tracks[0] = new TrackDescription(-1, "Disable");
        for (int i = 0; i < subtitleSlaves.size(); i++) {
            tracks[i + 1] = new TrackDescription(i, subtitleSlaves.get(i).getLastPathSegment());
        }
        return tracks;
    }

    public int getSpuTrack() {
        return spuTrack;
    }

    public boolean setSpuTrack(int index) {
        if (index >= subtitleSlaves.size()) return false;
        spuTrack = index;
        return true;
    }

    public boolean addSlave(int type, Uri uri, boolean select) {
        if (type != Media.Slave.Type.Subtitle) return false;
        subtitleSlaves.add(uri);
        if (select) spuTrack = subtitleSlaves.size() - 1;
        return true;
    }

    public int getAudioTrack() {
        return audioTrack;
    }

    /**
     * Any index is accepted and true returned in this stub, whereas LibVLC reports whether the
     * selection succeeded.
     */
    public boolean setAudioTrack(int index) {
        audioTrack = index;
        return true;
    }

    public Media.VideoTrack getCurrentVideoTrack() {
        if (media == null || !opened) return null;
        for (int i = 0; i < media.getTrackCount(); i++) {
            if (media.getTrack(i) instanceof Media.VideoTrack) return (Media.VideoTrack) media.getTrack(i);
        }
        return null;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String aspect) {
        aspectRatio = aspect;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float newScale) {
        scale = newScale;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    private void halt() {
        time = getTime();
        playing = false;
        handler.removeCallbacks(endReached);
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endReached);
        long length = getLength();
        // EndReached comes from a timer in this stub, not from decoding: with length 10000, time
        // 4000 and rate 2 it fires after 3000 ms. With an unknown length it never fires.
        if (length > 0) handler.postDelayed(endReached, Math.max(0, (long) ((length - time) / rate)));
    }

    private void onEndReached() {
        if (!playing) return;
        halt();
        time = getLength();
        opened = false;
        fire(Event.EndReached);
    }

    private void fire(int type) {
        Event event = new Event(type);
        handler.post(() -> {
            if (listener != null) listener.onEvent(event);
        });
    }

    private static class Vout implements IVLCVout {
        private SurfaceView videoView;
        private SurfaceView subtitlesView;
        private OnNewVideoLayoutListener layoutListener;

        @Override
        public void setVideoView(SurfaceView videoSurfaceView) {
            videoView = videoSurfaceView;
        }

        @Override
        public void setSubtitlesView(SurfaceView subtitlesSurfaceView) {
            subtitlesView = subtitlesSurfaceView;
        }

        @Override
        public void attachViews(OnNewVideoLayoutListener onNewVideoLayoutListener) {
            layoutListener = onNewVideoLayoutListener;
        }

        @Override
        public void detachViews() {
            layoutListener = null;
            videoView = null;
            subtitlesView = null;
        }

        @Override
        public boolean areViewsAttached() {
            return videoView != null;
        }

        /**
         * The size is ignored in this stub.
         */
        @Override
        public void setWindowSize(int width, int height) {
        }

        /**
         * Reports the first video track's size as both the coded and the visible size, and only
         * when play is called.
         */
        void layout(Media media) {
            if (layoutListener == null) return;
            for (int i = 0; i < media.getTrackCount(); i++) {
                if (media.getTrack(i) instanceof Media.VideoTrack) {
                    Media.VideoTrack track = (Media.VideoTrack) media.getTrack(i);
                    OnNewVideoLayoutListener target = layoutListener;
                    new Handler(Looper.getMainLooper()).post(() -> target.onNewVideoLayout(this,
                            track.width, track.height, track.width, track.height, track.sarNum, track.sarDen));
                    return;
                }
            }
        }
    }
}
