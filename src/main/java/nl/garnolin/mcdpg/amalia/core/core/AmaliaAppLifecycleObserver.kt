/*
 * Turns the start and stop callbacks of whatever lifecycle it is added to into a boolean state
 * flow, which is false until onStart and true until onStop. The companion builds one instance
 * lazily and shares it.
 */
package nl.garnolin.mcdpg.amalia.core.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Observer that tracks app foreground/background state.
 * This is a singleton, obtained via [instance].
 */
class AmaliaAppLifecycleObserver private constructor() : DefaultLifecycleObserver {
    private val _onForegroundState = MutableStateFlow(false)
    val onForegroundState: StateFlow<Boolean> = _onForegroundState.asStateFlow()

    override fun onStart(owner: LifecycleOwner) {
        _onForegroundState.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        _onForegroundState.value = false
    }

    companion object {
        @Volatile
        private var INSTANCE: AmaliaAppLifecycleObserver? = null

        val instance: AmaliaAppLifecycleObserver
            get() {
                return INSTANCE ?: synchronized(this) {
                    // Checked again under the lock so that two threads which both saw null still
                    // build only one instance.
                    INSTANCE ?: AmaliaAppLifecycleObserver().also { INSTANCE = it }
                }
            }
    }
}
