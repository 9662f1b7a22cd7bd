/*
 * Coroutine body that updates the player UI during a swipe seek. It first shows the last update
 * time in the position text. When an event is present and the seek offset is non-zero, it then
 * reveals the swipe overlay if needed. It also stores the new position on the activity and writes
 * a signed offset label plus the formatted new position into the seek texts and the position text.
 * Failures inside that second stage are caught and printed, while a missing binding at the first
 * step propagates.
 */
package app.listeners;

import kotlin.ResultKt;

import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.databinding.ControlsBinding;
import app.databinding.PlayerActivityBinding;

import com.example.videoplayer.views.activities.PlayerActivityVp;

import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import utils.AppUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SwipeSeekUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerActivityVp $activity;
    /**
     * Null means there is no gesture to report, so only the first position-text update runs.
     */
    public final MotionEvent $event;
    /**
     * Copied into the activity's lastPositionMs, and every later text in the body is formatted
     * from that field.
     */
    public final long $newPos;
    /**
     * Signed offset shown in the bracketed label. Zero skips the whole seek-display stage.
     */
    public final int $seekTime;

    public SwipeSeekUpdater(
            PlayerActivityVp playerActivityVp,
            MotionEvent motionEvent,
            int seekTime,
            long newPos,
            Continuation continuation) {
        super(2, continuation);
        this.$activity = playerActivityVp;
        this.$event = motionEvent;
        this.$seekTime = seekTime;
        this.$newPos = newPos;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SwipeSeekUpdater(
                this.$activity,
                this.$event,
                this.$seekTime,
                this.$newPos,
                continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SwipeSeekUpdater) create((CoroutineScope) obj, (Continuation) obj2)).
                invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String seekText;
        ResultKt.throwOnFailure(obj);
        PlayerActivityBinding playerActivityBinding = this.$activity.binding;
        if (playerActivityBinding != null) {
            ((ControlsBinding) playerActivityBinding.controls).positionText.setText(
                    AppUtils.formatTime(this.$activity.lastUpdateTimeMs));
            if (this.$event != null) {
                long newPosition = this.$newPos;
                int seekTime = this.$seekTime;
                if (seekTime != 0) {
                    // Inside this try, the uninitialized-binding exception is an Exception too, so
                    // it is caught and printed instead of propagating.
                    try {
                        // Single-digit seconds (positive or negative) get a leading zero
                        boolean singleDigit = false;
                        if ((1 <= seekTime && seekTime < 10) || CollectionsKt.contains(
                                new IntRange(-9, -1), seekTime)) {
                            singleDigit = true;
                        }
                        // Offset 5 gets "00:0", which gives "00:05". Offset 12 gets "00:", which
                        // gives "00:12".
                        String prefix = singleDigit ? "00:0" : "00:";
                        PlayerActivityBinding playerActivityBinding2 = this.$activity.binding;
                        if (playerActivityBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else if (((LinearLayout) playerActivityBinding2.swipeToForwardLayout).getVisibility() == 8 &&
                        !this.$activity.hasScrolled) {
                            PlayerActivityBinding playerActivityBinding3 = this.$activity.binding;
                            if (playerActivityBinding3 != null) {
                                LinearLayout linearLayout =
                                        (LinearLayout) playerActivityBinding3.swipeToForwardLayout;
                                Intrinsics.checkNotNullExpressionValue(linearLayout,
                                        "binding.swipeToForwardLayout");
                                linearLayout.setVisibility(0);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        // Offset 5 becomes "+00:05".
                        if (this.$seekTime > 0) {
                            StringBuilder sb = new StringBuilder();
                            sb.append('+');
                            sb.append(prefix);
                            sb.append(this.$seekTime);
                            seekText = sb.toString();
                        } else {
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append('-');
                            sb2.append(prefix);
                            // The minus sign is stripped and written once in front, so -7 becomes
                            // "-00:07" instead of "-00:0-7".
                            sb2.append(StringsKt.removePrefix(String.valueOf(this.$seekTime), "-"));
                            seekText = sb2.toString();
                        }
                        // Stored before the texts are formatted, because each text reads
                        // lastPositionMs back from the activity.
                        this.$activity.lastPositionMs = newPosition;
                        PlayerActivityBinding playerActivityBinding4 = this.$activity.binding;
                        if (playerActivityBinding4 != null) {
                            TextView textView = (TextView) playerActivityBinding4.seekInfoText;
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append('[');
                            sb3.append(seekText);
                            sb3.append(']');
                            // For offset 5 the label reads "[+00:05]".
                            textView.setText(sb3.toString());
                            PlayerActivityBinding playerActivityBinding5 = this.$activity.binding;
                            if (playerActivityBinding5 != null) {
                                ((TextView) playerActivityBinding5.seekTimeText).setText(
                                        AppUtils.formatDuration(this.$activity.lastPositionMs));
                                PlayerActivityBinding playerActivityBinding6 = this.$activity.binding;
                                if (playerActivityBinding6 != null) {
                                    ((ControlsBinding) playerActivityBinding6.controls).positionText.setText(
                                            AppUtils.formatTime(this.$activity.lastPositionMs));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } catch (Exception e) {
                        // Errors are printed and then dropped. The body still returns Unit, so the
                        // coroutine completes normally.
                        e.printStackTrace();
                    }
                }
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
