/*
 * Wraps a drawable resource id as module configuration, and toRes unwraps it back to the raw id.
 */
package nl.garnolin.mcdpg.amalia.module.definition.settings

import androidx.annotation.DrawableRes

sealed class AmaliaModuleSettingsDrawable {
    data class Resource(
        @DrawableRes val resId: Int,
    ) : AmaliaModuleSettingsDrawable()
}

fun AmaliaModuleSettingsDrawable.toRes(): Int {
    return when (this) {
        is AmaliaModuleSettingsDrawable.Resource -> this.resId
    }
}
