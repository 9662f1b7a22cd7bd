/*
 * Reacts to home-screen page changes. It applies a pending refresh once, hides the selection state
 * on the first two pages, and shows the seekBar and bufferingView views only on page 1. A missing
 * binding raises the Kotlin uninitialized-property exception for "binding".
 */
package app.listeners;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import databinding.ActivityHomeScreenBinding;

import com.example.videoplayer.views.activities.HomeScreen;

import kotlin.jvm.internal.Intrinsics;

public final class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    public final HomeScreen screen;
    public HomePageChangeListener(HomeScreen h) {
        screen = h;
    }

    @Override
    public final void onPageSelected(int index) {
        // The flag is pushed into the rename result and then cleared, so the refresh fires only on
        // the first page change after it is set.
        if (screen.shouldRefresh) {
            screen.getLibraryViewModel().getRenameResult().setValue(screen.shouldRefresh);
            screen.shouldRefresh = false;
        }
        // Both page 0 and page 1 call hideSelection with the same argument.
        if (index == 0 || index == 1) {
            screen.hideSelection(1);
        }
        // Visibility 0 is VISIBLE and 8 is GONE. Page 1 shows both views and every other page
        // removes them from layout.
        if (index == 1) {
            ActivityHomeScreenBinding pl = screen.binding;
            if (pl != null) {
                ((AppCompatImageView)pl.seekBar).setVisibility(0);
                ActivityHomeScreenBinding pl1 = screen.binding;
                if (pl1 != null) {
                    ((AppCompatImageView)pl1.bufferingView).setVisibility(0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            ActivityHomeScreenBinding pl2 = screen.binding;
            if (pl2 != null) {
                ((AppCompatImageView)pl2.seekBar).setVisibility(8);
                ActivityHomeScreenBinding pl3 = screen.binding;
                if (pl3 != null) {
                    ((AppCompatImageView)pl3.bufferingView).setVisibility(8);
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
