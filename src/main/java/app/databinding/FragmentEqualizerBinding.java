package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.videoplayer.others.equalizer.AnalogController;

/**
 * Views of fragment_equalizer that EqualizerFragment keeps: the knobs, the switch, the four preset
 * buttons and the back icon. The root is a ConstraintLayout.
 */
public final class FragmentEqualizerBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageView backIcon;
    public final AnalogController controller3D;
    public final AnalogController controllerBass;
    public final SwitchCompat equalizerSwitch;
    public final TextView hiphop;
    public final TextView jazz;
    public final TextView normal;
    public final ConstraintLayout parentLayout;
    public final TextView pop;
    public final View view;

    public FragmentEqualizerBinding(ConstraintLayout rootView, AppCompatImageView backIcon, AnalogController controller3D, AnalogController controllerBass, SwitchCompat equalizerSwitch, TextView hiphop, TextView jazz, TextView normal, ConstraintLayout parentLayout, TextView pop, View view) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.controller3D = controller3D;
        this.controllerBass = controllerBass;
        this.equalizerSwitch = equalizerSwitch;
        this.hiphop = hiphop;
        this.jazz = jazz;
        this.normal = normal;
        this.parentLayout = parentLayout;
        this.pop = pop;
        this.view = view;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
