/*
 * Shows the list of scan folders. onCreateView inflates fragment_scan_list, looks up its back
 * icon, recycler and title views, and wraps them in a SortingBinding. onViewCreated attaches a
 * MultiTypeListAdapter to the recycler, refills it whenever the repository's scan list emits, and
 * makes the back icon pop the parent fragment manager's back stack. binding is set only in
 * onCreateView, so onViewCreated relies on that method having succeeded.
 */
package app.ui.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import java.util.LinkedHashMap;

import app.adapters.MultiTypeListAdapter;
import listeners.HideFolderListener;
import app.databinding.SortingBinding;
import app.listeners.ViewModelSupplier;
import androidx.viewbinding.ViewBindings;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import videoplayer.viewmodels.PlayerViewModel;

/**
 * Fragment listing the scan folders.
 */
public final class ScanListFragment extends Fragment implements HideFolderListener {

    /**
     * Null until onCreateView succeeds; onDestroyView does not reset it.
     */
    public SortingBinding binding;
    public MultiTypeListAdapter adapter;
    public final LinkedHashMap viewCache = new LinkedHashMap<>();

    /**
     * The view model is built on the first getValue call in onViewCreated and cached after that;
     * the code casts it to PlayerViewModel.
     */
    public final Lazy scanViewModel = kotlin.LazyKt.lazy(new ViewModelSupplier(this, 6));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_scan_list, container, false);
        // i always holds the id being looked up, so the exception below names the first view that
        // is missing.
        int i = R.id.backIcon;
        AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.backIcon);
        if (backIcon != null) {
            // The inflated root is itself the ConstraintLayout and is passed to the binding twice.
            ConstraintLayout panelHiddenFolders = (ConstraintLayout) inflate;
            i = R.id.scanFoldersRecycler;
            RecyclerView scanFoldersRecycler = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.scanFoldersRecycler);
            if (scanFoldersRecycler != null) {
                i = R.id.tittle;
                TextView tittle = (TextView) ViewBindings.findChildViewById(inflate, R.id.tittle);
                if (tittle != null) {
                    this.binding = new SortingBinding(panelHiddenFolders, backIcon, panelHiddenFolders, scanFoldersRecycler, tittle);
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return root;
                }
            }
        }
        // If the recycler is absent, for example, i is R.id.scanFoldersRecycler and the message
        // ends with that resource's name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        
        // A new adapter is created each time the view is created, so each view gets its own
        // adapter.
        MultiTypeListAdapter listAdapter = new MultiTypeListAdapter(this);
        this.adapter = listAdapter;
        
        SortingBinding binding = this.binding;
        if (binding != null) {
            ((RecyclerView) binding.scanFoldersRecycler).setAdapter(listAdapter);
            ((PlayerViewModel) this.scanViewModel.getValue()).repository.getScanList().observe(getViewLifecycleOwner(), folders -> {
                // Each emission replaces the whole list, and notifyDataSetChanged redraws every
                // row.
                listAdapter.dataList.clear();
                listAdapter.dataList.addAll((java.util.List) folders);
                listAdapter.notifyDataSetChanged();
            });
            
            SortingBinding binding2 = this.binding;
            if (binding2 != null) {
                ((AppCompatImageView) binding2.backIcon).setOnClickListener(v -> getParentFragmentManager().popBackStack());
                return;
            } else {
                // Reached only if binding is null on the second read.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
