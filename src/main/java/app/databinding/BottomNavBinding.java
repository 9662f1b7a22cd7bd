package app.databinding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavBinding {
    public final RecyclerView recyclerView;

    public final BottomNavigationView bottomNavigation;

    public final LinearLayout container;

    /**
     * The root view is not stored.
     */
    public BottomNavBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation, RecyclerView recyclerView, LinearLayout container) {
        this.bottomNavigation = bottomNavigation;
        this.recyclerView = recyclerView;
        this.container = container;
    }

    /**
     * This has the same fields as the first constructor with the last two parameters swapped. The
     * differing argument types keep the two overloads distinct.
     */
    public BottomNavBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation, LinearLayout container, RecyclerView recyclerView) {
        this.bottomNavigation = bottomNavigation;
        this.container = container;
        this.recyclerView = recyclerView;
    }
}
