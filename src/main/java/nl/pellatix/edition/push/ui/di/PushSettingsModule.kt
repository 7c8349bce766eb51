package nl.pellatix.edition.push.ui.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.push.di.NotificationsModule

/**
 * Installed in the singleton component; it declares no bindings of its own and brings in the push
 * [NotificationsModule] (repository, BFF API, use cases).
 */
@Module(includes = [NotificationsModule::class])
@InstallIn(SingletonComponent::class)
interface PushSettingsModule
