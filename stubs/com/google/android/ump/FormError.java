// Stand-in for the UMP form error (not served by the registry): never made, since no form is ever shown.
package com.google.android.ump;

public class FormError {
}
