/*
 * Carries per-child saved states as int-keyed parcelables after the superclass state.
 * writeToParcel emits the super state, a count, an int key array and a parcelable array, and the
 * Parcel constructor reads them back in that same order, so the two must change together.
 */
package app.coordinator;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.appcompat.widget.l2_2;

import state.BaseSavedState;

public final class BehaviorSavedState extends BaseSavedState {
    public static final Parcelable.Creator<BehaviorSavedState> CREATOR = new l2_2(2);
    public SparseArray items;

    public BehaviorSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        int readInt = parcel.readInt();
        int[] keys = new int[readInt];
        parcel.readIntArray(keys);
        Parcelable[] values = parcel.readParcelableArray(loader);
        this.items = new SparseArray(readInt);
        for (int i = 0; i < readInt; i++) {
            this.items.append(keys[i], values[i]);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(superState, flags);
        SparseArray sparseArray = this.items;
        // A null map is written as count 0 with two empty arrays, so it restores as an empty
        // SparseArray rather than null.
        int size = sparseArray != null ? sparseArray.size() : 0;
        parcel.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] values = new Parcelable[size];
        for (int i = 0; i < size; i++) {
            keys[i] = this.items.keyAt(i);
            values[i] = (Parcelable) this.items.valueAt(i);
        }
        parcel.writeIntArray(keys);
        parcel.writeParcelableArray(values, flags);
    }

}
