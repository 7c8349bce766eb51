/*
 * Holds one composable lambda that takes the ViewModelStoreOwner from composition, gets a
 * DebugViewModel scoped to that owner, and shows DebugDeveloperScreen with it.
 */
package nl.pellatix.config.debug

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

internal object `ComposableSingletons$DebugActivityKt` {

    /**
     * checkNotNull throws an IllegalStateException when no owner is in composition. Owners with a
     * default factory supply their own creation extras, and other owners get CreationExtras.Empty.
     * Passing null for the key and the factory lets viewModel use its defaults.
     */
    internal var lambda_1: @Composable () -> Unit = {
        val localViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val defaultViewModelCreationExtras =
                if (localViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    localViewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
        val debugViewModel =
                viewModel(
                        DebugViewModel::class.java,
                        localViewModelStoreOwner,
                        null,
                        null,
                        defaultViewModelCreationExtras
                )
        DebugDeveloperScreen(debugViewModel)
    }
}
