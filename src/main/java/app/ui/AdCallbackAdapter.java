/*
 * Routes full-screen ad lifecycle callbacks from the Google Mobile Ads SDK to one owner object,
 * picked by the kind code given with it to the constructor. Each callback switches on kind and
 * casts target to the type that code expects: 0 an AppOpenManager, 1 the language screen, 2 the
 * player activity and 3 the splash screen. Codes 4 to 7 expect the banner, native, interstitial
 * and rewarded holders, whose listeners get the forwarded events. The caller must pair kind with a
 * target of the matching type, because each cast only runs when a callback arrives and a mismatch
 * throws ClassCastException then. The screens use dismissal and show failure to drop their stored
 * ad and move on.
 */
package app.ui;

import android.content.Intent;
import android.util.Log;

import com.example.videoplayer.others.otherClasses.AppOpenManager;
import com.example.videoplayer.views.activities.LanguageScreenActivity;
import com.example.videoplayer.views.activities.PlayerActivityVp;
import com.example.videoplayer.views.activities.SplashActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.BannerAdHolder;
import app.ads.NativeAdHolder;
import app.fullscreen.InterstitialAdHolder;
import app.fullscreen.RewardedAdHolder;

import kotlin.jvm.internal.Intrinsics;

public final class AdCallbackAdapter extends FullScreenContentCallback {

    /**
     * Chooses the branch in every callback and so the type target is cast to; it is fixed at
     * construction.
     */
    public final int kind;
    /**
     * The owner of the ad; its runtime type must match kind, since no check happens until a
     * callback casts it.
     */
    public final Object target;

    public AdCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only kinds 6 and 7 forward clicks to a holder's listener; all other kinds just run the base
     * implementation.
     */
    @Override
    public final void onAdClicked() {
        switch (kind) {
            case 0:
                super.onAdClicked();
                break;
            case 1:
                super.onAdClicked();
                break;
            case 2:
                super.onAdClicked();
                break;
            case 3:
                super.onAdClicked();
                break;
            case 4:
                super.onAdClicked();
                break;
            case 5:
                super.onAdClicked();
                break;
            case 6:
                super.onAdClicked();
                ((InterstitialAdHolder) target).listener.onAdClicked();
                break;
            case 7:
                super.onAdClicked();
                ((RewardedAdHolder) target).listener.onAdClicked();
                break;
            default:
                super.onAdClicked();
                break;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0:
                // The dismissed ad is cleared and the static isAdShowing flag, which
                // onAdShowedFullScreenContent set true, is reset before fetchAd requests a
                // replacement.
                AppOpenManager manager = (AppOpenManager) target;
                manager.appOpenAd = null;
                AppOpenManager.isAdShowing = false;
                manager.fetchAd();
                break;
            case 1:
                Log.e("dbcdbhsd", "onAdDismissedFullScreenContent ");
                LanguageScreenActivity activity = (LanguageScreenActivity) target;
                // Drops the used interstitial from the view model's repository before leaving the
                // screen.
                activity.getViewModel().getRepository().setInterstitialAd(null);
                activity.openNextScreen();
                break;

            case 2:
                PlaybackState.loopEnabled = false;
                PlayerActivityVp playerActivity = (PlayerActivityVp) target;
                // A task-root activity has no screen of the app below it, so finishing it alone
                // would end the task; the splash screen is started first, with openedFromPlayer
                // set to true.
                if (playerActivity.isTaskRoot()) {
                    Intent intent = new Intent(playerActivity, SplashActivity.class);
                    intent.putExtra("openedFromPlayer", true);
                    playerActivity.startActivity(intent);
                    playerActivity.finish();
                } else {
                    playerActivity.finish();
                }
                break;

            case 3:
                PlaybackState.shuffleEnabled = false;
                // Clears the shown ad and the load-request flag, then continues navigation with
                // false.
                SplashActivity splashActivity = (SplashActivity) target;
                splashActivity.interstitialAd = null;
                splashActivity.adLoadRequested = false;
                splashActivity.navigateWithDelay(false);
                break;

            case 4:
                // Kinds 4 to 6 report dismissal to their holder's listener as onAdClosed.
                super.onAdDismissedFullScreenContent();
                ((BannerAdHolder) target).listener.onAdClosed();
                break;

            case 5:
                super.onAdDismissedFullScreenContent();
                ((NativeAdHolder) target).listener.onAdClosed();
                break;

            case 6:
                super.onAdDismissedFullScreenContent();
                ((InterstitialAdHolder) target).listener.onAdClosed();
                break;

            // Kind 7 and any unlisted value land here, and all of them cast target to
            // RewardedAdHolder.
            default:
                super.onAdDismissedFullScreenContent();
                ((RewardedAdHolder) target).listener.onAdClosed();
                break;
        }
    }



    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (kind) {
            case 0:
                // checkNotNullParameter throws NullPointerException on a null adError; kind 0 does
                // nothing more on failure.
                Intrinsics.checkNotNullParameter(adError, "adError");
                break;
            case 1:
                Intrinsics.checkNotNullParameter(adError, "p0");
                super.onAdFailedToShowFullScreenContent(adError);
                Log.e("dbcdbhsd", "onAdFailedToShowFullScreenContent " + adError.getMessage());
                LanguageScreenActivity activity = (LanguageScreenActivity) target;
                // The language screen opens the next screen whether the ad was dismissed or failed
                // to show, so moving on does not depend on the ad.
                activity.openNextScreen();
                break;
            case 2:
                Intrinsics.checkNotNullParameter(adError, "p0");
                PlaybackState.loopEnabled = false;
                super.onAdFailedToShowFullScreenContent(adError);
                ((PlayerActivityVp) target).finish();
                break;
            case 3:
                Intrinsics.checkNotNullParameter(adError, "p0");
                super.onAdFailedToShowFullScreenContent(adError);
                PlaybackState.shuffleEnabled = false;
                SplashActivity splashActivity = (SplashActivity) target;
                splashActivity.interstitialAd = null;
                splashActivity.navigateWithDelay(false);
                break;
            case 4:
                // Holders get the numeric error code and the error's full toString text.
                super.onAdFailedToShowFullScreenContent(adError);
                ((BannerAdHolder) target).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                break;
            case 5:
                super.onAdFailedToShowFullScreenContent(adError);
                ((NativeAdHolder) target).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                break;
            case 6:
                super.onAdFailedToShowFullScreenContent(adError);
                ((InterstitialAdHolder) target).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                break;
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                ((RewardedAdHolder) target).listener.onAdFailedToShow(adError.getCode(), adError.toString());
                break;
        }
    }




    /**
     * Impressions reach a listener only for kinds 4 to 7; other kinds only call the base method.
     */
    @Override
    public final void onAdImpression() {
        switch (kind) {
            case 0:
                super.onAdImpression();
                break;
            case 1:
                super.onAdImpression();
                break;
            case 2:
                super.onAdImpression();
                break;
            case 3:
                super.onAdImpression();
                break;
            case 4:
                super.onAdImpression();
                ((BannerAdHolder) target).listener.onAdImpression();
                break;
            case 5:
                super.onAdImpression();
                ((NativeAdHolder) target).listener.onAdImpression();
                break;
            case 6:
                super.onAdImpression();
                ((InterstitialAdHolder) target).listener.onAdImpression();
                break;
            case 7:
                super.onAdImpression();
                ((RewardedAdHolder) target).listener.onAdImpression();
                break;
            default:
                super.onAdImpression();
                break;
        }
    }




    @Override
    public final void onAdShowedFullScreenContent() {
        switch (kind) {
            case 0:
                // Sets the shared static flag that onAdDismissedFullScreenContent clears again.
                AppOpenManager.isAdShowing = true;
                break;
            case 1:
                Log.e("dbcdbhsd", "onAdShowedFullScreenContent ");
                break;
            // Kinds 2 and 3 ignore the show event and skip the base call.
            case 2:
                break;
            case 3:
                break;
            case 4:
                super.onAdShowedFullScreenContent();
                ((BannerAdHolder) target).listener.onAdOpened();
                break;
            case 5:
                super.onAdShowedFullScreenContent();
                ((NativeAdHolder) target).listener.onAdOpened();
                break;
            case 6:
                super.onAdShowedFullScreenContent();
                ((InterstitialAdHolder) target).listener.onAdOpened();
                break;
            default:
                // As in dismissal, the default branch covers kind 7 and any other value as a
                // rewarded holder.
                super.onAdShowedFullScreenContent();
                ((RewardedAdHolder) target).listener.onAdOpened();
                break;
        }
    }
}
