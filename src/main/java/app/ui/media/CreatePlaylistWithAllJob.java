/*
 * Creates a playlist from the folders screen out of every video in the fragment's pendingItems
 * list. invokeSuspend asks the library repository whether the name is taken. When the name is
 * free, each pending item is passed in list order to addToPlaylist under that name and one success
 * toast follows; when it is taken, nothing is added and the already-available toast shows. create
 * and invoke follow the Kotlin coroutine body pattern, making a copy bound to the continuation and
 * running its invokeSuspend with Unit. pendingItems is read here but not cleared, and
 * DialogClickListener's non-zero type clears it, so the items must still be present when this job
 * runs.
 */
package app.ui.media;

import utils.AppUtils;

import kotlin.ResultKt;

import android.app.Activity;
import android.content.Context;

import com.example.videoplayer.data.appDb.VideosInfo;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import videoplayer.viewmodels.LibraryViewModel;

public final class CreatePlaylistWithAllJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Activity activity;
    public final FoldersFragment fragment;
    public final String playlistName;

    public CreatePlaylistWithAllJob(FoldersFragment foldersFragment, String playlistName, Activity activity, Continuation continuation) {
        super(2, continuation);
        this.fragment     = foldersFragment;
        this.playlistName = playlistName;
        this.activity     = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CreatePlaylistWithAllJob(this.fragment, this.playlistName, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CreatePlaylistWithAllJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int defaultFlag = FoldersFragment.DEFAULT_FLAG;
        FoldersFragment this$0 = fragment;
        LibraryViewModel folderViewModel = this$0.getViewModel();
        folderViewModel.getClass();
        String name = playlistName;
        Intrinsics.checkNotNullParameter(name, "playListName");
        // The name is checked once, before the loop; the loop itself never rechecks it.
        boolean exists = folderViewModel.repository.playlistExists(name);
        Context context = this.activity;
        if (!exists) {
            // An empty pendingItems adds nothing but still shows the success toast.
            Iterator<VideosInfo> it = this$0.pendingItems.iterator();
            while (it.hasNext()) {
                VideosInfo videosInfo = it.next();
                LibraryViewModel viewModel = this$0.getViewModel();
                // A null element throws here, after the items before it have already been passed
                // to addToPlaylist.
                Intrinsics.checkNotNullExpressionValue(videosInfo, "i");
                viewModel.addToPlaylist(videosInfo, name);
            }
            String createdMessage = context.getResources().getString(R.string.playlistCreatedSuccessfully);
            Intrinsics.checkNotNullExpressionValue(createdMessage, "context.resources.getStr\u2026ylistCreatedSuccessfully)");
            AppUtils.showToast(context, createdMessage);
        } else {
            String existsMessage = context.getResources().getString(R.string.playlistAlreadyAvailable);
            Intrinsics.checkNotNullExpressionValue(existsMessage, "context.resources.getStr\u2026playlistAlreadyAvailable)");
            AppUtils.showToast(context, existsMessage);
        }
        return Unit.INSTANCE;
    }
}
