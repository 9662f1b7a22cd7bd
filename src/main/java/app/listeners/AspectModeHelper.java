package app.listeners;

import com.example.videoplayer.others.enums.EnumsInt;

/**
 * The player's aspect modes as the indices VideoSizeUpdater switches on: 0 fit, 1 zoom (fill),
 * 2 stretch, 3 16:9, 4 4:3; any other mode gives 5, the video's own size.
 */
public final class AspectModeHelper {
    private AspectModeHelper() {
    }

    public static int getModeIndex(int aspectMode) {
        if (aspectMode == EnumsInt.FIT_SCREEN.getValue()) return 0;
        if (aspectMode == EnumsInt.ZOOM_SCREEN.getValue()) return 1;
        if (aspectMode == EnumsInt.STRETCH_SCREEN.getValue()) return 2;
        if (aspectMode == EnumsInt.MODE16_9.getValue()) return 3;
        if (aspectMode == EnumsInt.MODE4_3.getValue()) return 4;
        return 5;
    }
}
