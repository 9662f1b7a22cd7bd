package app.ui;

import app.player.MediaPlayerWrapper;
import com.example.videoplayer.data.appDb.VideosInfo;
import com.example.videoplayer.others.enums.EnumsString;

/**
 * Saves the current playback position for the owner's current video when resuming is enabled.
 */
public final class ResumePositionJob extends wb.g_2 implements bc.c_2 {
    
    public final PipPlayerController owner;
    
    public final boolean resetPosition;
    public final MediaPlayerWrapper positionProvider;
    
    
    public ResumePositionJob(PipPlayerController owner,boolean resetPosition,MediaPlayerWrapper positionProvider, ub.d_2 continuation) {
        super(2, continuation);
        this.owner = owner;
        this.resetPosition = resetPosition;
        this.positionProvider = positionProvider;
    }
    
    /**
     * Copies all fields into a fresh job, so each run starts from its own instance.
     */
    @Override public final ub.d_2 create(Object value, ub.d_2 completion) {
        return new ResumePositionJob(owner,resetPosition,positionProvider, completion);
    }
    
    @Override public final Object invoke(Object value1, Object value2) {
        return ((ResumePositionJob) create((ke.y_2) value1, (ub.d_2) value2)).invokeSuspend(qb.a0_2.a);
    }
    
    @Override public final Object invokeSuspend(Object data) {
        n2.f_2.X0(data);
        // A reset stores 0 instead of the player's current position.
        final long positionMs = resetPosition ? 0 : positionProvider.getCurrentPosition();
        // Nothing is saved when the resume preference is off or no video is current.
        if (owner.tinyDb.getBooleanDefaultTrue(EnumsString.RESUME_PREFERENCES.getValue())) {
            VideosInfo currentVideoInfo = owner.currentVideo;
            if(currentVideoInfo!=null) {
                final String videoPath = currentVideoInfo.getVideoPath();
                owner.appRepository.savePlaybackPosition(positionMs,false,videoPath);
            }
        }
        return qb.a0_2.a;
    }
    
}
