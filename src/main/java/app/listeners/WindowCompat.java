package app.listeners;

import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.View;

public abstract class WindowCompat {

        public static void clearInsetsAnimationCallback(View view) {
                // A null callback removes any insets animation callback from the view.
                view.setWindowInsetsAnimationCallback(null);
        }

        // 1000000 is the Ad Services extension
        public static int getExtensionVersion() {
                return SdkExtensions.getExtensionVersion(1000000);
        }

        public static int getSdkVersion() {
                // Build.VERSION_CODES.R is passed as the extension id, so this returns that
                // extension's level, not the platform SDK level.
                return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
        }
}
