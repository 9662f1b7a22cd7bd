/*
 * Runs the app's Room database under Robolectric, opening it fresh before each test and closing it
 * afterwards, and drives inserts and lookups of videos and playlist rows through the DAO. Every
 * database call goes through onIo, which runs it on one background thread and blocks until it
 * answers, so each test still reads top to bottom.
 */
package com.example.videoplayer.data.appDb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomSQLiteQuery;

import app.query.QueryCallable;
import app.query.VideoInfoDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's database, opened as AppModuleDefinition opens it, driven through VideoInfoDao. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDbTest {
    /**
     * Koin's global context outlives a single test, so it is stopped after each one; otherwise a
     * later test starting Koin would find one already running.
     */
    @org.junit.After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * One thread runs all database work in the order it was submitted, so the inserts inside a
     * task finish before that task's query runs.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private AppDb db;
    private VideoInfoDao dao;

    @Before
    public void open() {
        // If the schema version changed and no migration exists, Room drops and recreates the
        // tables instead of failing to open.
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDb.class, "VideoPlayerDB")
                .fallbackToDestructiveMigration()
                .build();
        dao = db.getDao();
    }

    @After
    public void close() {
        db.close();
        io.shutdownNow();
    }

    // Room refuses database work on the main thread, as the app's own tasks run it on IO.
    private <T> T onIo(Callable<T> work) throws Exception {
        // get blocks until the task ends and rethrows any failure wrapped in an
        // ExecutionException, which fails the test.
        return io.submit(work).get();
    }

    /**
     * The row's path is the folder and name under /sdcard, so Movies and a.mp4 give
     * /sdcard/Movies/a.mp4; the folder also fills the column the query filters on.
     */
    private static VideosInfo video(String folder, String name) {
        return new VideosInfo("/sdcard/" + folder + "/" + name, "1", name, "artist", "album", 1000L, "2048", 100,
                folder, false, 0L, 0L, false, false, 0L);
    }

    @Test
    public void videosAreInsertedAndReadBackByFolderAndByPath() throws Exception {
        List<VideosInfo> movies = onIo(() -> {
            dao.insertVideo(video("Movies", "b.mp4"));
            dao.insertVideo(video("Movies", "a.mp4"));
            dao.insertVideo(video("Camera", "c.mp4"));
            // b.mp4 was inserted before a.mp4, so only the ORDER BY puts a.mp4 first; the single
            // placeholder is bound at index 1.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideosInfo WHERE parentDirectory = ? ORDER BY videoTitle", 1);
            query.bindString(1, "Movies");
            return (ArrayList<VideosInfo>) new QueryCallable(dao, query, 0).call();
        });
        assertEquals(2, movies.size());
        // A freshly built object is compared with the row read back, which holds only if
        // VideosInfo compares field values.
        assertEquals(video("Movies", "a.mp4"), movies.get(0));
        assertEquals("/sdcard/Movies/b.mp4", movies.get(1).getVideoPath());
        assertTrue(onIo(() -> dao.existsByVideoPath("/sdcard/Camera/c.mp4")));
        assertFalse(onIo(() -> dao.existsByVideoPath("/sdcard/Camera/gone.mp4")));
    }

    @Test
    public void playlistRowIsWrittenAndRead() throws Exception {
        VideosInfo v = video("Movies", "a.mp4");
        List<VideosInfo> inPlaylist = onIo(() -> {
            dao.insertVideo(v);
            dao.insertPlaylistAdapter.insert(new Playlists(0, v.getVideoPath(), "1", "a.mp4", "artist", "album", 1000L,
                    "2048", 100, "Movies", "Favourites", false, 0L, 0L, false, false, 0L));
            return dao.getPlaylistVideos("Favourites");
        });
        assertEquals(List.of(v), inPlaylist);
        assertTrue(onIo(() -> dao.existsInPlaylist(v.getVideoPath(), "Favourites")));
        // The same path under another playlist name gives false, so the lookup matches on both
        // path and playlist name.
        assertFalse(onIo(() -> dao.existsInPlaylist(v.getVideoPath(), "Other")));
    }
}
