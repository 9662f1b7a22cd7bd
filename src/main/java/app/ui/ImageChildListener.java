/*
 * Watches a ViewGroup's children and makes each ImageView added to it keep its aspect ratio by
 * turning on adjustViewBounds and setting FIT_CENTER. Other child types and removals are left
 * alone.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageChildListener implements ViewGroup.OnHierarchyChangeListener {
	
	public final void onChildViewAdded(View parent, View child) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		Intrinsics.checkNotNullParameter(child, "child");
		try {
			if (child instanceof ImageView) {
				((ImageView) child).setAdjustViewBounds(true);
				((ImageView) child).setScaleType(ImageView.ScaleType.FIT_CENTER);
			}
		} catch (Exception e) {
			// A failure while adjusting a child is only printed.
			e.printStackTrace();
		}
	}
	
	public final void onChildViewRemoved(View parent, View child) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		Intrinsics.checkNotNullParameter(child, "child");
	}
}
