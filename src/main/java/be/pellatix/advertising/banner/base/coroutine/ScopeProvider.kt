/*
 * Hands out a LifecycleOwner's lifecycleScope, so coroutines launched in it are cancelled when
 * that owner is destroyed.
 */
package be.pellatix.advertising.banner.base.coroutine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CoroutineScope

object ScopeProvider {
    fun provideScope(lifecycleOwner: LifecycleOwner): CoroutineScope =
        lifecycleOwner.lifecycleScope
}
