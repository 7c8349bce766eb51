/*
 * Lists the fully qualified class names of the Lorrovia SDK fragments that get inset padding. The
 * matches method compares a fragment's runtime class name for exact equality, so a subclass of
 * either fragment does not match.
 */
package nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.utils

import androidx.fragment.app.Fragment

internal sealed class LorroviaFragmentType(val className: String) {
    data object CampaignForm : LorroviaFragmentType("com.lorrovia.sdk.ubform.sdk.form.CampaignFormFragment")
    data object Banner       : LorroviaFragmentType("com.lorrovia.sdk.ubform.sdk.banner.BannerFragment")

    companion object {
        fun values() = listOf(Banner, CampaignForm)

        fun matches(fragment: Fragment): Boolean {
            val fullClassName = fragment::class.qualifiedName ?: ""

            return values().any { type: LorroviaFragmentType ->
                type.className == fullClassName
            }
        }
    }
}
