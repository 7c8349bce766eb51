/*
 * Supplies DpgBrand through Hilt, building it from a fixed flavour string each time it is
 * injected.
 */
package nl.pellatix.ui.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.common.DpgBrand

@Module
@InstallIn(SingletonComponent::class)
class DpgBrandModule {

    @Provides
    fun providesDpgBrand(): DpgBrand = DpgBrand.fromFlavour("volkskrant")

}
