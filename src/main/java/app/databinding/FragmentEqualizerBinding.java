/*
 * Holds the equalizer screen's views, which the caller passes in, under two sets of names. The
 * first set follows the layout ids. The constructor then assigns the second set from the same
 * parameters, so slider0 and controller3D, or enableSwitch and equalizerSwitch, are one object
 * each. The root is kept as rootView and returned by getRoot.
 */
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
    /** The names LambdaDispatcher's equalizer kind uses for the same views. */
    public final ConstraintLayout actionButton;
    public final SwitchCompat enableSwitch;
    public final TextView presetButton0;
    public final TextView presetButton1;
    public final TextView presetButton2;
    public final TextView presetButton3;
    public final AppCompatImageView presetButton4;
    public final AnalogController slider0;
    public final AnalogController slider1;

    /**
     * Nothing here checks for null; a null argument leaves both its field and its alias null.
     */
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
        // actionButton is parentLayout. presetButton0 to 3 are normal, jazz, pop and hiphop in
        // that order. presetButton4 is the back icon, typed AppCompatImageView. slider0 and
        // slider1 are the 3D and bass knobs. Swapping two of these lines silently swaps views for
        // code that uses the second names.
        this.actionButton = parentLayout;
        this.enableSwitch = equalizerSwitch;
        this.presetButton0 = normal;
        this.presetButton1 = jazz;
        this.presetButton2 = pop;
        this.presetButton3 = hiphop;
        this.presetButton4 = backIcon;
        this.slider0 = controller3D;
        this.slider1 = controllerBass;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
