/*
 * Builds fixed banner data once, at construction, from a resource message styled for the injected
 * brand.
 */
package nl.pellatix.edition.feature.edition.noclassicpaperbanner

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.edition.R
import nl.pellatix.edition.ui.components.banner.InformationBannerViewData
import nl.pellatix.edition.ui.components.banner.createInformationBannerViewData
import nl.pellatix.edition.viewdata.ResourceString

@HiltViewModel
class NoClassicPaperBannerViewModel @Inject constructor(private val brand: DpgBrand) : ViewModel() {

    /**
     * The banner is always visible; the !! makes construction throw if the factory returns null.
     */
    val noCnvAvailableInfoBannerMessageViewData: InformationBannerViewData = createInformationBannerViewData(
        isVisible = true,
        message = ResourceString(R.string.Eom_cnvNotAvailableText),
        brand = brand
    )!!
}
