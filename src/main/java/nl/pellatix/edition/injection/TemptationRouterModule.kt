package nl.pellatix.edition.injection

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import nl.pellatix.edition.navigation.TemptationRouter
import nl.pellatix.edition.navigation.TemptationRouterImpl

/**
 * The older paywall router that the older feed fragment injects (its committed factory,
 * NavigationModule_ProvideTemptationRouterFactory, provides it without dependencies). Kept apart from NavigationModule
 * until the older screens come in, as TemptationRouterImpl comes in with them.
 */
@Module
@InstallIn(SingletonComponent::class)
object TemptationRouterModule {
    @Provides
    fun provideTemptationRouter(): TemptationRouter = TemptationRouterImpl()
}
