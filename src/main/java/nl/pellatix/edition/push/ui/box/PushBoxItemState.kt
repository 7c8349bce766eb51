/*
 * Models the four display states of a push box item, one for each pairing of idle or selected with
 * enabled or disabled. Each subclass takes its own colors and state description and passes them to
 * the shared base fields. Callers can therefore read backgroundColor, textColor, borderColor and
 * stateDescription without checking the subtype. isSelected and isEnabled recover the two flags
 * from the subtype alone.
 */
package nl.pellatix.edition.push.ui.box

import nl.pellatix.edition.viewdata.FocusableRawViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

sealed class PushBoxItemState(
    val backgroundColor: FocusableRawViewDataColor,
    val textColor: FocusableRawViewDataColor,
    val borderColor: FocusableRawViewDataColor,
    val stateDescription: ViewDataString,
) {
    /**
     * These flags come from the type rather than being stored: IdleDisabled gives false for both,
     * and SelectedEnabled gives true for both.
     */
    val isSelected get() = this is SelectedEnabled || this is SelectedDisabled
    val isEnabled get() = this is IdleEnabled || this is SelectedEnabled

    /**
     * A data class's equals, hashCode and copy use only the prefixed constructor properties.
     * Because these feed the base fields directly, copy keeps the base values in step, and two
     * equal instances also have equal base fields.
     */
    data class IdleEnabled(
        val idleEnabledBackgroundColor: FocusableRawViewDataColor,
        val idleEnabledTextColor: FocusableRawViewDataColor,
        val idleEnabledBorderColor: FocusableRawViewDataColor,
        val idleEnabledStateDescription: ViewDataString,
    ) : PushBoxItemState(
        backgroundColor = idleEnabledBackgroundColor,
        textColor = idleEnabledTextColor,
        borderColor = idleEnabledBorderColor,
        stateDescription = idleEnabledStateDescription,
    )

    data class IdleDisabled(
        val idleDisabledBackgroundColor: FocusableRawViewDataColor,
        val idleDisabledTextColor: FocusableRawViewDataColor,
        val idleDisabledBorderColor: FocusableRawViewDataColor,
        val idleDisabledStateDescription: ViewDataString,
    ) : PushBoxItemState(
        backgroundColor = idleDisabledBackgroundColor,
        textColor = idleDisabledTextColor,
        borderColor = idleDisabledBorderColor,
        stateDescription = idleDisabledStateDescription,
    )

    data class SelectedEnabled(
        val selectedEnabledBackgroundColor: FocusableRawViewDataColor,
        val selectedEnabledTextColor: FocusableRawViewDataColor,
        val selectedEnabledBorderColor: FocusableRawViewDataColor,
        val selectedEnabledStateDescription: ViewDataString,
    ) : PushBoxItemState(
        backgroundColor = selectedEnabledBackgroundColor,
        textColor = selectedEnabledTextColor,
        borderColor = selectedEnabledBorderColor,
        stateDescription = selectedEnabledStateDescription,
    )

    /**
     * This is the only state where isSelected is true and isEnabled is false.
     */
    data class SelectedDisabled(
        val selectedDisabledBackgroundColor: FocusableRawViewDataColor,
        val selectedDisabledTextColor: FocusableRawViewDataColor,
        val selectedDisabledBorderColor: FocusableRawViewDataColor,
        val selectedDisabledStateDescription: ViewDataString,
    ) : PushBoxItemState(
        backgroundColor = selectedDisabledBackgroundColor,
        textColor = selectedDisabledTextColor,
        borderColor = selectedDisabledBorderColor,
        stateDescription = selectedDisabledStateDescription,
    )
}
