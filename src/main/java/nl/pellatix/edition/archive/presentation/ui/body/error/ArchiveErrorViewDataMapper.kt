/*
 * Maps the archive filter state to the error view data shown when the archive body has nothing to
 * display, choosing a string resource for each filter and a brand-dependent text style.
 */
package nl.pellatix.edition.archive.presentation.ui.body.error

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.archive.presentation.ui.model.ArchiveFilterState
import nl.pellatix.edition.feature.edition.archive.R
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ResourceString
import javax.inject.Inject

/**
 * The injected brand is only used to pick the error text style through getArchiveErrorTextStyle.
 */
internal class ArchiveErrorViewDataMapper @Inject constructor(
    private val brand: DpgBrand,
) {
    operator fun invoke(
        archiveFilterState: ArchiveFilterState,
    ): ArchiveErrorViewData {
        // This when is an expression with no else branch, so it must cover every
        // ArchiveFilterState, and adding a filter value forces a new branch here; both branches
        // share the style and differ only in the string resource.
        return when (archiveFilterState) {
            ArchiveFilterState.Recent -> {
                ArchiveErrorViewData(
                    StyleableViewDataString(
                        ResourceString(R.string.PaperLandingPage_archive_noInternetState),
                        getArchiveErrorTextStyle(brand)
                    )
                )
            }

            ArchiveFilterState.Downloaded -> {
                ArchiveErrorViewData(
                    StyleableViewDataString(
                        ResourceString(R.string.PaperLandingPage_archive_Downloads_noInternetState),
                        getArchiveErrorTextStyle(brand)
                    )
                )
            }
        }
    }
}
