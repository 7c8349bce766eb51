/*
 * Registers the SDK's networking graph with Koin. The registered AmaliaNetworkModule and
 * AmaliaSdkSettings feed an environment provider, interceptors and an OkHttp-backed Ktor client
 * factory. Those parts are combined into two qualified AmaliaHttpClient singletons, both decoding
 * with the same lenient Json. AmaliaSdkSettings and AmaliaModuleRegistry are not declared here, so
 * they must already be resolvable in the Koin graph.
 */
package nl.garnolin.mcdpg.amalia.network.di

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.client.OkHttpClientBuilderFactory
import nl.garnolin.mcdpg.amalia.network.client.ad.AdHttpClientProvider
import nl.garnolin.mcdpg.amalia.network.client.mcworld.MyChannelsWorldHttpClientProvider
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.network.interceptor.TargetApiKeyInterceptor
import nl.garnolin.mcdpg.amalia.network.interceptor.TargetApiKeyInterceptorFactory
import nl.garnolin.mcdpg.amalia.network.serialization.MyChannelsJsonSerialFormatFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule: Module = module {
    // The network module is looked up in the registry on first injection, and an
    // IllegalStateException is thrown then, not at startup, if nothing is registered for that
    // class.
    single<AmaliaNetworkModule> {
        (get<AmaliaModuleRegistry>().get(AmaliaNetworkModule::class) ?: throw IllegalStateException("No module registered for ${AmaliaNetworkModule::class}")) as AmaliaNetworkModule
    }
}

private val environmentModule: Module = module {
    single<EnvironmentProvider> {
        EnvironmentProvider(get<AmaliaNetworkModule>())
    }
}

private val jsonModule: Module = module {
    single<Json>(AmaliaKoinQualifierNetwork.apiLenientJson) {
        MyChannelsJsonSerialFormatFactory().getLenientJson()
    }
}

private val interceptorModule: Module = module {
    // These are factories, so each get returns a new interceptor instance rather than a shared
    // one.
    factory {
        MyChannelsBrandHeaderInterceptor(get<AmaliaSdkSettings>())
    }
    factory {
        TargetApiKeyInterceptor(get<AmaliaNetworkModule>())
    }
    factory {
        TargetApiKeyInterceptorFactory(get<AmaliaNetworkModule>())
    }
}

private val networkClientModule: Module = module {
    single {
        OkHttpClientBuilderFactory(get<AmaliaSdkSettings>(), get<AmaliaNetworkModule>())
    }
    single {
        AmaliaKtorClientFactory(get<OkHttpClientBuilderFactory>())
    }
}

private val httpModule: Module = module {
    // Only the provider's httpClient is kept as the singleton. The qualifier is required because
    // two AmaliaHttpClient bindings exist, and an unqualified get<AmaliaHttpClient>() matches
    // neither.
    single<AmaliaHttpClient>(AmaliaKoinQualifierNetwork.adHttpClient) {
        AdHttpClientProvider(
            apiKeyInterceptor = get<TargetApiKeyInterceptor>(),
            environmentProvider = get<EnvironmentProvider>(),
            ktorClientFactory = get<AmaliaKtorClientFactory>(),
            sdkSettings = get<AmaliaSdkSettings>(),
            json = get<Json>(AmaliaKoinQualifierNetwork.apiLenientJson),
        ).httpClient
    }
    // This client gets the brand header interceptor, where the ad client gets the API key
    // interceptor.
    single<AmaliaHttpClient>(AmaliaKoinQualifierNetwork.mcWorldHttpClient) {
        MyChannelsWorldHttpClientProvider(
            ktorClientFactory = get<AmaliaKtorClientFactory>(),
            json = get<Json>(AmaliaKoinQualifierNetwork.apiLenientJson),
            myChannelsBrandHeaderInterceptor = get<MyChannelsBrandHeaderInterceptor>(),
            environmentProvider = get<EnvironmentProvider>(),
            sdkSettings = get<AmaliaSdkSettings>(),
        ).httpClient
    }
}

/**
 * Koin resolves definitions lazily, so the order of this list does not affect which dependency is
 * found.
 */
internal val networkModules: List<Module> = listOf(
    amaliaModule,
    environmentModule,
    jsonModule,
    interceptorModule,
    networkClientModule,
    httpModule,
)
