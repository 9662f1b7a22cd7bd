// Library pieces of ProviderFactory, moved verbatim out of the build (left-out in tools/sources.lists):
// the R8-merged ordinals 0, 5 to 8 and 13 to 17 of other libraries' lambdas, whose classes nothing
// can identify. ProviderFactory.kt keeps the app's ordinals.
import descriptors.DefaultDescriptors
import descriptors.PrimaryDescriptors
import descriptors.QuaternaryDescriptors
import descriptors.SecondaryDescriptors
import descriptors.TertiaryDescriptors
import extensions.PrimaryExtension
import extensions.SecondaryExtension
import handlers.BuiltInHandler
// ...
import lists.HandlerList
import model.Descriptor
import registry.HandlerRegistry
import store.SizedCache
import store.SizedContainer
// ...
 * Zero-argument function whose result depends only on ordinal. Ordinals 13 to 16 pick a specific
 * descriptor, and any other ordinal outside 0 to 12 gets the default one.
// ...
    private val service: Descriptor
        get() = when (ordinal) {
            // The getter runs on every read, so each call returns whatever object that descriptor
            // holder has at that moment.
            13 -> PrimaryDescriptors.descriptor
            14 -> SecondaryDescriptors.descriptor
            15 -> TertiaryDescriptors.descriptor
            16 -> QuaternaryDescriptors.descriptor
            else -> DefaultDescriptors.descriptor
        }

// ...
       // Ordinals 0, 1, 2 and 5 to 8 build a fresh object on every call, so callers never share
       // it.
// ...
            0 -> SizedCache(20)
// ...
             5, 6 -> SizedContainer(4)

             /**
              * Ordinal 7 reads handlers.value, which creates its list if it is still lazy, and
              * clears it so that only the eleven entries below remain, in this order. If that
              * value is not an ArrayList, the cast throws ClassCastException.
              */
             7 -> {
                 HandlerRegistry().apply {
                     (handlers.value as ArrayList<Any?>).apply {
                         clear()
                         add(BuiltInHandler(4))
                         add(BuiltInHandler(2))
                         add(PrimaryExtension())
                         add(BuiltInHandler(3))
                         add(BuiltInHandler(0))
                         add(BuiltInHandler(5))
                         add(BuiltInHandler(6))
                         add(BuiltInHandler(10))
                         add(BuiltInHandler(11))
                         add(SecondaryExtension())
                         add(BuiltInHandler(12))
                     }
                 }
             }
             /**
              * Ordinal 8 fills a HandlerList(2) the same way: it clears the list behind items and
              * adds nine entries, in this order.
              */
             8 -> {
                HandlerList(2).apply {
                    ((items as Lazy<*>).value as ArrayList<Any?>).apply {
                        clear()
                        add(BuiltInHandler(1))
                        add(BuiltInHandler(9))
                        add(BuiltInHandler(13))
                        add(BuiltInHandler(8))
                        add(BuiltInHandler(11))
                        add(BuiltInHandler(14))
                        add(PrimaryExtension())
                        add(BuiltInHandler(12))
                        add(BuiltInHandler(7))
                    }
                    // This is set after the list is filled, so every HandlerList that ordinal 8
                    // returns comes back with enabled false.
                    enabled = false
                }
            }
// ...
            12 -> Any::class.java
            else ->  service
// ...
         * Shared instances, one for each ordinal from 0 to 17.
// ...
        val zerothFactory = ProviderFactory(0)

// ...
        val fifthFactory = ProviderFactory(5)
        /**
         * The fifth and sixth factories give equal SizedContainer(4) results, but because each
         * call builds a new one, the two never share an instance.
         */
        val sixthFactory = ProviderFactory(6)

        /**
         * The seventh and eighth factories rebuild their handler lists on every call, so changes a
         * caller makes to one result do not reach the next.
         */
        val seventhFactory = ProviderFactory(7)
        val eighthFactory = ProviderFactory(8)
// ...

        val thirteenthFactory = ProviderFactory(13)
        /**
         * These factories resolve through service, so each reads the current descriptor when it is
         * called rather than when it is created.
         */
        val fourteenthFactory = ProviderFactory(14)
        val fifteenthFactory = ProviderFactory(15)
        val sixteenthFactory = ProviderFactory(16)
        val seventeenthFactory = ProviderFactory(17)
// ...
