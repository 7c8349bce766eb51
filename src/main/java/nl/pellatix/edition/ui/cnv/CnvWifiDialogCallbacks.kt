package nl.pellatix.edition.ui.cnv

/**
 * What the host of a CnvWifiDialogFragment hears: its positive button, with the "don't remind
 * again" box's state. Written from its caller.
 */
interface CnvWifiDialogCallbacks {
    fun onDialogPositiveButtonPressed(checked: Boolean)
}
