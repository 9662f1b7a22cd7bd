/*
 * Suspends for 100 ms, then calls PipVideoLayoutUpdate on the main dispatcher; cancelling during
 * the delay skips the call.
 */
package app.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun PipVideoLayoutUpdateInitial(owner: PipPlayerController)
{
    delay(100)
    withContext(Dispatchers.Main)
    {
        owner.PipVideoLayoutUpdate()
    }
}
