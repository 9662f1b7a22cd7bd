/*
 * Shows a list of GenericModel entries as radio-button rows, each inflated from the item_language
 * layout. The viewType given at construction decides the holder class, not the value RecyclerView
 * passes in: 0 makes LanguageViewHolder rows and any other value makes ViewHolderStatistics rows.
 * Each bind copies the entry's name and selected flag onto the row's RadioButton and installs a
 * DispatchClickListener that carries this adapter and the row's holder.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.videoplayer.others.models.GenericModel;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import common.LanguageRowBinding;
import app.ui.DispatchClickListener;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed for the adapter's life. onCreateViewHolder and onBindViewHolder both switch on it, so
     * each value always pairs one holder class with its matching bind branch.
     */
    public final int viewType;
    public final ArrayList<GenericModel> languages;
    public final Function1 listener;


    /**
     * Both branches store the same list and function, so viewType only changes which holder is
     * created and bound. The list is kept by reference, so the caller's later changes show up
     * after a notify call.
     */
    public LanguageListAdapter(ArrayList<GenericModel> languages, Function1 listener, int viewType) {
        this.viewType = viewType;
        if (viewType != 1) {
            this.languages = languages;
            this.listener = listener;
        } else {
            this.languages = languages;
            this.listener = listener;
        }
    }

    @Override
    public int getItemCount() {
        // Every branch returns the list size, so the row count does not depend on viewType.
        switch (viewType) {
            case 0:
                return languages.size();
            default:
                return languages.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType parameter is ignored and the adapter-wide field picks the holder, so all
        // rows of one adapter use the same class.
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                // This binding only supplies the root view; the holder constructor binds the same
                // view again for its own use.
                ConstraintLayout constraintLayout = (ConstraintLayout) LanguageRowBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false)).root;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "inflate(\n               \u2026 false\n            ).root");
                return new LanguageViewHolder(constraintLayout);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                ConstraintLayout constraintLayout3 = (ConstraintLayout) LanguageRowBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false)).root;
                Intrinsics.checkNotNullExpressionValue(constraintLayout3, "inflate(\n               \u2026ext), parent, false).root");
                return new ViewHolderStatistics(constraintLayout3);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(holder, "holder");

                // Reads the entry at the holder's absolute adapter position rather than the
                // position argument. The not-null check throws if the list holds null there.
                Object obj = languages.get(holder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(obj, "languagesList[holder.absoluteAdapterPosition]");
                // The checked state is set from isSelected on every bind, so a recycled
                // RadioButton never keeps the previous entry's state.
                GenericModel language = (GenericModel) obj;


                ((RadioButton) ((LanguageViewHolder) holder).binding.button).setText(language.getName());


                ((RadioButton) ((LanguageViewHolder) holder).binding.button).setChecked(language.isSelected());


                ((RadioButton) ((LanguageViewHolder) holder).binding.button).setOnClickListener(new DispatchClickListener(4, this, (LanguageViewHolder) holder));


                break;
            default:
                Intrinsics.checkNotNullParameter(holder, "holder");

                Object obj3 = languages.get(holder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(obj3, "languagesList[holder.absoluteAdapterPosition]");
                GenericModel language3 = (GenericModel) obj3;


                ((RadioButton) ((ViewHolderStatistics) holder).binding.button).setText(language3.getName());


                ((RadioButton) ((ViewHolderStatistics) holder).binding.button).setChecked(language3.isSelected());


                ((RadioButton) ((ViewHolderStatistics) holder).binding.button).setOnClickListener(new DispatchClickListener(6, this, (ViewHolderStatistics) holder));


                break;
        }
    }


}
