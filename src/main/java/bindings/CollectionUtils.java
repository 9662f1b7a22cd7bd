package bindings;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Holds a row of the language screen (item_language_screen): the root and its radio button.
 */
public final class CollectionUtils {
    public final ConstraintLayout root;

    public final MaterialRadioButton radioButton;

    /**
     * The variant is not stored; the language adapter always passes 10.
     */
    public CollectionUtils(int variant, ConstraintLayout rootView, MaterialRadioButton radioButton) {
        this.root = rootView;
        this.radioButton = radioButton;
    }
}
