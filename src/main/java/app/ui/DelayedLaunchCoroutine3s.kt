/*
 * Suspends for three seconds, then runs PipHideInternal on the main dispatcher; cancelling first
 * skips it.
 */
package app.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun PipHide(owner: PipPlayerController)
{
    delay(3000)
    withContext(Dispatchers.Main)
    {
        owner.PipHideInternal()
    }
}
