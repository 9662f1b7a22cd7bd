package app.listeners;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import app.databinding.ActivityHomeScreenBinding;

import com.example.videoplayer.views.activities.HomeScreen;

import kotlin.jvm.internal.Intrinsics;

/**
 * Page 1 shows the sorting and layout buttons and every other page hides them (0 is VISIBLE,
 * 8 is GONE).
 */
public final class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    public final HomeScreen screen;
    public HomePageChangeListener(HomeScreen h) {
        screen = h;
    }

    @Override
    public final void onPageSelected(int index) {
        // A pending refresh is pushed through renameResult on the next page change and then
        // cleared, so it fires only once.
        if (screen.getShouldRefresh()) {
            screen.getHomeViewModel().getRenameResult().setValue(screen.getShouldRefresh());
            screen.setShouldRefresh(false);
        }
        // Pages 0 and 1 both call hideSelection(1); other pages leave it alone.
        if (index == 0 || index == 1) {
            screen.hideSelection(1);
        }
        if (index == 1) {
            ActivityHomeScreenBinding pl = screen.getBinding();
            if (pl != null) {
                pl.sortingButton.setVisibility(0);
                ActivityHomeScreenBinding pl1 = screen.getBinding();
                if (pl1 != null) {
                    pl1.layoutSelectionButton.setVisibility(0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            ActivityHomeScreenBinding pl2 = screen.getBinding();
            if (pl2 != null) {
                pl2.sortingButton.setVisibility(8);
                ActivityHomeScreenBinding pl3 = screen.getBinding();
                if (pl3 != null) {
                    pl3.layoutSelectionButton.setVisibility(8);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
