package nl.pellatix.edition.domain.data.settings.domain

import nl.pellatix.domain.base.ResultOf

/**
 * Both lookups suspend and report their outcome as a ResultOf.
 */
interface SettingsMenuRepository {
    suspend fun getServiceMenuItems(): ResultOf
    suspend fun getSubMenu(title: String): ResultOf
}
