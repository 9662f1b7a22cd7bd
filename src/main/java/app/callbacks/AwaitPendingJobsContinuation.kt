package app.callbacks

import app.listeners.CoroutineScopeState
import kotlinx.coroutines.ensureActive

// Feeds queued messages to the consumer until no pending message is left.
suspend fun awaitPendingJobs(owner: CoroutineScopeState) {
    // Needs at least one pending job.
    check(owner.pendingCount.get() > 0)
    do {
        // Stops on cancellation before each receive.
        owner.scope.coroutineContext.ensureActive()
        owner.consumer(owner.queue.receive())
    } while (owner.pendingCount.decrementAndGet() != 0)
}
