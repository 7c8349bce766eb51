package nl.pellatix.edition.util.httpnetwork

import android.content.Context
import nl.pellatix.edition.util.SingletonHolder
import nl.pellatix.network.httpnetwork.newBaseOkHttpBuilder
import okhttp3.OkHttpClient

/**
 * The one OkHttp client of the older repositories (written from its callers: the Retrofit builders of
 * the older repositories, `OkHttpClientAuthenticated.getInstance(context)`), on the shared base builder.
 */
object OkHttpClientAuthenticated : SingletonHolder<OkHttpClient, Context>({ newBaseOkHttpBuilder().build() })
