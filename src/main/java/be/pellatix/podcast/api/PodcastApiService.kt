/*
 * Builds Retrofit clients for the org-scoped API, using Gson for bodies and RxJava2 types for
 * calls.
 */
package be.pellatix.podcast.api

import be.pellatix.podcast.PodcastConfig

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class PodcastApiService {
    companion object {
        /**
         * The getter builds a new Retrofit on every access, reading organisationId at that moment,
         * so a change to it only affects services created afterwards.
         */
        val retrofit: Retrofit
            get() {
                val builder = Retrofit.Builder()
                        .baseUrl("https://omny.fm/api/orgs/${PodcastConfig.organisationId}/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

                return builder.build()
            }

        /**
         * Each call goes through the getter above and so gets its own Retrofit instance.
         */
        fun <S> createService(
                serviceClass: Class<S>
        ): S {
            return retrofit.create(serviceClass)
        }
    }
}
