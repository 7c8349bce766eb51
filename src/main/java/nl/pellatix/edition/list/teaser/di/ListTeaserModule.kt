package nl.pellatix.edition.list.teaser.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Declares no bindings, so it contributes nothing to the Hilt graph.
 */
@Module
@InstallIn(SingletonComponent::class)
internal interface ListTeaserModule
