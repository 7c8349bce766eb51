package nl.garnolin.mcdpg.amalia.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * [AmaliaKoinComponent] is a convenience class that reduces some boilerplate when using DI in various
 * components within the Amalia module.
 *
 * Use it as a super-class for your Activity, Fragment, View, etc. containing `by inject(...)` properties.
 * At the moment of the injection, the `koin` property will be called to get the main [Koin] instance.
 */
internal interface AmaliaKoinComponent : KoinComponent {

    /**
     * Retrieve the configured KoinApplication, meaning the Koin instance that Amalia uses.
     */
    @Suppress("DEPRECATION")
    override fun getKoin(): Koin = AmaliaKoinApplicationProvider.require().koin
}
