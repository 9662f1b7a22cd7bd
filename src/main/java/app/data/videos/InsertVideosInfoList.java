/*
 * Coroutine body that passes its captured list of path strings to dao.deleteVideosByPaths and
 * completes with Unit. It never suspends, so the DAO call runs inside the single invokeSuspend
 * call.
 */
package app.data.videos;

import kotlin.ResultKt;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import util.AppUtils;

public final class InsertVideosInfoList extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * The list is handed to the DAO as is; every instance that create makes shares this same list
     * object.
     */
    public final ArrayList<String> $videos;
    public final PlaylistRepository this$0;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((InsertVideosInfoList) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new InsertVideosInfoList(this.this$0, this.$videos, continuation);
    }

    public InsertVideosInfoList(PlaylistRepository playlistRepository, ArrayList<String> list, Continuation continuation) {
        super(2, continuation);
        this.this$0 = playlistRepository;
        this.$videos = list;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        // Any exception from deleteVideosByPaths is not caught here and fails the coroutine.
        this.this$0.dao.deleteVideosByPaths(this.$videos);
        return Unit.INSTANCE;
    }
}
