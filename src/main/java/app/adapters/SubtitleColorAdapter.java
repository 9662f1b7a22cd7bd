/*
 * Shows subtitle colour swatches from SubtitleColorModel entries. Each row is inflated from
 * subtitle_colors_row_layout into a GenericRowBinding and wrapped in a SubtitleColorViewHolder,
 * which also receives the adapter's Function1. Binding tints the swatch with the entry's colour
 * and shows the selection circle only for selected entries; clicks go to a DispatchClickListener
 * carrying this adapter and the holder.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.playlist.ActionLambda;
import com.example.videoplayer.others.models.SubtitleColorModel;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;
import app.databinding.GenericRowBinding;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import app.ui.DispatchClickListener;

import java.util.ArrayList;

public final class SubtitleColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final kotlin.jvm.functions.Function1 listener;
    public ArrayList<SubtitleColorModel> colors;
    public int selectedIndex;


    public SubtitleColorAdapter(kotlin.jvm.functions.Function1 listener) {
        super();

        this.listener = listener;

        // The list starts empty, so the adapter shows no rows until colors is filled or replaced.
        colors = new ArrayList<>();


    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.subtitle_colors_row_layout, parent, false);

        // i holds the id of the view about to be looked up, so a null result falls through to an
        // exception naming that view. For example, a missing selectedCircle reports the resource
        // name of R.id.selectedCircle.
        int i = R.id.colorImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.colorImage);

        if (imageView != null) {

            i = R.id.selectedCircle;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(itemView, R.id.selectedCircle);

            if (imageView2 != null) {

                GenericRowBinding binding = new GenericRowBinding((ConstraintLayout) itemView, imageView, imageView2, 13);
                return new SubtitleColorViewHolder(binding, listener);

            }
        }
        String resourceName = itemView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");


        // Reads by the holder's absolute adapter position. The circle below is shown or hidden on
        // every bind, so a recycled row never keeps another entry's mark.
        Object obj = colors.get(holder.getAbsoluteAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(obj, "colorsList[holder.absoluteAdapterPosition]");
        SubtitleColorModel subtitleColor = (SubtitleColorModel) obj;


        // This context resolves getColorCode() as a colour resource id. SRC_IN keeps the swatch
        // image's shape and replaces its colours with that one.
        Context context = ((ImageView) ((SubtitleColorViewHolder) holder).binding.firstChild).getContext();


        ((ImageView) ((SubtitleColorViewHolder) holder).binding.secondChild).setVisibility(subtitleColor.isSelected() ? View.VISIBLE : View.GONE);


        ((ImageView) ((SubtitleColorViewHolder) holder).binding.firstChild).setColorFilter(ContextCompat.getColor(context, subtitleColor.getColorCode()), PorterDuff.Mode.SRC_IN);


        // A new listener per bind ties the click to this adapter and the current holder.
        holder.itemView.setOnClickListener(new DispatchClickListener(14, this, (SubtitleColorViewHolder) holder));


    }


}
