/*
 * Describes the trailing control of a preference row; every concrete action is clickable, and
 * Radio also carries its selection state.
 */
package nl.pellatix.edition.feature.settings.ui.component.preferenceitem

sealed class PreferenceAction {
    sealed class ClickableAction : PreferenceAction() {
        abstract val onClick: () -> Unit
    }

    data class Radio(val selected: Boolean, override val onClick: () -> Unit) : ClickableAction()
}
