package be.garnolin.privacy.privacygatesdk.client

import be.garnolin.privacy.privacygatesdk.ConsentForStorage
import be.garnolin.privacy.privacygatesdk.ConsentRepository
import java.util.Date
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Asks the consent backend for the consent the privacy gate page recorded for a consent id:
 * `GET {baseUrl}/consent/{consentId}?integratorId=...`, answered with
 * `{"hasValidConsent": true, "cacheExpirationDate": "2026-12-31T00:00:00", "mobileStorageData": {...}}`.
 */
internal class ConsentClient(
    /** The consent backend (setting `privacy_gate_base_url`); the gate page is served from the same host. */
    val baseUrl: String,
    private val httpClient: OkHttpClient = OkHttpClient(),
) {
    class StoredConsent(val consent: ConsentForStorage, val expirationDate: Date)

    /** Blocking; throws on a network failure, an HTTP error or an answer it cannot read. */
    fun fetchConsent(consentId: String, integratorId: String, accessToken: String?): StoredConsent {
        val url = baseUrl.toHttpUrl().newBuilder()
            .addPathSegment("consent")
            .addPathSegment(consentId)
            .addQueryParameter("integratorId", integratorId)
            .build()
        val request = Request.Builder().url(url).apply {
            accessToken?.let { header("Authorization", "Bearer $it") }
        }.build()
        httpClient.newCall(request).execute().use { response ->
            check(response.isSuccessful) { "Consent request failed with HTTP ${response.code}" }
            val json = JSONObject(response.body!!.string())
            val storageData = json.optJSONObject("mobileStorageData")?.let { data ->
                data.keys().asSequence().associateWith { data.get(it) }
            }
            return StoredConsent(
                consent = ConsentForStorage(
                    hasValidConsent = json.optBoolean("hasValidConsent", false),
                    mobileStorageData = storageData,
                ),
                expirationDate = ConsentRepository.formatter.parse(json.getString("cacheExpirationDate"))!!,
            )
        }
    }
}
