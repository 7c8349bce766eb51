/*
 * Loads the service menu from a raw JSON resource, parses it with Moshi and returns it as a
 * ResultOf. On the first successful load, the parsed menu goes through two rewrites of the whole
 * tree: one sets the app version item's title, the other appends the app set id to privacy rights
 * URLs. The result is then cached in memory for later calls. getSubMenu reuses getServiceMenu and
 * then looks up a submenu item by title, while both rewrites share transformItems, which rebuilds
 * sections and items recursively.
 */
package nl.pellatix.edition.domain.data.settings.data

import androidx.annotation.VisibleForTesting
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject
import nl.pellatix.common.annotation.AppDisplayVersion
import nl.pellatix.common.resource.AndroidResourceProvider
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.app.info.usecase.GetAppSetIdUseCase

class ServiceMenuDataSourceImpl @Inject constructor(
    private val resources: AndroidResourceProvider,
    private val resourceId: Int,
    @AppDisplayVersion private val appDisplayVersion: String,
    private val getAppSetIdUseCase: GetAppSetIdUseCase,
) : ServiceMenuDataSource {

    /**
     * Holds the enhanced menu after the first successful parse and is never cleared, so later
     * calls skip reading and rewriting the resource.
     */
    private var cache: ServiceMenu?= null

    override suspend fun getServiceMenu(): ResultOf<ServiceMenu> {
        cache?.let {
            return ResultOf.Success(it)
        }
        // Uses the shared companion Moshi instance, so unknown item types parse as UNKNOWN instead
        // of failing.
        val adapter = serviceMenuMoshi.adapter(ServiceMenu::class.java)
        // use closes the resource stream once the whole text has been read.
        val json = resources.openRawResource(resourceId).use {
            it.reader().readText()
        }
        val result =  adapter.fromJson(json)
        // Only a null parse result reaches the error branch, and it is not cached, so the next
        // call reads the resource again.
        return if (result != null) {
            // The version title is set first, then privacy URLs are rewritten, and each pass walks
            // the whole tree, nested submenus included.
            val enhanced = enhancePrivacyRightsUrls(insertVersionItem(result))
            cache = enhanced
            ResultOf.Success(enhanced)
        } else {
            ResultOf.Error(ServiceMenuError("Failed to parse service menu"))
        }
    }

    /**
     * Goes through getServiceMenu, so it shares its cache and passes a load Error through
     * unchanged. The lookup only checks items sitting directly in sections whose type is SUBMENU,
     * not items inside nested submenus.
     */
    override suspend fun getSubMenu(title: String): ResultOf<ServiceMenuItem> =
        when (val serviceMenu = getServiceMenu() ) {
            is ResultOf.Success -> serviceMenu.value.getSubMenuWithTitle(title)?.let { ResultOf.Success(it) }
                ?: ResultOf.Error(ServiceMenuError("No submenu found with title: $title"))
            is ResultOf.Error -> serviceMenu
        }

    private suspend fun insertVersionItem(serviceMenu: ServiceMenu) =
        transformItems(serviceMenu) { item ->
            if (item.type == ServiceMenuItemType.APP_VERSION)
                // For example, appDisplayVersion "5.2" gives the title "Android: 5.2", and every
                // other field of the item stays as parsed.
                item.copy(title = "Android: $appDisplayVersion")
            else
                item
        }

    private suspend fun enhancePrivacyRightsUrls(serviceMenu: ServiceMenu) =
        transformItems(serviceMenu) { item ->
            val url = item.url
            // Items of this type that have no url are left unchanged.
            if (item.type == ServiceMenuItemType.PRIVACY_RIGHTS && url != null) {
                // Called once per matching item, and only during the first successful load,
                // because the result is cached afterwards.
                val appSetId = getAppSetIdUseCase()
                // Appends with "?", so a url "p" becomes "p?rtbfId=<id>".
                item.copy(
                    url = "$url?$QUERY_PARAM_APP_SET_ID=$appSetId",
                )
            } else {
                item
            }
        }

    // Applies the transform to every item, then recurses into the submenu of the transformed item.
    private suspend fun transformItems(
        serviceMenu: ServiceMenu,
        transform: suspend (ServiceMenuItem) -> ServiceMenuItem
    ): ServiceMenu = ServiceMenu(
        sections = serviceMenu.sections.map { section ->
            section.copy(
                items = section.items.map { item ->
                    transform(item).let { item ->
                        item.submenu
                            ?.let { transformItems(it, transform) }
                            ?.let { submenu ->
                                item.copy(submenu = submenu)
                            }
                            ?: item
                    }
                }
            )
        }
    )

    companion object {
        private const val QUERY_PARAM_APP_SET_ID = "rtbfId"
        // Public only so tests can parse with the same configuration.
        @VisibleForTesting
        val serviceMenuMoshi: Moshi by lazy {
            // Built on first access and shared by all instances; the enum adapter is added before
            // the reflective factory, so it takes precedence for ServiceMenuItemType.
            Moshi.Builder()
                .add(
                    ServiceMenuItemType::class.java,
                    EnumJsonAdapter.create(ServiceMenuItemType::class.java)
                        .withUnknownFallback(ServiceMenuItemType.UNKNOWN)
                )
                .add(KotlinJsonAdapterFactory())
                .build()
        }
    }
}
