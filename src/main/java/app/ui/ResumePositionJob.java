/*
 * Coroutine body that saves a playback position for the controller's current video: invoke builds
 * a fresh copy through create and runs invokeSuspend, which picks the position, then stores it
 * through the repository only when the resume preference is on and a current video is set.
 */
package app.ui;

import app.player.MediaPlayerWrapper;
import com.example.videoplayer.data.appDb.VideosInfo;
import com.example.videoplayer.others.enums.EnumsString;

public final class ResumePositionJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    
    public final PipPlayerController owner;
    
    public final boolean resetPosition;
    public final MediaPlayerWrapper positionProvider;
    
    
    public ResumePositionJob(PipPlayerController owner,boolean resetPosition,MediaPlayerWrapper positionProvider, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.resetPosition = resetPosition;
        this.positionProvider = positionProvider;
    }
    
    @Override public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Each run gets a new instance carrying the same three values and the new continuation.
        return new ResumePositionJob(owner,resetPosition,positionProvider, completion);
    }
    
    @Override public final Object invoke(Object value1, Object value2) {
        return ((ResumePositionJob) create((kotlinx.coroutines.CoroutineScope) value1, (kotlin.coroutines.Continuation) value2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
    
    @Override public final Object invokeSuspend(Object data) {
        util.AppUtils.throwOnFailure(data);
        // resetPosition saves 0 instead of the player's current position; the position is read
        // even when the preference check below then skips the save.
        final long positionMs = resetPosition ? 0 : positionProvider.getCurrentPosition();
        if (owner.tinyDb.getBooleanDefaultTrue(EnumsString.RESUME_PREFERENCES.getValue())) {
            VideosInfo currentVideoInfo = owner.currentVideo;
            if(currentVideoInfo!=null) {
                final String videoPath = currentVideoInfo.getVideoPath();
                owner.appRepository.savePlaybackPosition(positionMs,false,videoPath);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
    
}
