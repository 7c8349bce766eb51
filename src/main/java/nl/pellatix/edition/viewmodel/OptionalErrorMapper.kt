package nl.pellatix.edition.viewmodel

import android.content.Context
import android.content.Intent

/**
 * Texts and buttons of the older error dialog, each optional (written from its implementers:
 * the dossier, search, goal-alert and EOM error mappers; DebugErrorMapper overrides none).
 */
interface OptionalErrorMapper {
    val showPositiveButton: Boolean get() = false
    fun title(context: Context): CharSequence? = null
    fun message(context: Context): CharSequence? = null
    fun isCancelable(): Boolean = true
    fun negativeIntent(context: Context): Intent? = null
    fun negativeButtonText(context: Context): CharSequence? = null
    fun positiveButtonText(context: Context): CharSequence? = null
    fun overridesValues(): Boolean = false
}
