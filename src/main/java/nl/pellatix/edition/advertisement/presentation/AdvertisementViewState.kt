/*
 * An ad is either hidden or shown; the shown view is held weakly, so this state does not keep it
 * alive.
 */
package nl.pellatix.edition.advertisement.presentation

import android.view.ViewGroup
import java.lang.ref.WeakReference

sealed class AdvertisementViewState {
    object Hidden : AdvertisementViewState()

    data class Shown(
        val view: WeakReference<ViewGroup>,
    ) : AdvertisementViewState()
}
