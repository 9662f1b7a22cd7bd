package app.models;

/**
 * The saved equalizer state, stored as JSON under "videoEqualizer": the preset, the five band
 * levels (seekbarPos) and bar positions (seekbarProgress), and the 3D and bass knob positions.
 */
public final class EqualizerPreset {
    public int presetPos;
    public int[] seekbarPos = new int[5];
    public int[] seekbarProgress = new int[5];
    public int controller3DProgress;
    public int bassProgress;
}
