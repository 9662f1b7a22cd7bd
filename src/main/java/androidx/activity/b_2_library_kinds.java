// Library pieces of androidx.activity.b_2 (R8-merged Runnables of androidx, Room, AppLovin, the
// double-tap player view and datatransport), moved verbatim out of the build (left-out in
// tools/sources.lists); b_2.java keeps the app's kinds.
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.l0_2;
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import gesture.TapGestureListener;
import java.lang.reflect.Method;
import java.util.Arrays;

            /**
             * Each case casts the stored target b to the type its kind was built with, so a target
             * of another type throws ClassCastException.
             */
            case 0:
                ((k_2) this.b).invalidateMenu();
                return;
            /**
             * The pending runnable runs at most once: it is cleared after running, and a null
             * means nothing is pending.
             */
            case 1:
                {
                    j_2 owner = (j_2) this.b;
                    Runnable runnable = owner.b;
                    if (runnable != null) {
                        runnable.run();
                        owner.b = null;
                    }
                    return;
                }
            case 3:
                ((Toolbar) this.b).k();
                return;
            /**
             * Recreates the activity unless it is finishing; on API 28 and up that is a plain
             * recreate, and below it a reflective route is tried first.
             */
            case 4:
                {
                    Activity activity = (Activity) this.b;
                    if (!activity.isFinishing()) {
                        int sdk = Build.VERSION.SDK_INT;
                        recreated: {
                            if (sdk >= 28) {
                                activity.recreate();
                            } else {
                                // On API 26/27 the relaunch goes through the reflective method.
                                int useRelaunch = sdk != 26 && sdk != 27 ? 0 : 1;
                                Method requestRelaunch = androidx.core.app.i_2.f;
                                notRecreated: {
                                    // The reflective route needs the relaunch method on API 26 and
                                    // 27, and either i_2.e or i_2.d on every API level; without
                                    // them, control falls through to the plain recreate below.
                                    if ((useRelaunch == 0 || requestRelaunch != null)
                                            && (androidx.core.app.i_2.e != null || androidx.core.app.i_2.d != null)) {
                                        failed: {
                                            Object token;
                                            Object activityThread;
                                            Application application;
                                            androidx.core.app.h_2 callbacks;
                                            Throwable error;
                                            try {
                                                token = androidx.core.app.i_2.c.get(activity);
                                                // A missing token or activity thread leaves the
                                                // reflective route and ends in the plain recreate.
                                                if (token == null) {
                                                    break notRecreated;
                                                }
                                                activityThread = androidx.core.app.i_2.b.get(activity);
                                                if (activityThread == null) {
                                                    break notRecreated;
                                                }
                                                application = activity.getApplication();
                                                callbacks = new androidx.core.app.h_2(activity);
                                                application.registerActivityLifecycleCallbacks(callbacks);
                                            } catch (Throwable t) {
                                                error = t;
                                                break failed;
                                            }
                                            Handler handler = androidx.core.app.i_2.g;
                                            try {
                                                // The j_2 of kind 2 carrying the callbacks and token
                                                // is queued on the handler before the relaunch is
                                                // attempted.
                                                handler.post(new androidx.appcompat.widget.j_2(callbacks, token, 2));
                                                int relaunch = sdk != 26 && sdk != 27 ? 0 : 1;
                                                try {
                                                    if (relaunch != 0) {
                                                        // The nine arguments go in this order, token first,
                                                        // then fixed nulls, 0 and false values; the count
                                                        // must match the reflected method's parameters or
                                                        // invoke throws.
                                                        Object[] args = new Object[9];
                                                        args[0] = token;
                                                        args[1] = null;
                                                        args[2] = null;
                                                        args[3] = 0;
                                                        Boolean no = Boolean.FALSE;
                                                        args[4] = no;
                                                        args[5] = null;
                                                        args[6] = null;
                                                        args[7] = no;
                                                        args[8] = no;
                                                        requestRelaunch.invoke(activityThread, args);
                                                    } else {
                                                        activity.recreate();
                                                    }
                                                } finally {
                                                    // Posted in finally, so the j_2 of kind 3 with the
                                                    // application and callbacks is queued whether invoke
                                                    // and recreate return or throw.
                                                    handler.post(new androidx.appcompat.widget.j_2(application, callbacks, 3));
                                                }
                                                // Only this path skips the fallback recreate below.
                                                break recreated;
                                            } catch (Throwable t) {
                                                error = t;
                                            }
                                        }
                                    }
                                }
                                // Reached by each failed step of the reflective route, so the
                                // plain recreate below runs as the fallback.
                                flag = 0;
                            }
                        }
                        if (flag == 0) {
                            activity.recreate();
                        }
                    }
                    return;
                }
            case 5:
                {
                    // Shows the soft keyboard for this view through the input method service, with
                    // flags 0.
                    View view = (View) this.b;
                    ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                    return;
                }
            case 6:
                {
                    l0_2 owner = (l0_2) this.b;
                    // Pause is checked first so that one run can send both events: with counters b
                    // and a both 0 it sends ON_PAUSE, sets c, then sends ON_STOP and sets d; with
                    // b at 1 and c false, nothing is sent.
                    if (owner.b == 0) {
                        owner.c = true;
                        owner.f.e(androidx.lifecycle.m_2.ON_PAUSE);
                    }
                    // ON_STOP is sent only while c is set, whether it was set just above or by an
                    // earlier run.
                    if (owner.a == 0 && owner.c) {
                        owner.f.e(androidx.lifecycle.m_2.ON_STOP);
                        owner.d = true;
                    }
                    return;
                }
            case 7:
                {
                    r1.o_2 tracker = (r1.o_2) this.b;
                    // Both locks are held while resetting, tracker first and then observed, an
                    // order that any other code taking both locks must keep. The tracker's flag f
                    // is cleared, every entry of observed.d is set false and observed.a is set
                    // true.
                    synchronized (tracker) {
                        tracker.f = false;
                        r1.k_2 observed = tracker.h;
                        synchronized (observed) {
                            Arrays.fill((boolean[]) observed.d, false);
                            observed.a = true;
                        }
                        return;
                    }
                }
            /**
             * Kinds 8 to 22 pass the target to one static helper or call one method on it, and do
             * no work of their own.
             */
            case 8:
                AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) this.b);
                return;
            case 9:
                com.applovin.exoplayer2.a.a_2.o((com.applovin.exoplayer2.a.a_2) this.b);
                return;
            case 10:
                com.applovin.exoplayer2.m.a.i_2.a((com.applovin.exoplayer2.m.a.i_2) this.b);
                return;
            case 11:
                com.applovin.exoplayer2.ui.d_2.a((com.applovin.exoplayer2.ui.d_2) this.b);
                return;
            case 12:
                ((com.applovin.impl.a.a.b.a.b_2) this.b).notifyDataSetChanged();
                return;
            case 13:
                MessagingServiceImpl.b((AppLovinCommunicatorMessage) this.b);
                return;
            case 14:
                ((com.applovin.impl.mediation.debugger.ui.b.b_2) this.b).notifyDataSetChanged();
                return;
            case 15:
                ((com.applovin.impl.mediation.debugger.ui.d.d_2) this.b).notifyDataSetChanged();
                return;
            case 16:
                com.applovin.impl.mediation.nativeAds.a.c_2.a((com.applovin.impl.mediation.nativeAds.a.c_2) this.b);
                return;
            case 17:
                ((SharedPreferences.Editor) this.b).commit();
                return;
            case 18:
                com.applovin.impl.sdk.d.d_2.a((com.applovin.impl.sdk.d.d_2) this.b);
                return;
            case 19:
                com.applovin.impl.sdk.e.f_2.c((com.applovin.impl.sdk.e.f_2) this.b);
                return;
            case 20:
                com.applovin.impl.sdk.e.s_2.c((com.applovin.impl.sdk.e.s_2) this.b);
                return;
            case 21:
                MaxNativeAdView.c((MaxNativeAdView) this.b);
                return;
            case 22:
                MaxAdPlacer.a((MaxAdPlacer) this.b);
                return;
            case 28:
                {
                    // Only clears isPending, after a debug log line.
                    TapGestureListener listener = (TapGestureListener) this.b;
                    Log.d(".DTGListener", "Runnable called");
                    listener.isPending = false;
                    return;
                }
            default:
                {
                    // Every kind without its own case, such as 2 or 23 to 27, lands here: the
                    // target is wrapped in a g_2 of kind 18 and handed to h of the target's field
                    // d.
                    a6.j_2 target = (a6.j_2) this.b;
                    androidx.core.app.g_2 task = new androidx.core.app.g_2(target, 18);
                    ((b6.k_2) target.d).h(task);
                    return;
                }
