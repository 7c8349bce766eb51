/*
 * Fetches temptation positions from the Temptation SDK, choosing the SDK instance, zone id and API
 * key by whether the request is for an edition or an article. Only the Builder can create it, and
 * build fills all six lateinit fields. The callback-based resolve becomes a suspending call by
 * handing the continuation to a TemptationResolveDelegate.
 */
package nl.pellatix.edition.temptation

import android.app.Application
import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.Appearance
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.domain.ResolveDelegate
import kotlinx.coroutines.suspendCancellableCoroutine
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.domain.base.Result
import nl.pellatix.edition.seduction.R
import nl.pellatix.edition.temptation.data.ContentType
import nl.pellatix.edition.temptation.data.TemptationError
import nl.pellatix.edition.temptation.data.TemptationPosition
import nl.pellatix.edition.temptation.data.TemptationRequestScopeConfig
import nl.pellatix.edition.temptation.data.params.EnvironmentExtraParams
import nl.pellatix.edition.temptation.data.params.PageTypeExtraParams
import kotlinx.coroutines.CancellableContinuation

class BaseTemptationImpl private constructor() : BaseTemptation {

    /**
     * Edition and article requests each go through their own instance, chosen by getSdkInstance.
     */
    private lateinit var editionSdk: Temptation
    private lateinit var articleSdk: Temptation

    private lateinit var editionContentApiKey: String
    private lateinit var articleContentApiKey: String

    private lateinit var editionContentZoneId: String
    private lateinit var articleContentZoneId: String

    override suspend fun fetchTemptationPositions(
        userId: String,
        config: TemptationRequestScopeConfig
    ): Result<TemptationPosition, TemptationError> {
        // Suspends until the delegate's success or error callback resumes the continuation. Both
        // callbacks resume with a value, so SDK failures come back as Result.Error rather than as
        // a thrown exception.
        return suspendCancellableCoroutine { cancellable ->
            val zoneId = if (config.isEdition) editionContentZoneId else articleContentZoneId
            val contentId = config.contentId
            val isPaid = config.isPaid
            val apiKey = if (config.isEdition) editionContentApiKey else articleContentApiKey
            // The SDK receives the mapped temptationType, while the delegate gets the original
            // ContentType to store in the TemptationPosition.
            val contentType = config.contentType.temptationType
            val freeParams = getFreeParams(config.pageType)

            // userId is sent as contentKey. Appearance is DARK when isDarkModeEnabled() is true at
            // call time, else LIGHT.
            getSdkInstance(config.isEdition).resolve(
                request = ResolveRequest(
                    zoneId = zoneId,
                    apiKey = apiKey,
                    contentKey = userId,
                    contentId = contentId,
                    contentType = contentType,
                    appearance = if (isDarkModeEnabled()) Appearance.DARK else Appearance.LIGHT,
                    freeParams = freeParams
                ),
                delegate = getResolveDelegate(
                    cancellable = cancellable,
                    contentType = config.contentType,
                    pageType = config.pageType,
                    isEdition = config.isEdition
                )
            )
        }
    }

    private fun getResolveDelegate(
        cancellable: CancellableContinuation<Result<TemptationPosition, TemptationError>>,
        contentType: ContentType,
        pageType: PageTypeExtraParams,
        isEdition: Boolean
    ): ResolveDelegate {
        return TemptationResolveDelegate(
            cancellable, contentType, this, pageType, isEdition
        )
    }

    private fun getSdkInstance(isEdition: Boolean): Temptation {
        return if (isEdition) editionSdk else articleSdk
    }

    /**
     * Builds the two-entry map of environment and page-type parameters. It is internal so the
     * delegate can rebuild the same map for the TemptationPosition. If both keys were equal, mapOf
     * would keep only the page-type entry.
     */
    internal fun getFreeParams(
        pageType: PageTypeExtraParams
    ): Map<String, String> {
        // The environment is fixed to Production here.
        val env = EnvironmentExtraParams.Production
        return mapOf(
            env.key to env.value,
            pageType.key to pageType.value,
        )
    }

    /**
     * isTablet only affects the edition API key and zone id.
     */
    class Builder(
        private val app: Application,
        private val isTablet: Boolean
    ) {
        fun build(): BaseTemptationImpl {
            return BaseTemptationImpl().apply {
                // Both SDK instances are created from the same production URL resource.
                val urlProd = app.applicationContext.getString(R.string.temptation_url_prod)
                this.editionSdk = Temptation.getInstance(
                    TemptationInitBundle(app, urlProd)
                )
                this.articleSdk = Temptation.getInstance(
                    TemptationInitBundle(app, urlProd)
                )
                this.editionContentApiKey = if (isTablet) {
                    app.applicationContext.getString(R.string.temptation_apikey_eom_tablet)
                } else {
                    app.applicationContext.getString(R.string.temptation_apikey_eom_phone)
                }
                this.articleContentApiKey = app.applicationContext.getString(R.string.temptation_apikey_feed_article)
                this.editionContentZoneId = if (isTablet) {
                    app.applicationContext.getString(R.string.temptation_zone_eom_tablet)
                } else {
                    app.applicationContext.getString(R.string.temptation_zone_eom_phone)
                }
                this.articleContentZoneId = app.applicationContext.getString(R.string.temptation_zone_feed_article)
            }
        }
    }
}
