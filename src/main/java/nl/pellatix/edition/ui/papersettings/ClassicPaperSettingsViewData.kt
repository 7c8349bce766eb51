/*
 * Holds the read-only labels and values for the classic paper settings, nested by section: a
 * storage limit section with a selector of numeric options, and a download section with a mobile
 * network consent switch. Every label is a ViewDataString rather than plain text, and equality
 * compares the whole nested tree.
 */
package nl.pellatix.edition.ui.papersettings

import nl.pellatix.edition.viewdata.ViewDataString

data class ClassicPaperSettingsViewData(
    val title: ViewDataString,
    val description: ViewDataString,
    val storageLimitSectionViewData: StorageLimitSectionViewData,
    val downloadSectionViewData: DownloadSectionViewData,
) {

    data class StorageLimitSectionViewData(
        val sectionTitle: ViewDataString,
        val storageLimitSelectorViewData: StorageLimitSelectorViewData,
    ) {

        /**
         * storageLimit holds the current choice; the mapper passes it through unchecked, so it
         * need not match any option's value.
         */
        data class StorageLimitSelectorViewData(
            val title: ViewDataString,
            val description: ViewDataString,
            val storageLimit: Int,
            val storageLimitOptions: List<StorageLimitSelectorOptionViewData>,
        ) {

            data class StorageLimitSelectorOptionViewData(
                val title: ViewDataString,
                val value: Int,
            )
        }
    }

    data class DownloadSectionViewData(
        val sectionTitle: ViewDataString,
        val mobileNetworkDownloadConsentViewData: MobileNetworkDownloadConsentViewData,
    ) {

        data class MobileNetworkDownloadConsentViewData(
            val title: ViewDataString,
            val description: ViewDataString,
            val isChecked: Boolean,
            val isEnabled: Boolean,
            val switchStateDescription: ViewDataString,
        )
    }
}
