/*
 * Completes the splash screen's remote config step. When the task completes, it reads the JSON
 * string stored under one key in the activity's remote config and parses it with Gson into
 * RemoteConfigValues. It may then start loading the splash interstitial, stores the values in the
 * activity's repository and passes them to the callback. The task's own result is not inspected,
 * so the values are whatever the config currently holds. Any exception during these steps sends
 * null to the callback instead, and both kind values run the same code.
 */
package app.listeners;

import app.data.videos.PlaylistRepository;
import com.google.gson.Gson;
import com.example.videoplayer.others.otherClasses.RemoteConfigValues;
import com.example.videoplayer.views.activities.SplashActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {
    public final int kind;
    public final SplashActivity activity;
    /**
     * Receives the parsed values, or null when reading, parsing or storing failed; each onComplete
     * call invokes it exactly once.
     */
    public final Function1 callback;

    public RemoteConfigCompleteListener(SplashActivity splashActivity, Function1 callback2, int i) {
        this.kind = i;
        this.activity = splashActivity;
        this.callback = callback2;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        int i = this.kind;
        String str = "it";
        String str2 = "$callback";
        String str3 = "this$0";
        Function1 callback2;
        switch (i) {
            case 0:
                int i2 = SplashActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter((Object) this.activity, str3);
                callback2 = this.callback;
                Intrinsics.checkNotNullParameter((Object) callback2, str2);
                Intrinsics.checkNotNullParameter((Object) task, str);
                RemoteConfigValues remoteConfigValues;
                try {
                    // Malformed JSON makes Gson throw, and the catch below turns that into a null
                    // callback.
                    remoteConfigValues = new Gson().fromJson(((FirebaseRemoteConfig) this.activity.remoteConfig.getValue()).getString("video_player_config_release"), RemoteConfigValues.class);
                    boolean z = false;
                    if (remoteConfigValues != null) {
                        // The ad loads only when a splash id is present and show is true.
                        // getSplashInterstitial is dereferenced with no null check, so a config
                        // without that object throws and the callback receives null.
                        if (remoteConfigValues.getSplashInterstitial().getSplash_id() != null) {
                            z = true;
                        }
                        if (z && remoteConfigValues.getSplashInterstitial().getShow()) {
                            SplashActivity splashActivity2 = this.activity;
                            String splash_id = remoteConfigValues.getSplashInterstitial().getSplash_id();
                            splashActivity2.loadInterstitialAd(splash_id);
                        }
                    }
                    // A null parse result skips the interstitial check without error but fails the
                    // not-null check on the next line, which also leads to the null callback.
                    PlaylistRepository playlistRepository = (PlaylistRepository) this.activity.lazyHelper.getValue();
                    Intrinsics.checkNotNullExpressionValue(remoteConfigValues, "remoteConfigValues");
                    // The values are stored in the repository before the callback runs, so the
                    // repository already holds them when the callback sees them.
                    playlistRepository.setRemoteConfig(remoteConfigValues);
                } catch (Exception e) {
                    callback2.invoke(null);
                    return;
                }
                // The callback runs after the try, so an exception it throws is not caught here.
                callback2.invoke(remoteConfigValues);
                return;
            default:
                // Same steps as kind 0; the kind value does not change behaviour here.
                int i3 = SplashActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter((Object) this.activity, str3);
                callback2 = this.callback;
                Intrinsics.checkNotNullParameter((Object) callback2, str2);
                Intrinsics.checkNotNullParameter((Object) task, str);
                RemoteConfigValues remoteConfigValues2;
                try {
                    remoteConfigValues2 = new Gson().fromJson(((FirebaseRemoteConfig) this.activity.remoteConfig.getValue()).getString("video_player_config_release"), RemoteConfigValues.class);
                    boolean z2 = false;
                    if (remoteConfigValues2 != null) {
                        if (remoteConfigValues2.getSplashInterstitial().getSplash_id() != null) {
                            z2 = true;
                        }
                        if (z2 && remoteConfigValues2.getSplashInterstitial().getShow()) {
                            SplashActivity splashActivity3 = this.activity;
                            String splash_id2 = remoteConfigValues2.getSplashInterstitial().getSplash_id();
                            splashActivity3.loadInterstitialAd(splash_id2);
                        }
                    }
                    PlaylistRepository playlistRepository2 = (PlaylistRepository) this.activity.lazyHelper.getValue();
                    Intrinsics.checkNotNullExpressionValue(remoteConfigValues2, "remoteConfigValues");
                    playlistRepository2.setRemoteConfig(remoteConfigValues2);
                } catch (Exception e2) {
                    callback2.invoke(null);
                    return;
                }
                callback2.invoke(remoteConfigValues2);
                return;
        }
    }
}
