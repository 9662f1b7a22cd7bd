package app.listeners;

import android.view.View;

import app.ui.media.AddToPlaylistFragment;
import com.example.videoplayer.views.activities.SettingsActivity;

/**
 * Click listener whose every kind returns without acting. Views using it get no behaviour from
 * clicks.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int kind;

    public ClickActionListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = SettingsActivity.DEFAULT_ID;
                return;
            case 1:
                int i2 = AddToPlaylistFragment.DEFAULT_ID;
                return;
            default:
                return;
        }
    }
}
