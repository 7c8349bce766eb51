package nl.pellatix.edition.ui.paywall

/**
 * The older paywall fragments (MarketingPositionFragmentSheet/Popup), written from them: a caller
 * hands each one the callback to run once the paywall is dismissed.
 */
interface MarketingPositionFragment {
    fun setDismissHandler(value: (Boolean) -> Unit)
}
