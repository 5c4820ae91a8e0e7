package app.document2

import kotlinx.coroutines.sync.withLock

// Runs the block while holding the mutex shared by all document sessions.
internal suspend fun <T> lockedInvocation(block: () -> T): T {
    // withLock releases the mutex even when block throws.
    DocumentSession.mutex.withLock {
        return block()
    }
}
