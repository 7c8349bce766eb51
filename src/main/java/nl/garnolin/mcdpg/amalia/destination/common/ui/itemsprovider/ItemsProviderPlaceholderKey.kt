package nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Key for a placeholder item at the given [index].
 */
@Parcelize
internal data class ItemsProviderPlaceholderKey(val index: Int) : Parcelable
