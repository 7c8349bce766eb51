/*
 * Carries an error's display data: an optional drawable, a message, optional action text and
 * update/login flags.
 */
package nl.pellatix.edition.ui.components.error

import androidx.annotation.DrawableRes
import java.util.UUID
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * The default id is a fresh random UUID for each instance, so two errors with equal content still
 * compare unequal.
 */
data class ErrorViewData(
    @DrawableRes val illustration: Int? = null,
    val message: ViewDataString,
    val actionText: ViewDataString? = null,
    val isUpdateRequired: Boolean = false,
    val isLoginRequired: Boolean = false,
    val id: String = UUID.randomUUID().toString(),
)
