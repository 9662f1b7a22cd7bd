package app.interfaces;

/**
 * Receives the new position of a knob (AnalogController) each time the user turns it.
 */
public interface ActionCallback {
    void onProgressChanged(int progress);
}
