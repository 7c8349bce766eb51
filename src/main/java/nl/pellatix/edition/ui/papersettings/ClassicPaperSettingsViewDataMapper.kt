/*
 * Builds the classic paper settings view data from two stored values: the current storage limit
 * and the mobile network download consent flag. invoke assembles the whole tree, taking titles and
 * uppercase section headers from string resources, and hands the option list and the consent
 * switch to helper methods. The mapper holds no state, so each call builds a new, independent
 * result.
 */
package nl.pellatix.edition.ui.papersettings

import nl.pellatix.edition.R
import nl.pellatix.edition.ui.papersettings.ClassicPaperSettingsViewData.DownloadSectionViewData
import nl.pellatix.edition.ui.papersettings.ClassicPaperSettingsViewData.StorageLimitSectionViewData
import nl.pellatix.edition.ui.papersettings.ClassicPaperSettingsViewData.StorageLimitSectionViewData.StorageLimitSelectorViewData
import nl.pellatix.edition.ui.papersettings.ClassicPaperSettingsViewData.StorageLimitSectionViewData.StorageLimitSelectorViewData.StorageLimitSelectorOptionViewData
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString.StylingOptions

class ClassicPaperSettingsViewDataMapper {

    /**
     * storageLimit is copied into the selector as is, without checking it against the offered
     * options; mobileNetworkDownloadConsent drives only the switch's checked state and its on/off
     * description.
     */
    operator fun invoke(
        storageLimit: Int,
        mobileNetworkDownloadConsent: Boolean,
    ) = ClassicPaperSettingsViewData(
        title = ResourceString(R.string.SettingsMenu_item_classicPaper_title),
        description = ResourceString(R.string.PaperSettings_infoHeader_title),
        storageLimitSectionViewData = StorageLimitSectionViewData(
            sectionTitle = ResourceString(
                R.string.PaperSettings_delete_sectionTitle,
                styling = StylingOptions.Uppercase,
            ),
            storageLimitSelectorViewData = StorageLimitSelectorViewData(
                title = ResourceString(R.string.PaperSettings_delete_numberOfPapers_title),
                description = ResourceString(R.string.PaperSettings_delete_numberOfPapers_subtitle),
                storageLimit = storageLimit,
                storageLimitOptions = getLimitOptions(),
            ),
        ),
        downloadSectionViewData = DownloadSectionViewData(
            sectionTitle = ResourceString(
                R.string.PaperSettings_download_sectionTitle,
                styling = StylingOptions.Uppercase,
            ),
            mobileNetworkDownloadConsentViewData = getMobileNetworkDownloadConsentViewData(
                mobileNetworkDownloadConsent,
            ),
        ),
    )

    /**
     * Offers a fixed set of limits, 1, 2, 3, 5 and 7, in that display order.
     */
    fun getLimitOptions() = listOf(
        getLimitOptionViewData(limit = 1),
        getLimitOptionViewData(limit = 2),
        getLimitOptionViewData(limit = 3),
        getLimitOptionViewData(limit = 5),
        getLimitOptionViewData(limit = 7),
    )

    /**
     * Picks the singular label only for a limit of 1; any other limit, such as 5, uses the plural
     * label with 5 passed as its format argument, and value always equals the limit.
     */
    fun getLimitOptionViewData(limit: Int) = StorageLimitSelectorOptionViewData(
        title = if (limit == 1) {
            ResourceString(R.string.PaperSettings_delete_numberOfPapers_deleteAfterOne_title)
        } else {
            ResourceString(R.string.PaperSettings_delete_numberOfPapers_deleteAfterMultiple_title, listOf(limit))
        },
        value = limit,
    )

    /**
     * The switch is always enabled; only its checked state and on/off description follow
     * isChecked.
     */
    fun getMobileNetworkDownloadConsentViewData(isChecked: Boolean): DownloadSectionViewData.MobileNetworkDownloadConsentViewData =
        DownloadSectionViewData.MobileNetworkDownloadConsentViewData(
            title = ResourceString(R.string.CNVSettings_Download_cellularTitle),
            description = ResourceString(R.string.CNVSettings_Download_sectionFooter),
            isChecked = isChecked,
            isEnabled = true,
            switchStateDescription = if (isChecked) {
                ResourceString(R.string.SwitchValue_enabled_on)
            } else {
                ResourceString(R.string.SwitchValue_enabled_off)
            },
        )

    companion object
}
