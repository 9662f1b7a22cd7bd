// Library code once R8-outlined into AppUtils: a boolean read of an unidentified library source (gd.BooleanSource),
// Fragment's SpecialEffectsController view states (package-private FragmentManager.isLoggingEnabled), the AppLovin SDK's
// extra parameters and RecyclerView's exception label (package-private). No app code calls them; kept verbatim, out of the build.
package app.listeners;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.sdk.n_2;

import gd.BooleanSource;

import kotlin.jvm.internal.Intrinsics;

final class AppUtils_library_kinds {

    /**
     * Unboxes the Boolean read at index i; when the source returns null, checkNotNull throws with
     * str as the message, so callers never see a null result.
     */
    public static boolean getBooleanOrThrow(BooleanSource booleanSource, int i, String str) {
        Boolean z = booleanSource.getBoolean(i);
        Intrinsics.checkNotNull(z, str);
        return z;
    }

    // State 1 removes the view from its container, 2-4 set it visible, gone or invisible.
    public static final void applyFinalState(int i, View view) {
        if (i == 0) {
            // State 0 has no meaning here, and throw null raises a NullPointerException.
            throw null;
        }
        // Shifting by one turns states 1 to 4 into 0 to 3 for the nested checks; for example,
        // state 3 gives i2 = 2, which takes the GONE branch.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 != 2) {
                    if (i2 == 3) {
                        if (FragmentManager.isLoggingEnabled(2)) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("SpecialEffectsController: Setting view ");
                            sb.append(view);
                            sb.append(" to INVISIBLE");
                            Log.v("FragmentManager", sb.toString());
                        }
                        view.setVisibility(4);
                        return;
                    }
                    // States above 4 fall through and leave the view unchanged.
                    return;
                }
                // Like the other branches, this one logs only when FragmentManager verbose logging
                // (level 2) is enabled, and then sets the visibility anyway.
                if (FragmentManager.isLoggingEnabled(2)) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("SpecialEffectsController: Setting view ");
                    sb2.append(view);
                    sb2.append(" to GONE");
                    Log.v("FragmentManager", sb2.toString());
                }
                view.setVisibility(8);
                return;
            }
            if (FragmentManager.isLoggingEnabled(2)) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append("SpecialEffectsController: Setting view ");
                sb3.append(view);
                sb3.append(" to VISIBLE");
                Log.v("FragmentManager", sb3.toString());
            }
            view.setVisibility(0);
            return;
        }
        ViewParent parent = view.getParent();
        // A null parent passes the cast and skips the removal, so detaching a view that is already
        // detached does nothing.
        ViewGroup viewGroup = (ViewGroup) parent;
        if (viewGroup != null) {
            if (FragmentManager.isLoggingEnabled(2)) {
                StringBuilder sb4 = new StringBuilder();
                sb4.append("SpecialEffectsController: Removing view ");
                sb4.append(view);
                sb4.append(" from container ");
                sb4.append(parent);
                Log.v("FragmentManager", sb4.toString());
            }
            viewGroup.removeView(view);
        }
    }

    /**
     * This is the inverse of applyFinalState for visibility: View.VISIBLE (0) gives 2, INVISIBLE
     * (4) gives 4 and GONE (8) gives 3. Any other value throws IllegalArgumentException.
     */
    public static int visibilityToState(int i) {
        if (i != 0) {
            if (i == 4) {
                return 4;
            }
            if (i == 8) {
                return 3;
            }
            throw new IllegalArgumentException(com.mbridge.msdk.dycreator.baseview.a_2.g("Unknown visibility ", i));
        }
        return 2;
    }

    public static int viewStateOf(View view) {
        // A view that is VISIBLE but has alpha exactly 0 is reported as state 4 (invisible); every
        // other case goes through visibilityToState.
        return (view.getAlpha() == 0.0f && view.getVisibility() == 0) ? 4 : visibilityToState(view.getVisibility());
    }

    public static Object getExtraParameter(n_2 sdk, String str) {
        return sdk.getSettings().getExtraParameters().get(str);
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        // The returned string also includes any text already in sb, with the label added after it.
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }
}
