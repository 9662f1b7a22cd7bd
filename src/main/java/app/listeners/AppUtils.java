package app.listeners;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.sdk.n_2;
import com.example.videoplayer.views.activities.FolderViewActivity;
import com.example.videoplayer.views.activities.PlayerActivityVp;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import gd.BooleanSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static helpers for building strings, mapping int codes to names, and applying fragment view
 * states. All code mappings here start at 1, not 0.
 */
public abstract class AppUtils {

    /**
     * Appends int, string, int, string in that order and adds no separators.
     */
    public static void appendFour(StringBuilder sb, int i, String str, int i2, String str2) {
        sb.append(i);
        sb.append(str);
        sb.append(i2);
        sb.append(str2);
    }

    /**
     * Throws NullPointerException with str as the message when the source returns null. Otherwise
     * it returns the unboxed value.
     */
    public static boolean getBooleanOrThrow(BooleanSource booleanSource, int i, String str) {
        Boolean z = booleanSource.getBoolean(i);
        Intrinsics.checkNotNull(z, str);
        return z;
    }

    /**
     * Maps 1-6 to work state names. Any other value, 0 included, throws NullPointerException
     * because throwing null does so. workStateLabel has the same names but returns "null" instead.
     */
    public static String workStateName(int i) {
        switch (i) {
            case 1:
                return "ENQUEUED";
            case 2:
                return "RUNNING";
            case 3:
                return "SUCCEEDED";
            case 4:
                return "FAILED";
            case 5:
                return "BLOCKED";
            case 6:
                return "CANCELLED";
            default:
                throw null;
        }
    }

    /**
     * An unknown code gives the four-letter string "null", not a null reference.
     */
    public static String changeTypeName(int i) {
        if (i == 1) {
            return "NONE";
        }
        if (i == 2) {
            return "ADDING";
        }
        if (i == 3) {
            return "REMOVING";
        }
        return "null";
    }

    /**
     * Same numbering that applyFinalState acts on: 1 REMOVED, 2 VISIBLE, 3 GONE, 4 INVISIBLE.
     */
    public static String visibilityName(int i) {
        if (i == 1) {
            return "REMOVED";
        }
        if (i == 2) {
            return "VISIBLE";
        }
        if (i == 3) {
            return "GONE";
        }
        if (i == 4) {
            return "INVISIBLE";
        }
        return "null";
    }

    /**
     * Valid codes are 1-6. Anything else returns the string "null".
     */
    public static String networkTypeName(int i) {
        if (i == 1) {
            return "NOT_REQUIRED";
        }
        if (i == 2) {
            return "CONNECTED";
        }
        if (i == 3) {
            return "UNMETERED";
        }
        if (i == 4) {
            return "NOT_ROAMING";
        }
        if (i == 5) {
            return "METERED";
        }
        if (i == 6) {
            return "TEMPORARILY_UNMETERED";
        }
        return "null";
    }

    /**
     * Same names as workStateName, but out-of-range codes return "null" rather than throwing.
     */
    public static String workStateLabel(int i) {
        if (i == 1) {
            return "ENQUEUED";
        }
        if (i == 2) {
            return "RUNNING";
        }
        if (i == 3) {
            return "SUCCEEDED";
        }
        if (i == 4) {
            return "FAILED";
        }
        if (i == 5) {
            return "BLOCKED";
        }
        if (i == 6) {
            return "CANCELLED";
        }
        return "null";
    }

    /**
     * Valid codes are 1-10. Anything else returns the string "null".
     */
    public static String jsonTokenName(int i) {
        if (i == 1) {
            return "BEGIN_ARRAY";
        }
        if (i == 2) {
            return "END_ARRAY";
        }
        if (i == 3) {
            return "BEGIN_OBJECT";
        }
        if (i == 4) {
            return "END_OBJECT";
        }
        if (i == 5) {
            return "NAME";
        }
        if (i == 6) {
            return "STRING";
        }
        if (i == 7) {
            return "NUMBER";
        }
        if (i == 8) {
            return "BOOLEAN";
        }
        if (i == 9) {
            return "NULL";
        }
        if (i == 10) {
            return "END_DOCUMENT";
        }
        return "null";
    }

    // State 1 removes the view from its container, 2-4 set it visible, gone or invisible.
    public static final void applyFinalState(int i, View view) {
        // 0 is not a state, and throwing null raises NullPointerException.
        if (i == 0) {
            throw null;
        }
        // Shifts to zero-based so the branches test 0-3. For example, state 3 becomes 2, which is
        // GONE. States above 4 fall through and do nothing.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 != 2) {
                    if (i2 == 3) {
                        // The message is built only when FragmentManager logging is on at level 2,
                        // Log.VERBOSE.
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
                    return;
                }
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
        // Assumes the parent is a ViewGroup or null. Any other parent type throws
        // ClassCastException.
        ViewGroup viewGroup = (ViewGroup) parent;
        // A view without a parent is left untouched.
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
     * Inverse of the visibility mapping: VISIBLE (0) gives 2, INVISIBLE (4) gives 4, GONE (8)
     * gives 3. Any other value throws IllegalArgumentException.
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
        // A VISIBLE view with alpha 0 is reported as INVISIBLE (4) because nothing would show. For
        // example, alpha 0.0 with visibility 0 gives 4.
        return (view.getAlpha() == 0.0f && view.getVisibility() == 0) ? 4 : visibilityToState(view.getVisibility());
    }

    public static final boolean isFinalState(int i) {
        // Only 3, 4 and 6 count as final.
        return i == 3 || i == 4 || i == 6;
    }

    /**
     * Codes 1-3 are valid. Any other value throws NullPointerException.
     */
    public static String deviceTypeName(int i) {
        if (i == 1) {
            return "ctv";
        }
        if (i == 2) {
            return "mobile";
        }
        if (i != 3) {
            throw null;
        }
        return "other";
    }

    public static Object getExtraParameter(n_2 sdk, String str) {
        return sdk.getSettings().getExtraParameters().get(str);
    }

    /**
     * Resources.getString throws when the id is unknown. A null result throws NullPointerException
     * naming expression.
     */
    public static String getActivityString(Activity activity, int i, String expression) {
        String string = activity.getResources().getString(i);
        Intrinsics.checkNotNullExpressionValue(string, expression);
        return string;
    }

    /**
     * The label is also left appended in the caller's builder.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    public static String getFolderString(FolderViewActivity folderViewActivity, int i, String str) {
        String string = folderViewActivity.getResources().getString(i);
        Intrinsics.checkNotNullExpressionValue(string, str);
        return string;
    }

    public static String getPlayerString(PlayerActivityVp playerActivityVp, int i, String str) {
        String string = playerActivityVp.getResources().getString(i);
        Intrinsics.checkNotNullExpressionValue(string, str);
        return string;
    }

    public static String concatWithInt(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    public static String concatWithFragment(String str, Fragment fragment, String str2) {
        return new StringBuilder(str).append(fragment).append(str2).toString();
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }

    public static String concatThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static String concatFive(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5).toString();
    }

    /**
     * Mutates the given builder as well as returning its full contents.
     */
    public static String appendLongAndBuild(StringBuilder sb, long j, String str) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static String appendTwoAndBuild(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendThreeAndBuild(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static String appendBoolCharAndBuild(StringBuilder sb, boolean z, char c) {
        sb.append(z);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Returns the builder unfinished so callers can keep appending.
     */
    public static StringBuilder newBuilderWithInt(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    public static StringBuilder newBuilderFour(String str, int i, String str2, int i2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static StringBuilder newBuilderThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    /**
     * Each call creates a new map. Iterating it still requires synchronizing on the returned map.
     */
    public static Map newSynchronizedMap() {
        return Collections.synchronizedMap(new HashMap());
    }

    public static void setMenuItemVisible(BottomNavigationView bottomNavigationView, int i, boolean z) {
        // findItem returns null for an id not in the menu, so an unknown id throws
        // NullPointerException here.
        bottomNavigationView.getMenu().findItem(i).setVisible(z);
    }

    /**
     * Any non-null argument throws ClassCastException. Only null passes.
     */
    public static void requireNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * str2 is the log tag and str followed by i is the message. For example, ("count=", 3, "Tag")
     * logs "count=3" under "Tag".
     */
    public static void logWarning(String str, int i, String str2) {
        Log.w(str2, new StringBuilder(str).append(i).toString());
    }
}
