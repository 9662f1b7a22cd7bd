/*
 * Holds a thumbnail row's views exactly as passed in: root, thumbnail, title, badge and duration;
 * no lookup happens here. The thumbnail is stored under both thumbnailImage and thumbnail, so
 * either name reads the same view.
 */
package app.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class ThumbnailRowBinding {

    public final ConstraintLayout root;

    public final AppCompatImageView badgeImage;

    public final TextView durationText;

    public final ShapeableImageView thumbnailImage;

    public final TextView titleText;

    /** The playlist lists' name for thumbnailImage. */
    public final ShapeableImageView thumbnail;

    public ThumbnailRowBinding(ConstraintLayout rootView, ShapeableImageView thumbnailImage, TextView titleText, AppCompatImageView badgeImage, TextView durationText, int variant) {
        this.root = rootView;
        this.thumbnailImage = thumbnailImage;
        this.thumbnail = thumbnailImage;
        this.titleText = titleText;
        this.badgeImage = badgeImage;
        this.durationText = durationText;
    }
}
