/*
 * Keeps two radio buttons mutually exclusive by hand and shows the custom subtitle name field only
 * for custom search. Index 0 belongs to the file-name option: it checks that button, unchecks the
 * custom one and hides the field. Every other index does the reverse and shows the field.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import kotlin.jvm.internal.Intrinsics;

public final class SearchModeClickListener implements View.OnClickListener {
    public final EditText customSubNameField;
    public final int index;

    public final RadioButton searchFileNameButton;
    public final RadioButton customSearchButton;

    public SearchModeClickListener(RadioButton radioButton, RadioButton customSearchRadioButton, EditText editText, int index) {
        this.index = index;
        this.searchFileNameButton = radioButton;
        this.customSearchButton = customSearchRadioButton;
        this.customSubNameField = editText;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        // Despite their names, the local selectedDecoder is the custom name EditText and callBack
        // is the file-name RadioButton.
        View selectedDecoder = this.customSubNameField;
        CompoundButton compoundButton = this.customSearchButton;
        CompoundButton callBack = this.searchFileNameButton;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(callBack, "$searchFileName");
                Intrinsics.checkNotNullParameter(compoundButton, "$customSearch");
                Intrinsics.checkNotNullParameter(selectedDecoder, "$customSubName");
                callBack.setChecked(true);
                compoundButton.setChecked(false);
                // 8 is View.GONE, so the hidden field takes no layout space; the 0 in the other
                // branch is View.VISIBLE.
                selectedDecoder.setVisibility(8);
                return;
            default:
                Intrinsics.checkNotNullParameter(callBack, "$searchFileName");
                Intrinsics.checkNotNullParameter(compoundButton, "$customSearch");
                Intrinsics.checkNotNullParameter(selectedDecoder, "$customSubName");
                callBack.setChecked(false);
                compoundButton.setChecked(true);
                selectedDecoder.setVisibility(0);
                return;
        }
    }
}
