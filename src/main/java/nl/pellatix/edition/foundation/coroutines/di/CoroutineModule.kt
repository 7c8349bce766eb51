package nl.pellatix.edition.foundation.coroutines.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

import nl.pellatix.edition.foundation.coroutines.Coroutines

/**
 * The application's coroutine scope: it lives as long as the process, and a failing child does not
 * cancel the others.
 */
@Module
@InstallIn(SingletonComponent::class)
object CoroutineModule {

    @Provides
    @Singleton
    fun applicationScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Coroutines.Default)
}
