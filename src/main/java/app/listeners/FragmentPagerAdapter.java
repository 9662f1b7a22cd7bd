/*
 * ViewPager adapter that keeps Fragments in a FragmentManager, keyed by tags built from the
 * container id and the page position. During one update pass, startUpdate validates the container
 * id, then instantiateItem and destroyItem queue attach, add and detach operations on a single
 * lazily opened transaction. finishUpdate commits that transaction synchronously. setPrimaryItem
 * marks one fragment as visible to the user. No paging state is saved or restored.
 */
package app.listeners;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentPagerAdapter extends PagerAdapter {
    /**
     * Shared by instantiateItem and destroyItem within one update pass, and reset to null after
     * finishUpdate.
     */
    public FragmentTransaction currentTransaction = null;
    /**
     * The fragment currently shown as the selected page, or null.
     */
    public Fragment currentPrimary = null;
    /**
     * Stays index-aligned with fragmentTitleList because addFragment appends to both.
     */
    public final ArrayList fragmentList;
    public final ArrayList fragmentTitleList;
    public final FragmentManager fragmentManager;
    /**
     * Guards against a re-entrant finishUpdate while a commit is running.
     */
    public boolean commitInProgress;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.fragmentList = new ArrayList();
        this.fragmentTitleList = new ArrayList();
    }

    public final void addFragment(Fragment fragment, String title) {
        this.fragmentList.add(fragment);
        this.fragmentTitleList.add(title);
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object item) {
        Fragment fragment = (Fragment) item;
        if (this.currentTransaction == null) {
            this.currentTransaction = fragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment in the manager under its tag, so a later instantiateItem
        // can re-attach it instead of creating it again.
        this.currentTransaction.detach(fragment);

        if (fragment.equals(this.currentPrimary)) {
            this.currentPrimary = null;
        }
    }

    @Override
    public final void finishUpdate(ViewGroup viewGroup) {
        if (this.currentTransaction != null) {
            // A nested call during the commit skips committing and only clears the transaction
            // reference.
            if (!this.commitInProgress) {
                try {
                    this.commitInProgress = true;
                    // Commits immediately, even after state has been saved, so fragments exist
                    // before the ViewPager measures them.
                    this.currentTransaction.commitNowAllowingStateLoss();
                } finally {
                    this.commitInProgress = false;
                }
            }
            this.currentTransaction = null;
        }
    }

    @Override
    public final int getCount() {
        return this.fragmentList.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        Object obj = this.fragmentTitleList.get(position);
        // Throws if a null title was added for this position.
        Intrinsics.checkNotNullExpressionValue(obj, "fragmentTitleList[position]");
        return (String) obj;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("android:switcher:");
        sb.append(viewGroup.getId());
        sb.append(':');
        // Widening to long does not change the text. Container id 2131 at position 1 gives the tag
        // "android:switcher:2131:1".
        long i = (long) position;
        sb.append(i);
        String sb2 = sb.toString();
        Fragment findFragmentByTag = this.fragmentManager.findFragmentByTag(sb2);
        // An existing fragment with this tag is re-attached. Otherwise the list entry is added
        // under the tag so later lookups find it.
        if (findFragmentByTag != null) {
            this.currentTransaction.attach(findFragmentByTag);
        } else {
            Object obj = this.fragmentList.get(position);
            Fragment fragment = (Fragment) obj;
            Intrinsics.checkNotNullExpressionValue(obj, "fragmentList[position]");
            findFragmentByTag = fragment;

            this.currentTransaction.add(viewGroup.getId(), findFragmentByTag, sb2);
        }
        // Pages other than the selected one start with their menu hidden and the user-visible hint
        // off, until setPrimaryItem selects them.
        if (findFragmentByTag != this.currentPrimary) {
            findFragmentByTag.setMenuVisibility(false);
            findFragmentByTag.setUserVisibleHint(false);
        }
        return findFragmentByTag;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return ((Fragment) obj).getView() == view;
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewGroup, int position, Object item) {
        Fragment fragment = (Fragment) item;
        Fragment fragment2 = this.currentPrimary;

        // Switching the primary page turns the old fragment's menu and hint off before turning the
        // new one's on.
        if (fragment != fragment2) {
            if (fragment2 != null) {
                fragment2.setMenuVisibility(false);
                this.currentPrimary.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            this.currentPrimary = fragment;
        }
    }

    @Override
    public final void startUpdate(ViewGroup viewGroup) {
        // The container id is part of every fragment tag, so a view without an id (-1) cannot be
        // paged.
        if (viewGroup.getId() == -1) {
            StringBuilder message = new StringBuilder("ViewPager with adapter ");
            message.append(this);
            message.append(" requires a view id");
            throw new IllegalStateException(message.toString());
        }
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

}
