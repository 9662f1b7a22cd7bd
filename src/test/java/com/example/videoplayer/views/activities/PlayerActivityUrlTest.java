/*
 * Robolectric tests for playing a network stream. Before each test, serve builds a WAV clip in
 * memory, starts a local HttpServer on a free port and points url at it. open starts
 * PlayerActivityUrl with that URL in the videosUrl extra and keeps its controller, so stop can
 * pause, stop and destroy the activity before the server stops. awaitReady moves real time and the
 * main looper's clock together until the player reports ready. The tests cover the URL dialog's
 * check, the play, pause, seek and speed controls, the aspect button's cycle, and the hand-off to
 * the picture-in-picture service and back.
 */
package com.example.videoplayer.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import app.data.videos.PlaylistRepository;
import app.ui.DialogHelper;
import app.ui.SharedPrefsStore;
import com.example.videoplayer.data.appDb.AppDb;
import com.example.videoplayer.others.otherClasses.ApplicationClass;
import com.example.videoplayer.others.videoSpeed.PickerLayoutManagerCycle;
import kotlin.jvm.functions.Function1;
import org.robolectric.RuntimeEnvironment;
import com.example.videoplayer.others.models.OptionButtons;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.sun.net.httpserver.HttpServer;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import java.io.OutputStream;
import java.time.Duration;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import com.example.videoplayer.others.services.PictureInPictureNetworkStreamService;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import android.content.Context;
import android.view.WindowManager;

/** The network stream: the URL dialog, and PlayerActivityUrl on a small WAV served on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityUrlTest {
    @org.junit.After
    public void stopKoin() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private HttpServer server;
    private String url;
    private ActivityController<PlayerActivityUrl> controller;

    /** 60 s of 8 kHz 8-bit mono silence. */
    private static byte[] wav() {
        // One byte per sample at 8000 samples a second: 8000 × 60 = 480000 data bytes.
        int samples = 8000 * 60;
        // 44 bytes for the RIFF header written below, then the samples; WAV fields are
        // little-endian.
        ByteBuffer b = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes: the 36 header bytes left plus
        // 480000 data bytes.
        b.put("RIFF".getBytes()).putInt(36 + samples).put("WAVE".getBytes());
        // The fmt chunk: 16 bytes long, format 1 (PCM), 1 channel, 8000 samples a second, 8000
        // bytes a second, 1 byte per frame, 8 bits per sample.
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8);
        // The data chunk header, with its length in bytes.
        b.put("data".getBytes()).putInt(samples);
        // 128 is the midpoint of unsigned 8-bit PCM, so every sample is silence.
        for (int i = 0; i < samples; i++) b.put((byte) 128);
        return b.array();
    }

    @Before
    public void serve() throws Exception {
        byte[] body = wav();
        // Port 0 lets the system pick a free port, which is read back below to build url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/clip.wav", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "audio/wav");
            // The declared length equals the body's size, so the client can tell where the stream
            // ends.
            exchange.sendResponseHeaders(200, body.length);
            // Robolectric's audio track plays what it is given at once, so the clip is sent at ten times its
            // rate (6 s): the player is ready well before it can reach the end, even on a loaded machine.
            try (OutputStream out = exchange.getResponseBody()) {
                // Chunks of 8000 bytes every 100 ms make 80000 bytes a second. The 480044 bytes go
                // out in 61 writes, the last of them 44 bytes.
                for (int off = 0; off < body.length; off += 8000) {
                    out.write(body, off, Math.min(8000, body.length - off));
                    out.flush();
                    Thread.sleep(100);
                }
            } catch (InterruptedException e) {
                // Sets the interrupt flag again, so the server thread still sees the interruption
                // once the body stream is closed.
                Thread.currentThread().interrupt();
            }
        });
        // A cached pool runs each exchange on its own thread, so the slow response does not hold
        // up other requests.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/clip.wav";
    }

    @After
    public void stop() {
        // Only open sets controller, so tests that never open the player skip this step. The
        // activity is torn down before the server stops.
        if (controller != null) controller.pause().stop().destroy();
        server.stop(0);
    }

    private PlayerActivityUrl open() {
        // An explicit component, made of the app's package and the activity's class name, plus the
        // videosUrl extra that the activity plays.
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName(
                "com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer",
                PlayerActivityUrl.class.getName()).putExtra("videosUrl", url);
        controller = Robolectric.buildActivity(PlayerActivityUrl.class, intent).setup();
        return controller.get();
    }

    /** Runs the main looper, and the clock with it, until the player is ready, at most 30 s. */
    private static void awaitReady(SimpleExoPlayer player) throws InterruptedException {
        // Each round sleeps 50 ms of real time so the player's loader threads can read from the
        // server. It then advances the looper clock by 50 ms so main-thread work and timers move
        // on too.
        for (int i = 0; i < 600 && player.getPlaybackState() != Player.STATE_READY; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Fails the test if the player is still not ready after the last round.
        assertEquals(Player.STATE_READY, player.getPlaybackState());
    }

    @Test
    public void urlDialogChecksTheUrl() {
        // A bare AppCompatActivity is enough to host the dialog, so the player screen is not
        // involved.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> started = new ArrayList<>();
        ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
        // An in-memory Room database with main-thread queries allowed backs the repository that
        // DialogHelper is built on.
        AppDb db = Room.inMemoryDatabaseBuilder(app, AppDb.class).allowMainThreadQueries().build();
        // The callback records each URL the dialog accepts, so an empty list means none was passed
        // on.
        new DialogHelper(new PlaylistRepository(db.getDao(), app, new SharedPrefsStore(app))).networkCredentialsDialog(activity, "t", "d", "h", "bad url", "cancel", "ok", s -> {
            started.add(s);
            return Unit.INSTANCE;
        });
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.editText);
        TextView error = dialog.findViewById(R.id.errorText);
        // Invalid input must show the error text, keep the dialog open and call nothing.
        edit.setText("not a url");
        dialog.findViewById(R.id.btn2).performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(dialog.isShowing());
        assertTrue(started.isEmpty());

        // The server's own URL is accepted: it is passed once to the callback and the dialog is
        // dismissed.
        edit.setText(url);
        dialog.findViewById(R.id.btn2).performClick();
        assertEquals(List.of(url), started);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void playsTheStreamAndItsControlsDriveThePlayer() throws Exception {
        PlayerActivityUrl activity = open();
        SimpleExoPlayer player = activity.player;
        assertEquals(url, player.getCurrentMediaItem().playbackProperties.uri.toString());
        // A state other than idle means preparation started during setup, before any waiting.
        assertNotEquals(Player.STATE_IDLE, player.getPlaybackState());
        awaitReady(player);
        assertTrue(player.getPlayWhenReady());

        activity.findViewById(R.id.playPauseBtn).performClick();
        assertFalse(player.getPlayWhenReady());

        // From 5000 ms, fast forward lands on 15000 and rewind goes back to 5000, a 10-second step
        // each way.
        player.seekTo(5000);
        activity.findViewById(R.id.fastForwardBtn).performClick();
        assertEquals(15000, player.getCurrentPosition());
        activity.findViewById(R.id.fastRewindBtn).performClick();
        assertEquals(5000, player.getCurrentPosition());

        activity.findViewById(R.id.playPauseBtn).performClick();
        assertTrue(player.getPlayWhenReady());

        activity.onOptionClick(new OptionButtons("speed", R.drawable.play_icon, 6, false));
        RecyclerView picker = ShadowDialog.getLatestDialog().findViewById(R.id.pickerRecyclerView);
        // The picker settling on position 2, speed value 3
        ((Function1<Integer, Unit>) ((PickerLayoutManagerCycle) picker.getLayoutManager()).getSelectionHolder()).invoke(2);
        assertEquals(1.2f, player.getPlaybackParameters().speed, 0.001f);
    }

    @Test
    public void aspectButtonCyclesThroughZoomBackToFit() {
        PlayerActivityUrl activity = open();
        View button = activity.findViewById(R.id.fullScreenBtn);
        TextView message = activity.findViewById(R.id.videoAspectRatioText);
        // Fit → Stretch → Zoom → Fit
        button.performClick();
        button.performClick();
        assertEquals(activity.getString(R.string.zoom), message.getText().toString());
        button.performClick();
        // The third click brings back Fit, both in the message text and in the PlayerView's resize
        // mode.
        assertEquals(activity.getString(R.string.fit), message.getText().toString());
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, ((PlayerView) activity.findViewById(R.id.playerView)).getResizeMode());
    }

    @Test
    public void pictureInPictureTakesTheStreamAndHandsItBack() throws Exception {
        PlayerActivityUrl activity = open();
        awaitReady(activity.player);
        // Pauses and seeks to 7000 ms, so the position handed over is known.
        activity.findViewById(R.id.playPauseBtn).performClick();
        activity.player.seekTo(7000);
        // Without the overlay permission a dialog asks for it: its X opens nothing, Continue the settings.
        activity.findViewById(R.id.pictureInPicture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.closeButton).performClick();
        // The X path starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.pictureInPicture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.continueBtn).performClick();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        // With the permission granted, the same button finishes the screen and starts the service,
        // with the URL in videoObjectToPlayed.
        ShadowSettings.setCanDrawOverlays(true);
        activity.findViewById(R.id.pictureInPicture).performClick();
        assertTrue(activity.isFinishing());
        Intent toService = shadowOf(activity).getNextStartedService();
        assertEquals(url, toService.getStringExtra("videoObjectToPlayed"));

        ServiceController<PictureInPictureNetworkStreamService> service =
                Robolectric.buildService(PictureInPictureNetworkStreamService.class, toService).create().startCommand(0, 1);
        WindowManager windowManager = (WindowManager) service.get().getSystemService(Context.WINDOW_SERVICE);
        // The shadow window manager lists the views added to it; the test takes the last one as
        // the service's overlay.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
        windows.get(windows.size() - 1).findViewById(R.id.pipFullScreenBtn).performClick();
        // The start is read from the application's shadow, where the service's activity start is
        // recorded.
        Intent back = shadowOf((Application) service.get().getApplicationContext()).getNextStartedActivity();
        assertEquals("openFromPip", back.getStringExtra("intentType"));
        // The position carried back is the 7000 ms set before the hand-off.
        assertEquals(7000, back.getLongExtra("videoPosition", 0));
        // The first activity is torn down and a new one is created from the returned intent. After
        // create alone, the player already sits at 7000 ms.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(PlayerActivityUrl.class, back).create();
        assertEquals(7000, controller.get().player.getCurrentPosition());
        controller.start().resume().visible();
        // The service is destroyed last, so it does not outlive the test.
        service.destroy();
    }
}
