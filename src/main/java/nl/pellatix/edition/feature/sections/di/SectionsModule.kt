package nl.pellatix.edition.feature.sections.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Hilt module interface with no bindings declared in it.
 */
@InstallIn
@Module
interface SectionsModule
