// Stand-in for the UMP consent form (not served by the registry): no form is ever shown, since consent is not required.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
