/*
 * Lists languages as radio-button rows. Each row's checked state and label come straight from its
 * GenericModel, so which language appears chosen depends on the models' selected flags. Binding
 * never reads selectedPosition. Row taps are passed to a DispatchClickListener that holds this
 * adapter and the tapped holder, and that listener acts on the adapter's state.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.example.videoplayer.others.models.GenericModel;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import bindings.CollectionUtils;
import app.ui.DispatchClickListener;

public final class LanguagesAdapter extends RecyclerView.Adapter {
    /**
     * One GenericModel per row. Nothing in this class fills it, so the owner adds the models and
     * notifies the adapter.
     */
    public final ArrayList languagesList = new ArrayList();
    public int selectedPosition;

    @Override
    public final int getItemCount() {
        return this.languagesList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LanguageViewHolder2 languageViewHolder2 = (LanguageViewHolder2) viewHolder;
        Intrinsics.checkNotNullParameter(languageViewHolder2, "holder");
        // The model is read by the holder's absolute position, not by the position argument.
        Object entry = this.languagesList.get(languageViewHolder2.getAbsoluteAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(entry, "languagesList[holder.absoluteAdapterPosition]");
        GenericModel genericModel = (GenericModel) entry;
        ((MaterialRadioButton) languageViewHolder2.binding.radioButton).setChecked(genericModel.isSelected());
        ((MaterialRadioButton) languageViewHolder2.binding.radioButton).setText(genericModel.getName());
        // The listener is replaced on every bind so it always refers to the holder's current row;
        // 7 selects its branch.
        languageViewHolder2.itemView.setOnClickListener(new DispatchClickListener(7, this, languageViewHolder2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_language_screen, viewGroup, false);
        MaterialRadioButton materialRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(view, R.id.rbLanguage);
        if (materialRadioButton != null) {
            // The root must be a ConstraintLayout; the radio button becomes the binding's
            // radioButton, which onBindViewHolder casts back to MaterialRadioButton.
            return new LanguageViewHolder2(new CollectionUtils(10, (ConstraintLayout) view, materialRadioButton));
        }
        // Thrown when item_language_screen has no rbLanguage child; the message names that
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rbLanguage)));
    }
}
