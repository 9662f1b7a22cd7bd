/*
 * Coroutine body with the same steps as ShowVideoDialogJob: it clears the videos fragment's
 * selection for the captured activity. create binds a copy of the fragment and activity to the
 * given continuation, and invoke runs that copy's invokeSuspend with Unit. invokeSuspend rethrows
 * a failed resume result, then calls clearSelection once and returns Unit without suspending.
 */
package app.ui.media;

import kotlin.ResultKt;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowVideoDialogJobAlt extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Activity activity;
    public final VideosFragment fragment;

    public ShowVideoDialogJobAlt(VideosFragment videosFragment, Activity activity, Continuation continuation) {
        super(2, continuation);
        this.fragment = videosFragment;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowVideoDialogJobAlt(this.fragment, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowVideoDialogJobAlt) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int defaultIndex = VideosFragment.DEFAULT_INDEX;
        this.fragment.clearSelection(this.activity);
        return Unit.INSTANCE;
    }
}
