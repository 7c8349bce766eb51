/*
 * Builds and caches one Retrofit client per backend and exposes a service interface for each.
 * Every Retrofit instance and service is created lazily on first access. Each uses a base URL from
 * the injected EnvironmentProvider, the shared AmaliaGson converter and an OkHttp client from the
 * injected builder factory. The clients differ only in the interceptors they add. Dependencies are
 * resolved through Koin's inject(), so they too are fetched only when first used.
 */
package nl.garnolin.mcdpg.amalia.core.data.api.client

import nl.garnolin.mcdpg.amalia.core.data.api.AmaliaGson
import nl.garnolin.mcdpg.amalia.core.data.api.service.McWorldApi
import nl.garnolin.mcdpg.amalia.core.data.api.service.OmnyStudioApi
import nl.garnolin.mcdpg.amalia.core.data.api.service.TargetApi
import nl.garnolin.mcdpg.amalia.network.client.OkHttpClientBuilderFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.network.interceptor.TargetApiKeyInterceptorFactory
import nl.garnolin.mcdpg.amalia.network.interceptor.XRayHeaderInterceptor
import nl.garnolin.mcdpg.amalia.network.util.xray.XRayTraceIdFactory
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent

import org.koin.core.component.inject

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class RetrofitFactory : AmaliaKoinComponent {

    private val environmentProvider: EnvironmentProvider by inject()

    private val myChannelsBrandHeaderInterceptor: MyChannelsBrandHeaderInterceptor by inject()

    private val okHttpClientBuilderFactory: OkHttpClientBuilderFactory by inject()

    private val targetApiKeyInterceptorFactory: TargetApiKeyInterceptorFactory by inject()

    /**
     * This client adds the brand header interceptor and an X-Ray header interceptor. It creates
     * its own XRayTraceIdFactory instance.
     */
    private val mcWorldRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(
                okHttpClientBuilderFactory.buildDefault {
                    addInterceptor(myChannelsBrandHeaderInterceptor)
                    addInterceptor(XRayHeaderInterceptor(XRayTraceIdFactory()))
                },
            )
            .baseUrl(environmentProvider.mcWorld)
            .addConverterFactory(GsonConverterFactory.create(AmaliaGson.gson))
            .build()
    }

    /**
     * Reading this property first builds mcWorldRetrofit if needed, then creates the service proxy
     * once.
     */
    val mcWorld: McWorldApi by lazy {
        mcWorldRetrofit.create(McWorldApi::class.java)
    }

    private val targetRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(
                okHttpClientBuilderFactory.buildDefault {
                    // Only this client gets the interceptor from targetApiKeyInterceptorFactory.
                    // create() runs once, when targetRetrofit is first built.
                    addInterceptor(targetApiKeyInterceptorFactory.create())
                },
            )
            .baseUrl(environmentProvider.advertising)
            .addConverterFactory(GsonConverterFactory.create(AmaliaGson.gson))
            .build()
    }

    val target: TargetApi by lazy {
        targetRetrofit.create(TargetApi::class.java)
    }

    private val omnyRetrofit: Retrofit by lazy {
        // This client uses the default OkHttp client with no added interceptors.
        Retrofit.Builder()
            .client(
                okHttpClientBuilderFactory.buildDefault {},
            )
            .baseUrl(environmentProvider.omny)
            .addConverterFactory(GsonConverterFactory.create(AmaliaGson.gson))
            .build()
    }

    /**
     * Like the other services, this one is built on first read from its own Retrofit instance and
     * reused afterwards.
     */
    val omny: OmnyStudioApi by lazy {
        omnyRetrofit.create(OmnyStudioApi::class.java)
    }
}
