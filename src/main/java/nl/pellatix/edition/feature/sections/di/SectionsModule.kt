package nl.pellatix.edition.feature.sections.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Hilt module interface with no bindings declared in it.
 */
@InstallIn(SingletonComponent::class)
@Module
interface SectionsModule
