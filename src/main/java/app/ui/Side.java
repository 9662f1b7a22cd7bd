/*
 * Two sides whose index equals their ordinal: Left is 0, Right is 1.
 */
package app.ui;

public enum Side {
    Left(0),
    Right(1);

    public final int index;

    private Side(int index) {
        this.index = index;
    }
}
