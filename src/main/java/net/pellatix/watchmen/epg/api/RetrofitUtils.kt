/*
 * Sets up access to the EPG BFF service. One shared OkHttp client stamps every request with the
 * configured API key, the v2 JSON Accept type and a user agent. Moshi turns JSON bodies into
 * response classes.
 */
package net.pellatix.watchmen.epg.api

import android.os.Build
import net.pellatix.watchmen.epg.TVGuide
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

private val USER_AGENT = "EPG/2.0.6 (net.pellatix.watchmen.epg; build:2; Android ${Build.VERSION.SDK_INT}) okhttp/4.7.2"

/**
 * The interceptor reads the API key each time a request is sent, so a changed configuration
 * applies to later calls.
 */
private val okHttp = OkHttpClient.Builder()
    .addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder()
            .header("x-api-key", TVGuide.configuration.apiKey)
            .header("Accept", "application/vnd.epg-bff-v2+json")
            .header("User-Agent", USER_AGENT)
            .build())
    }
    .build()

/**
 * Each read builds a new Retrofit instance and service, using whatever base URL is configured at
 * that moment.
 */
internal val epgBffService: EPGBFFService
    get() = Retrofit.Builder()
        .baseUrl(TVGuide.configuration.baseUrl)
        .client(okHttp)
        .addConverterFactory(MoshiConverterFactory.create())
        .build()
        .create(EPGBFFService::class.java)
