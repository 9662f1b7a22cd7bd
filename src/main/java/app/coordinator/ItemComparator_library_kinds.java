// Library code once merged into ItemComparator: modes 1 and 2 order RecyclerView GapWorker prefetch tasks
// and ViewPager ItemInfo records (package-private library classes under build names). No app code selects
// them; kept here verbatim, out of the build.
package app.coordinator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r_2;

final class ItemComparator_library_kinds {
    public final int compare(Object first, Object second) {
        int i = 1;
        switch (this.mode) {
            case 1:
                r_2 task = (r_2) first;
                r_2 otherTask = (r_2) second;
                RecyclerView recyclerView = task.d;
                boolean detached = recyclerView == null;
                RecyclerView recyclerView2 = otherTask.d;
                // Entries whose d is null sort after entries that have one.
                if (detached != (recyclerView2 == null)) {
                    return recyclerView == null ? i : -1;
                }
                boolean immediate = task.a;
                // Entries whose a is true sort first.
                if (immediate != otherTask.a) {
                    return immediate ? -1 : i;
                }
                // Larger b comes first, then smaller c.
                int i2 = otherTask.b - task.b;
                if (i2 != 0) {
                    return i2;
                }
                int i3 = task.c - otherTask.c;
                return i3 != 0 ? i3 : 0;
            case 2:
                androidx.viewpager.widget.b_2 b = (androidx.viewpager.widget.b_2) first;
                androidx.viewpager.widget.b_2 b2 = (androidx.viewpager.widget.b_2) second;
                // Ascending by b.
                return b.b - b2.b;
        }
    }
}
