package nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.client

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

/**
 * Provides the Article Audio Http Client by constructing it using the Ktor Client.
 *
 * @param ktorClientFactory The Ktor Client builder.
 * @param json The Json configuration.
 * @param myChannelsBrandHeaderInterceptor The interceptor that adds the MyChannels brand header to Audio Endpoint calls.
 * @param environmentProvider Provides the correct Audio Endpoint URL, depending on the SDK environment.
 * @param sdkSettings The settings with which the SDK is initialized.
 *
 * @property httpClient The Http Client.
 */
internal class ArticleAudioHttpClientProvider(
    ktorClientFactory: AmaliaKtorClientFactory,
    json: Json,
    myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor,
    environmentProvider: EnvironmentProvider,
    sdkSettings: AmaliaSdkSettings
) {

    /**
     * Built once per provider, so every request shares this client, the brand header interceptor
     * and the base URL read from environmentProvider.tts at construction. Inside the json block,
     * json(json) registers the injected Json configuration with Ktor, so responses such as
     * ArticleAudioUrnDto decode with it.
     */
    val httpClient = AmaliaHttpClient(
        ktorClient = ktorClientFactory.createClient(
            okHttpClientBuilderConfiguration = { addInterceptor(myChannelsBrandHeaderInterceptor) },
            contentNegotiationConfiguration = { json(json) }
        ),
        baseUrl = environmentProvider.tts,
        installSettings = sdkSettings
    )
}
