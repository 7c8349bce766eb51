package nl.pellatix.edition.list.teaser.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Declares no bindings, so it contributes nothing to the Hilt graph.
 */
@Module
@InstallIn
internal interface ListTeaserModule
