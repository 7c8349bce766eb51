package nl.garnolin.mcdpg.amalia.di

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers

/**
 * The installed Amalia module of type [T], resolved lazily from the SDK's Koin container under the
 * module's qualifier.
 */
internal inline fun <reified T : AmaliaModule> AmaliaKoinComponent.injectAmaliaModule(): Lazy<T> = lazy {
    getKoin().get<AmaliaModule>(AmaliaKoinModuleQualifiers.getQualifier(T::class)) as T
}
