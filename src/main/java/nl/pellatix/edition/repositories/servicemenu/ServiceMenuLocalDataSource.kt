/*
 * Reads the service menu from a raw JSON resource, decodes it with a shared Moshi instance that is
 * built lazily, and keeps the result in memory. getServiceMenu returns the cached menu if one is
 * set. Otherwise it reads the resource as text, fails via error when decoding yields null, fills
 * in the app version item and caches the result.
 */
package nl.pellatix.edition.repositories.servicemenu

import be.pellatix.android.news.mobilevk.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject
import nl.pellatix.edition.AndroidResourceProvider
import nl.pellatix.edition.domain.servicemenu.ServiceMenu
import nl.pellatix.edition.domain.servicemenu.ServiceMenuItem
import nl.pellatix.edition.domain.servicemenu.ServiceMenuItemType
import nl.pellatix.edition.domain.servicemenu.ServiceMenuSection

class ServiceMenuLocalDataSource @Inject constructor(
        private val resources: AndroidResourceProvider,
        private val resourceId: Int
) : ServiceMenuDataSource {
    
    companion object {
        val serviceMenuMoshi: Moshi by lazy { createMoshi() }

        /**
         * Type strings in the JSON that match no ServiceMenuItemType decode to UNKNOWN instead of
         * failing, so new item types don't break parsing.
         */
        private fun createMoshi() = Moshi.Builder()
                .add(ServiceMenuItemType::class.java,
                        EnumJsonAdapter.create(ServiceMenuItemType::class.java).withUnknownFallback(
                                ServiceMenuItemType.UNKNOWN))
                .add(KotlinJsonAdapterFactory())
                .build()
    }
    
    /**
     * Set only after a successful parse, so a failed read or decode leaves it null and the next
     * call tries again.
     */
    private var cache: ServiceMenu? = null
    
    val appVersion: String by lazy {
        resources.getString(R.string.preference_app_info_pattern, "23101685 (5.84.0) ")
    }

    override suspend fun getServiceMenu(): ServiceMenu {
        cache?.let { return it }

        val adapter = serviceMenuMoshi.adapter(ServiceMenu::class.java)
        val rawJson = resources.openRawResource(resourceId).use {
            it.reader().readText()
        }

        return (adapter.fromJson(rawJson) ?: error("Check ServiceMenu json")).insertVersionItem()
                .also { cache = it }
    }
    
    /**
     * Replace the placeholder for the app version with the actual app version
     */
    private fun ServiceMenu.insertVersionItem(): ServiceMenu {
        // Rebuilds the menu section by section and item by item; every item whose type is not
        // APP_VERSION is kept unchanged.
        return ServiceMenu(sections = sections.map { serviceMenuSection ->
            serviceMenuSection.copy(items = serviceMenuSection.items.map { serviceMenuItem: ServiceMenuItem ->
                if (serviceMenuItem.type == ServiceMenuItemType.APP_VERSION) {
                    serviceMenuItem.copy(subtitle = appVersion)
                } else {
                    serviceMenuItem
                }
            })
        })
    }
}
