package nl.garnolin.mcdpg.amalia.bff.network.client.di

import kotlinx.serialization.ExperimentalSerializationApi
import nl.garnolin.mcdpg.amalia.bff.network.client.AmaliaBffNetworkClientModule
import nl.garnolin.mcdpg.amalia.bff.network.client.converter.AmaliaBffResponseHttpErrorConverter
import nl.garnolin.mcdpg.amalia.bff.network.client.converter.AmaliaBffResponseHttpErrorTypedConverter
import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClientFactory
import nl.garnolin.mcdpg.amalia.bff.network.client.serializer.AmaliaBffNetworkClientJsonProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import org.koin.dsl.module

/**
 * AmaliaModule package that is used to let the Core sdk know which components belong to the module it manages.
 */
@OptIn(ExperimentalSerializationApi::class)
private val amaliaModule = module {
    // Koin returns the exact instance held by the registry. Resolution fails fast if the module
    // was never registered.
    single<AmaliaBffNetworkClientModule> {
        get<AmaliaModuleRegistry>().get(AmaliaBffNetworkClientModule::class)
            ?: throw IllegalStateException("No module registered for ${AmaliaBffNetworkClientModule::class}")
    }
}

/**
 * This module holds DI definitions to correctly serialize expected network requests and errors
 */
@OptIn(ExperimentalSerializationApi::class)
internal val serializerModule = module {
    // One JSON configuration is shared by every converter and client factory.
    single {
        AmaliaBffNetworkClientJsonProvider()
    }
}

/**
 * This module holds all DI definitions related to the actual HTTP client used to do the network request.
 */
@OptIn(ExperimentalSerializationApi::class)
internal val clientModule = module {
    // A new converter is built on each resolution; it holds nothing beyond the shared JSON
    // instance.
    factory {
        AmaliaBffResponseHttpErrorConverter(get())
    }
    // Registered with T = Any; generic type arguments are erased at runtime.
    factory {
        AmaliaBffResponseHttpErrorTypedConverter<Any>(get())
    }
    factory {
        AmaliaBffHttpClientFactory(
            sdkSettings = get<AmaliaSdkSettings>(),
            ktorClientFactory = get<AmaliaKtorClientFactory>(),
            jsonProvider = get<AmaliaBffNetworkClientJsonProvider>(),
            errorConverter = get<AmaliaBffResponseHttpErrorConverter>()
        )
    }
}

/**
 * amaliaModule is private, so this list is the only way it reaches Koin.
 */
internal val bffNetworkClient = listOf(amaliaModule, serializerModule, clientModule)
