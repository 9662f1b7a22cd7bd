/*
 * Row holder that keeps the given d_2 binding and passes the view returned by its g() to
 * RecyclerView as the row's item view.
 */
package app.adapters;

import android.support.v4.media.d_2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class MediaViewHolder extends RecyclerView.ViewHolder {

    public final d_2 binding;

    public MediaViewHolder(@NonNull d_2 binding) {
        super(binding.g());
        this.binding = binding;
    }
}
