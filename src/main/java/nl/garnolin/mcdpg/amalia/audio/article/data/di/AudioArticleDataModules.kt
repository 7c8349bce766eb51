/*
 * Declares the Koin definitions for the article audio data layer: one singleton for the registered
 * module object, and factories that build a new HTTP client provider, URN API, mapper, repository
 * and intent resolver on each lookup.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.di

import nl.garnolin.mcdpg.amalia.audio.article.data.AmaliaAudioArticleDataModule
import nl.garnolin.mcdpg.amalia.audio.article.data.intent.AmaliaArticleAudioIntentResolver
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioRepository
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.ArticleAudioUrnApi
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.client.ArticleAudioHttpClientProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork

import org.koin.dsl.module

private val amaliaModule = module {
    // Fails on first resolution, not at startup, if the registry holds no instance of this module
    // class; after that the result is cached.
    single<AmaliaAudioArticleDataModule> {
        get<AmaliaModuleRegistry>().get(
            AmaliaAudioArticleDataModule::class
        ) ?: error("No module registered for ${AmaliaAudioArticleDataModule::class}")
    }
}

private val networkModule = module {
    factory<ArticleAudioHttpClientProvider> {
        ArticleAudioHttpClientProvider(
            ktorClientFactory = get(),
            json = get(AmaliaKoinQualifierNetwork.apiLenientJson),
            myChannelsBrandHeaderInterceptor = get(),
            environmentProvider = get(),
            sdkSettings = get()
        )
    }
    // Each API lookup creates a new ArticleAudioHttpClientProvider through the factory above and
    // takes its httpClient.
    factory<ArticleAudioUrnApi> {
        ArticleAudioUrnApi(
            amaliaHttpClient = get<ArticleAudioHttpClientProvider>().httpClient
        )
    }
}

private val mapperModule = module {
    factory<AmaliaArticleAudioMapper> {
        AmaliaArticleAudioMapper()
    }
}

private val repositoryModule = module {
    factory<AmaliaArticleAudioRepository> {
        // The positional get() calls are resolved by each parameter's declared type, so reordering
        // the constructor needs no change here unless two parameters share a type.
        AmaliaArticleAudioRepository(
            get(),
            get(),
            get()
        )
    }
}

private val resolverModule = module {
    factory<AmaliaArticleAudioIntentResolver> {
        AmaliaArticleAudioIntentResolver(
            get(),
            get(),
            get()
        )
    }
}

internal val audioArticleDataModules = listOf(
    amaliaModule,
    networkModule,
    mapperModule,
    repositoryModule,
    resolverModule
)
