/*
 * Hilt module that supplies PapersControllerImpl wherever PapersController is injected, using
 * @Binds so no provider body is written.
 */
package nl.pellatix.edition.feature.component.papers.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Binds
import nl.pellatix.edition.feature.component.papers.PapersControllerImpl
import nl.pellatix.edition.feature.component.papers.PapersController

/**
 * Installed in the singleton component; binds the papers controller.
 */
@Module
@InstallIn(SingletonComponent::class)
interface PapersComponentModule {
    @Binds
    fun bindPapersController(impl: PapersControllerImpl): PapersController
}
