package ads

/**
 * What a screen hears about its ad after loading: shown, impression, click, dismissed. DEFAULT
 * hears nothing.
 */
interface AdCallbacks {
    fun onAdImpression() {}
    fun onAdDismissed() {}
    fun onAdShowed() {}
    fun onAdClicked() {}

    companion object {
        @JvmField
        val DEFAULT: AdCallbacks = object : AdCallbacks {}
    }
}
