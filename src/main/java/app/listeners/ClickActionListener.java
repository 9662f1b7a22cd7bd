/*
 * Click listener that carries an integer kind; onClick switches on it, but every branch, the
 * default included, returns without doing anything for any view.
 */
package app.listeners;

import android.view.View;


public final class ClickActionListener implements View.OnClickListener {
    public final int kind;

    public ClickActionListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
