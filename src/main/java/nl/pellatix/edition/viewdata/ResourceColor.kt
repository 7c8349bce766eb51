package nl.pellatix.edition.viewdata

import androidx.annotation.ColorRes

/** A colour resource, resolved with colorResource (its night variant follows the theme). */
data class ResourceColor(
    @ColorRes val id: Int,
) : ViewDataColor
