/*
 * Data-binding mapper that resolves no binding, layout id or binding-id name itself, and lists the
 * base-adapters mapper as its one dependency.
 */
package com.example.videoplayer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Created with capacity 0, and no entry is added anywhere in this class.
     */
    private static final SparseIntArray INTERNAL_DATA_BINDING_IDS = new SparseIntArray(0);

    @Override
    public final List collectDependencies() {
        // Capacity 1 fits the single mapper added; the data-binding framework also consults the
        // mappers returned here.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    // No layout of this module uses data binding: the id table is empty, so every lookup finds nothing.
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 stands for an unknown tag, since real layout resource ids are nonzero.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
