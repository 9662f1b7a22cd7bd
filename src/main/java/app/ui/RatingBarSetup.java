/*
 * Reads the star count of a SimpleRatingBar and builds a BounceInterpolator during construction,
 * keeping neither in a field.
 */
package app.ui;

import android.view.animation.BounceInterpolator;

import com.example.videoplayer.others.otherClasses.SimpleRatingBar;

public final class RatingBarSetup {
    public RatingBarSetup(SimpleRatingBar ratingBar) {
        BounceInterpolator bounce = new BounceInterpolator();
        int numberOfStars = ratingBar.getNumberOfStars();
    }
}
