package provider.factories

import kotlin.jvm.internal.Lambda

/**
 * Zero-argument function whose result depends only on ordinal. Only the app's ordinals (1 to 4 and
 * 9 to 12) are kept; the other ordinals were pieces of libraries merged into this class.
 */
class ProviderFactory(val ordinal: Int) : Lambda<Any>(0), () -> Any {


    // The ordinal selects which value this instance produces.
    override fun invoke(): Any {
       // Ordinals 1 and 2 build a fresh list on every call, so callers never share it.
       return when (ordinal) {
            1, 2 -> ArrayList<Any?>()
            3 -> true

            // Reports whether Picasso is on the classpath.
            4 -> try {
                Class.forName("com.squareup.picasso.Picasso")
                true
            } catch (e: ClassNotFoundException) {
                false
            } catch (e: ExceptionInInitializerError) {
                false
            }

            9, 10, 11 -> Unit
            else -> Any::class.java
        }
    }

    companion object {
        /**
         * Shared instances of the kept ordinals.
         */
        val firstFactory = ProviderFactory(1)
        val secondFactory = ProviderFactory(2)
        val thirdFactory = ProviderFactory(3)

        val fourthFactory = ProviderFactory(4)
        val ninthFactory = ProviderFactory(9)
        val tenthFactory = ProviderFactory(10)
        val eleventhFactory = ProviderFactory(11)
        val twelfthFactory = ProviderFactory(12)
    }
}
