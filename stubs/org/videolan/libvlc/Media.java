// Stand-in for LibVLC's Media: it takes a URI and reads its duration and video size from the platform's MediaMetadataRetriever and its audio tracks' languages from MediaExtractor; it decodes nothing.
package org.videolan.libvlc;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class Media {
    public static class Track {
        public String language;
    }

    public static class VideoTrack extends Track {
        public int width;
        public int height;
        /**
         * Sample aspect ratio stays 1:1 and orientation stays 0 in this stub, whatever the file
         * holds; LibVLC fills them from the parsed stream.
         */
        public int sarNum = 1;
        public int sarDen = 1;
        public int orientation;
    }

    public static class Slave {
        public static class Type {
            public static final int Subtitle = 0;
        }
    }

    private final Uri uri;
    private long duration = -1;
    final List<Track> tracks = new ArrayList<>();

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
                retriever.setDataSource(uri.getPath());
            } else {
                retriever.setDataSource(libVLC.appContext, uri);
            }
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null) duration = Long.parseLong(value);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (width != null && height != null) {
                VideoTrack track = new VideoTrack();
                track.width = Integer.parseInt(width);
                track.height = Integer.parseInt(height);
                tracks.add(track);
            }
        } catch (RuntimeException e) {
            // unreadable media: unknown duration, no tracks
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        MediaExtractor extractor = new MediaExtractor();
        try {
            if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
                extractor.setDataSource(uri.getPath());
            } else {
                extractor.setDataSource(libVLC.appContext, uri, null);
            }
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    // Audio tracks are plain Track objects in this stub, carrying only the
                    // language, not the separate audio track type that LibVLC reports.
                    Track track = new Track();
                    track.language = format.containsKey(MediaFormat.KEY_LANGUAGE) ? format.getString(MediaFormat.KEY_LANGUAGE) : null;
                    tracks.add(track);
                }
            }
        } catch (Exception e) {
            // unreadable media: no audio tracks
        } finally {
            extractor.release();
        }
    }

    public Uri getUri() {
        return uri;
    }

    /** The length in ms, -1 when unknown. */
    public long getDuration() {
        return duration;
    }

    public int getTrackCount() {
        return tracks.size();
    }

    public Track getTrack(int index) {
        return tracks.get(index);
    }

    /**
     * Does nothing in this stub, while LibVLC's release frees the native media object.
     */
    public void release() {
    }
}
