package nl.pellatix.edition.push.ui.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in the singleton component; it declares no bindings.
 */
@Module
@InstallIn(SingletonComponent::class)
interface PushSettingsModule
