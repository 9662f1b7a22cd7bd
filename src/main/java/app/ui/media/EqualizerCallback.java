package app.ui.media;

import app.interfaces.ActionCallback;

/**
 * Callback for the equalizer screen; kind selects the action.
 */
public final class EqualizerCallback implements ActionCallback {


    /**
     * Fixed at construction together with the owner.
     */
    public final int kind;
    public final EqualizerFragment owner;

    public EqualizerCallback(EqualizerFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

}
