// Stand-in for the Lorrovia feedback SDK's form model (a campaign form as the backend sends it): only the fields
// and calls of the committed default-event dispatcher.
package com.lorrovia.sdk.ubform.sdk.form.model

import com.lorrovia.sdk.ubform.sdk.banner.BannerPosition

internal data class FormModel(
    val bannerPosition: BannerPosition? = null,
    val footerLogoClickable: Boolean = true,
) {
    var theme: LorroviaTheme? = null
        private set

    fun mergeTheme(theme: LorroviaTheme) {
        this.theme = theme
    }
}
