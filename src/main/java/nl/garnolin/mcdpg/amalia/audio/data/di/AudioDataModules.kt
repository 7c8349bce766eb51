/*
 * Builds the Koin wiring for the audio data layer as three modules, exported together in
 * audioDataModules. The API module builds a separate config HTTP client and reuses the shared
 * mcWorld client for items. The repository module wraps those APIs as singletons, and the first
 * module exposes the registered module instance.
 */
package nl.garnolin.mcdpg.amalia.audio.data.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.audio.data.AmaliaAudioDataModule
import nl.garnolin.mcdpg.amalia.audio.data.network.AmaliaAudioConfigApi
import nl.garnolin.mcdpg.amalia.audio.data.network.AmaliaAudioItemApi
import nl.garnolin.mcdpg.amalia.audio.data.network.client.AudioConfigClientProvider
import nl.garnolin.mcdpg.amalia.audio.data.repository.AmaliaAudioConfigRepository
import nl.garnolin.mcdpg.amalia.audio.data.repository.AmaliaAudioItemRepository
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaAudioDataModule> {
        // Takes the instance from the registry and fails with error if none is registered under
        // that class.
        val module = get<AmaliaModuleRegistry>().get(AmaliaAudioDataModule::class)
            ?: error("No module registered for ${AmaliaAudioDataModule::class}")
        module as AmaliaAudioDataModule
    }
}

private val apiModule = module {
    // A singleton under its own qualifier, so this client is built only once, using lenient JSON
    // and the brand-header interceptor.
    single<AmaliaHttpClient>(qualifier = AmaliaKoinQualifierAudioData.audioConfigClient) {
        val provider: EnvironmentProvider = get()
        val factory: AmaliaKtorClientFactory = get()
        val settings: AmaliaSdkSettings = get()
        val json = get<Json>(AmaliaKoinQualifierNetwork.apiLenientJson)
        val interceptor: MyChannelsBrandHeaderInterceptor = get()
        AudioConfigClientProvider(factory, json, interceptor, provider, settings).httpClient
    }

    // A factory makes a new API wrapper on each lookup, but every wrapper shares the same
    // singleton client.
    factory {
        val httpClient = get<AmaliaHttpClient>(AmaliaKoinQualifierAudioData.audioConfigClient)
        AmaliaAudioConfigApi(httpClient)
    }

    factory {
        val httpClient = get<AmaliaHttpClient>(AmaliaKoinQualifierNetwork.mcWorldHttpClient)
        AmaliaAudioItemApi(httpClient)
    }
}

private val repositoryModule = module {
    single {
        val api = get<AmaliaAudioConfigApi>()
        // The IO-qualified dispatcher is passed into the repository along with the API.
        val dispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        AmaliaAudioConfigRepository(api, dispatcher)
    }
    single {
        AmaliaAudioItemRepository(get())
    }
}

val audioDataModules: List<Module> = listOf(amaliaModule, apiModule, repositoryModule)
