/*
 * Builds the view data for a load-more button. The injected brand picks the label text style and
 * whether a chevron is shown, and the state and label pass through unchanged. Both brand lookups
 * are `when` expressions with no `else` branch, so a new brand value needs a branch in each before
 * the code compiles.
 */
package nl.pellatix.edition.ui.components.load

import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.load.style.LoadMoreButtonStyle
import nl.pellatix.edition.viewdata.ViewDataString

class LoadMoreViewDataMapper @Inject constructor(val brand: DpgBrand) {

    operator fun invoke(
        state: LoadMoreState,
        buttonLabel: ViewDataString,
    ) = LoadMoreButtonViewData(
        state = state,
        buttonLabel = buttonLabel,
        buttonStyle = brand.buttonLabelStyle(),
        showChevron = brand.showChevron()
    )

    private fun DpgBrand.buttonLabelStyle() = when (this) {
        DpgBrand.DeMorgen -> LoadMoreButtonStyle.DeMorgen
        DpgBrand.Humo -> LoadMoreButtonStyle.Humo
        DpgBrand.Parool -> LoadMoreButtonStyle.Parool
        DpgBrand.Trouw -> LoadMoreButtonStyle.Trouw
        DpgBrand.Volkskrant -> LoadMoreButtonStyle.Volkskrant
    }

    /**
     * Only one brand value returns true; every other brand hides the chevron.
     */
    private fun DpgBrand.showChevron(): Boolean = when (this) {
        DpgBrand.DeMorgen -> false
        DpgBrand.Humo -> false
        DpgBrand.Parool -> true
        DpgBrand.Trouw -> false
        DpgBrand.Volkskrant -> false
    }
}
