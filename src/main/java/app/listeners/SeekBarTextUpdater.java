/*
 * Coroutine body run after seek-bar interaction. It writes the formatted seek-bar progress into
 * the controls' position text and restarts the activity's playback job. It restarts the position
 * job only while the controls are visible. A null binding raises the uninitialized-property
 * exception before any job is restarted.
 */
package app.listeners;

import kotlin.ResultKt;

import android.widget.SeekBar;

import app.databinding.ControlsBinding;
import app.databinding.PlayerActivityBinding;

import com.example.videoplayer.views.activities.PlayerActivityVp;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import utils.AppUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SeekBarTextUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerActivityVp $activity;
    public final SeekBar $seekBar;

    public SeekBarTextUpdater(PlayerActivityVp playerActivityVp, SeekBar seekBar, Continuation continuation) {
        super(2, continuation);
        this.$activity = playerActivityVp;
        this.$seekBar = seekBar;

    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets its own copy, carrying the same activity and seek bar.
        return new SeekBarTextUpdater(this.$activity, this.$seekBar, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SeekBarTextUpdater) create((CoroutineScope) obj,
                (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PlayerActivityBinding playerActivityBinding = this.$activity.binding;
        if (playerActivityBinding != null) {
            ((ControlsBinding) playerActivityBinding.controls).positionText.setText(
                    AppUtils.formatTime(this.$seekBar.getProgress()));
            this.$activity.restartPlaybackJob();
            // With the controls hidden, only the playback job is restarted.
            if (this.$activity.isControlsVisible()) {
                this.$activity.restartPositionJob();
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
