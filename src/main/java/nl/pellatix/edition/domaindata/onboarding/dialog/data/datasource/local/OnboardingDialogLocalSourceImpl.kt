/*
 * Stores the shown item names for each OnboardingDialogSource as a string set in the default
 * SharedPreferences, with one key per source. Every read goes through getShownItemTypes, which
 * first runs the one-time Edition legacy migration, so the old boolean flag is converted before
 * any set is read. Pending items are the source's fixed list minus the stored names, and only
 * Edition has a list.
 */
package nl.pellatix.edition.domaindata.onboarding.dialog.data.datasource.local

import android.content.SharedPreferences
import androidx.core.content.edit
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogItem
import nl.pellatix.edition.domaindata.onboarding.dialog.domain.model.OnboardingDialogSource
import javax.inject.Inject
import nl.pellatix.edition.injection.SharedPreferencesModule.DefaultSharedPreferences

class OnboardingDialogLocalSourceImpl @Inject constructor(
    @DefaultSharedPreferences private val prefs: SharedPreferences
) : OnboardingDialogLocalSource {

    override fun getPendingOnboardingItems(source: OnboardingDialogSource): List<OnboardingDialogItem> {
        val shownItems: Set<String> = getShownItemTypes(source)
        // Sources other than Edition map to an empty list, so their result is always empty
        // whatever is stored.
        return when(source) {
            OnboardingDialogSource.Edition -> editionOnboardingItems
            else -> emptyList()
        }.filterNot { onboardingItem ->
            shownItems.contains(onboardingItem.name)
        }
    }

    override fun setOnboardingItemAsShown(itemType: OnboardingDialogItem, source: OnboardingDialogSource) {
        val shownItems: Set<String> = getShownItemTypes(source)
        // Skips the write when the name is already stored, so marking an item twice leaves
        // preferences unchanged.
        if (!shownItems.contains(itemType.name)) {
            // Writes a new set instead of changing the one read from SharedPreferences, which must
            // not be modified in place.
            val updatedItems: HashSet<String> = shownItems.plus(itemType.name).toHashSet()
            prefs.edit {
                putStringSet(getSourcePrefsKey(source), updatedItems)
            }
        }
    }

    /**
     * Removes only this source's key and skips the legacy migration, so a legacy flag that is
     * still set is applied on the next read.
     */
    override fun clearShownOnboardingItems(source: OnboardingDialogSource) {
        prefs.edit {
            remove(getSourcePrefsKey(source))
        }
    }

    private fun getShownItemTypes(source: OnboardingDialogSource): Set<String> {
        handleOnboardingEditionLegacyMigration(source)

        val sourcePrefsKey = getSourcePrefsKey(source)

        return prefs.getStringSet(sourcePrefsKey, emptySet()).orEmpty()
    }

    private fun handleOnboardingEditionLegacyMigration(source: OnboardingDialogSource) {
        // The legacy migration only applies to the Edition source
        if (source != OnboardingDialogSource.Edition) return

        val isLegacyOnboardingEditionMigrationPending = prefs.getBoolean(KEY_ONBOARDING_EDITION, false)

        if (!isLegacyOnboardingEditionMigrationPending) return

        // Replaces the Edition set with the five legacy names and removes the flag in the same
        // edit, so the migration runs only once; afterwards only MultiDownload is pending.
        prefs.edit {
            val updatedItems = editionOnboardingLegacyItems.map { item -> item.name }.toHashSet()
            putStringSet(getSourcePrefsKey(source), updatedItems)
            remove(KEY_ONBOARDING_EDITION)
        }
    }

    private fun getSourcePrefsKey(source: OnboardingDialogSource): String = when (source) {
        OnboardingDialogSource.Edition -> KEY_ONBOARDING_DIALOG_EDITION_SHOWN_ITEM_TYPES
        else -> KEY_ONBOARDING_DIALOG_UNDEFINED_SHOWN_ITEM_TYPES
    }

    companion object {
        private const val KEY_ONBOARDING_DIALOG_EDITION_SHOWN_ITEM_TYPES =
            "onboarding_dialog_edition_shown_item_types"
        private const val KEY_ONBOARDING_DIALOG_UNDEFINED_SHOWN_ITEM_TYPES =
            "onboarding_dialog_undefined_shown_item_types"
        private const val KEY_ONBOARDING_EDITION = "key_onboarding_edition"
    }
}
