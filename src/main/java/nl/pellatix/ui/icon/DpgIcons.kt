/*
 * Gathers drawable resource ids from the shared UI resource class under one object. The logo
 * variants sit in a nested object so callers can pick the large, alternative, placeholder or
 * account logo, including a night version of the account logo.
 */
package nl.pellatix.ui.icon

import androidx.annotation.DrawableRes

object DpgIcons {

    object LogoIcons {
        @DrawableRes
        val logoLargeDrawable = nl.pellatix.edition.common.ui.R.drawable.logo_large

        @DrawableRes
        val logoLargeDrawableAlt =
            nl.pellatix.edition.common.ui.R.drawable.logo_large_alternative

        @DrawableRes
        val logoPlaceholderDrawable =
            nl.pellatix.edition.common.ui.R.drawable.logo_placeholder

        @DrawableRes
        val logoDpgAccount =
            nl.pellatix.edition.common.ui.R.drawable.logo_dpg_account

        @DrawableRes
        val logoDpgAccountNight =
            nl.pellatix.edition.common.ui.R.drawable.logo_dpg_account_night
    }

    /**
     * Alias of LogoIcons, so `logo` and `LogoIcons` reach the same ids.
     */
    val logo = LogoIcons

    @DrawableRes
    val bookmark_filled = nl.pellatix.edition.common.ui.R.drawable.ic_bookmark_filled
}
