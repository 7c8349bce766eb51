package nl.pellatix.edition.util.httpnetwork.interceptors

import android.content.Context
import be.pellatix.android.news.mobilevk.R
import com.squareup.moshi.Moshi
import nl.pellatix.edition.domain.auth.SelectivesTokenResponse
import nl.pellatix.edition.domain.auth.SelectivesTokenResponseJsonAdapter
import nl.pellatix.edition.util.SingletonHolder
import nl.pellatix.edition.util.httpnetwork.repository.AuthenticationRepository
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The older web login's PIP-ID-to-JWT swap (written from its callers, AuthorisationSwapTokenRepository
 * and its Impl): sends the saved login identifier to the Selectives token endpoint and reads the
 * answer with its committed Moshi adapter. No identifier or a failed answer gives null.
 */
class SelectivesTokenRepositoryPipIdToken(
    private val authenticationRepository: AuthenticationRepository,
    private val client: OkHttpClient,
    private val tokenUrl: HttpUrl,
    moshi: Moshi,
) {
    private val adapter = SelectivesTokenResponseJsonAdapter(moshi)

    fun fetchAccessToken(): SelectivesTokenResponse? {
        val pipId = authenticationRepository.getLoginIdentifier() ?: return null
        val request = Request.Builder()
            .url(tokenUrl.newBuilder().addQueryParameter("pipId", pipId).build())
            .build()
        return client.newCall(request).execute().use { response ->
            response.body?.takeIf { response.isSuccessful }?.let { adapter.fromJson(it.source()) }
        }
    }

    companion object : SingletonHolder<SelectivesTokenRepositoryPipIdToken, Context>({ context ->
        SelectivesTokenRepositoryPipIdToken(
            AuthenticationRepository.getInstance(context),
            OkHttpClient(),
            context.getString(R.string.selectives_token_url).toHttpUrl(),
            Moshi.Builder().build()
        )
    })
}
