package be.pellatix.advertising.banner

import android.view.View

/**
 * Holds all interesting bits for a dispatched ad.
 *
 * @param provider originating provider of the dispatched ad.
 * @param view to display in the app.
 * @param listener listening to the responses of the dispatched ad.
 */
class DispatchedAd(
    val provider: AdDispatcher.AdProvider,
    val view: View?,
    val listener: AdDispatcherResponseListener
) {
    /**
     * Instances are keys in the responses map, so equality and hashCode must use the same three
     * fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DispatchedAd) return false

        if (provider != other.provider) return false
        if (view != other.view) return false
        if (listener != other.listener) return false

        return true
    }

    override fun hashCode(): Int {
        var result = provider.hashCode()
        // A null view contributes 0, so two ads without views can still be equal.
        result = 31 * result + (view?.hashCode() ?: 0)
        result = 31 * result + listener.hashCode()
        return result
    }

    override fun toString(): String =
        "DispatchedAd(provider=$provider, view=$view, listener=$listener)"
}
