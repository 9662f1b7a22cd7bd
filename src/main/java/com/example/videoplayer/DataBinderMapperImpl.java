package com.example.videoplayer;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray INTERNAL_DATA_BINDING_IDS = new SparseIntArray(0);

    @Override
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        // Lets bindings declared in the base adapters library resolve alongside this module's.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }
}
