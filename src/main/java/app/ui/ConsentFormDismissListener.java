/*
 * Reports the end of a consent form to a two-argument callback: the first argument is always true,
 * and the second is whether ConsentInformation now allows ad requests.
 */
package app.ui;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import kotlin.jvm.functions.Function2;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final Function2 callback;
    public final ConsentInformation consentInformation;

    public ConsentFormDismissListener(ConsentInformation consentInformation, Function2 callback) {
        this.consentInformation = consentInformation;
        this.callback = callback;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        // The FormError is ignored, so a dismissal with an error reports the same way as a normal
        // one.
        boolean boolValue = consentInformation.canRequestAds();
        Boolean objValue = boolValue;

        callback.invoke(true, objValue);
    }
}
