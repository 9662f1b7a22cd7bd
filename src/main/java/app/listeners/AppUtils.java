/*
 * Maps small integer codes to fixed uppercase or lowercase names, joins strings and numbers with
 * StringBuilder, and wraps a few Android calls: resource-string lookup, bottom-menu visibility and
 * warning logs. Every method is static and stateless, so callers can use them in any order. The
 * name mappers split into two kinds: some throw for an unknown code and the others return the
 * four-letter text "null". workStateName and workStateLabel share the same 1 to 6 numbering, and
 * isFinalState reads that same numbering.
 */
package app.listeners;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.videoplayer.views.activities.FolderViewActivity;
import com.example.videoplayer.views.activities.PlayerActivityVp;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only static helpers and is abstract, so it is not instantiated.
 */
public abstract class AppUtils {

    /**
     * Appends to the caller's builder in order int, string, int, string and returns nothing, so
     * the caller keeps the builder and reads the text from it. For example, appending 3, "x", 4,
     * "y" to an empty builder leaves "3x4y".
     */
    public static void appendFour(StringBuilder sb, int i, String str, int i2, String str2) {
        sb.append(i);
        sb.append(str);
        sb.append(i2);
        sb.append(str2);
    }

    /**
     * Codes 1 to 6 map to work states. A code outside that range throws instead of returning a
     * placeholder.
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
                // `throw null` throws a NullPointerException, because the language throws that
                // when the thrown value is null.
                throw null;
        }
    }

    /**
     * For 1 to 3 returns NONE, ADDING or REMOVING. Any other code, including 0 and negatives,
     * gives the literal string "null", not a null reference.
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
     * The codes run 1 to 6 in the order listed. An unknown code yields the string "null".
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
     * Uses the same numbering as workStateName, but an unknown code returns the string "null"
     * instead of throwing.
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
     * Codes 1 to 10 follow the listed token order, so 5 gives NAME and 10 gives END_DOCUMENT.
     * Anything else returns the string "null".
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

    /**
     * True only for 3, 4 and 6. Under workStateName those are SUCCEEDED, FAILED and CANCELLED, so
     * 1 (ENQUEUED), 2 (RUNNING) and 5 (BLOCKED) return false.
     */
    public static final boolean isFinalState(int i) {
        return i == 3 || i == 4 || i == 6;
    }

    public static String deviceTypeName(int i) {
        if (i == 1) {
            return "ctv";
        }
        if (i == 2) {
            return "mobile";
        }
        // Codes other than 1, 2 and 3 throw a NullPointerException, so only code 3 reaches
        // "other".
        if (i != 3) {
            throw null;
        }
        return "other";
    }

    /**
     * Looks up string resource `i` through the activity's resources. The Kotlin check throws if
     * the result is null, and `expression` is the text it reports in the error message.
     */
    public static String getActivityString(Activity activity, int i, String expression) {
        String string = activity.getResources().getString(i);
        Intrinsics.checkNotNullExpressionValue(string, expression);
        return string;
    }

    /**
     * Works like getActivityString but is typed for the folder screen; `str` is the expression
     * text reported on null.
     */
    public static String getFolderString(FolderViewActivity folderViewActivity, int i, String str) {
        String string = folderViewActivity.getResources().getString(i);
        Intrinsics.checkNotNullExpressionValue(string, str);
        return string;
    }

    /**
     * Works like getActivityString but is typed for the player screen.
     */
    public static String getPlayerString(PlayerActivityVp playerActivityVp, int i, String str) {
        String string = playerActivityVp.getResources().getString(i);
        Intrinsics.checkNotNullExpressionValue(string, str);
        return string;
    }

    public static String concatWithInt(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2).toString();
    }

    /**
     * Appends the fragment through its toString(), so the result holds that text between `str` and
     * `str2`.
     */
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
     * Mutates the caller's builder before building the text, so the builder keeps the appended
     * long and suffix after the call.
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

    /**
     * Appends the boolean as "true" or "false" and then the single char. For example, false and
     * ')' add "false)".
     */
    public static String appendBoolCharAndBuild(StringBuilder sb, boolean z, char c) {
        sb.append(z);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Returns the builder itself, not a string, so the caller can keep appending before calling
     * toString().
     */
    public static StringBuilder newBuilderWithInt(String str, int i, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    /**
     * Builds str, i, str2, i2, str3 in that order. For example, "(", 1, ",", 2, ")" gives "(1,2)".
     */
    public static StringBuilder newBuilderFour(String str, int i, String str2, int i2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static StringBuilder newBuilderThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    /**
     * Each single call on the returned map is synchronized. Iterating over it still needs the
     * caller to hold the map's lock.
     */
    public static Map newSynchronizedMap() {
        return Collections.synchronizedMap(new HashMap());
    }

    /**
     * Menu.findItem returns null for an id that is not in the menu, and setVisible on that null
     * throws a NullPointerException.
     */
    public static void setMenuItemVisible(BottomNavigationView bottomNavigationView, int i, boolean z) {
        bottomNavigationView.getMenu().findItem(i).setVisible(z);
    }

    /**
     * Passes silently only for null and throws ClassCastException for any non-null value.
     */
    public static void requireNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    /**
     * The tag is the third argument, and the message is `str` followed by `i`. For example,
     * ("count=", 5, "Tag") logs "count=5" under tag "Tag".
     */
    public static void logWarning(String str, int i, String str2) {
        Log.w(str2, new StringBuilder(str).append(i).toString());
    }
}
