/*
 * Exposes the AkamaiUrlProvider binding from Hilt's SingletonComponent, so AkamaiImage can get it
 * through EntryPointAccessors.fromApplication.
 */
package nl.pellatix.edition.ui.components.image

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AkamaiUrlProviderEntryPoint {
    val akamaiUrlProvider: AkamaiUrlProvider
}
