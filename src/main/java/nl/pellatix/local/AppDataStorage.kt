/*
 * Persists the list of push sections as a JSON string in a preferences store named
 * app_data_storage, and serves it through PushSectionLocalStorage. updatePushSections writes to
 * the same pushSections preference that pushSectionsFlow reads, so collectors of the flow see what
 * was last stored.
 */
package nl.pellatix.local

import com.michaelflisar.materialpreferences.core.SettingsModel
import com.michaelflisar.materialpreferences.core.initialisation.SettingSetup
import com.michaelflisar.materialpreferences.core.interfaces.Storage
import com.michaelflisar.materialpreferences.datastore.DataStoreStorage
import com.squareup.moshi.Types

import kotlinx.coroutines.flow.Flow

import nl.pellatix.edition.push.data.PushSectionLocalStorage
import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.local.utils.MoshiConverter

class AppDataStorage(storage: Storage = DataStoreStorage("app_data_storage")) : SettingsModel(storage),
    PushSectionLocalStorage {

    /**
     * The list is encoded by MoshiConverter with a List<PushSection> parameterized type. Both the
     * converter fallback and the preference default are an empty list, so a missing or unreadable
     * value reads as no sections.
     */
    private val pushSections = anyPref<List<PushSection>>(
        converter = MoshiConverter(
            Types.newParameterizedType(List::class.java, PushSection::class.java),
            listOf()
        ),
        default = listOf(),
        key = "pushSections",
        cache = SettingSetup.ENABLE_CACHING
    )

    override val pushSectionsFlow: Flow<List<PushSection>>
        get() = pushSections.flow

    override suspend fun updatePushSections(sections: List<PushSection>) {
        pushSections.update(sections)
    }
}
