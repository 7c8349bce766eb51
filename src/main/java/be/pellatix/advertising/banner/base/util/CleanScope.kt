package be.pellatix.advertising.banner.base.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * A new coroutine scope of its own (main dispatcher; one failing child doesn't cancel the others)
 * that is cancelled when this lifecycle is destroyed. Call it on the main thread.
 */
fun Lifecycle.cleanScope(): CoroutineScope {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            removeObserver(this)
            scope.cancel()
        }
    })
    return scope
}
