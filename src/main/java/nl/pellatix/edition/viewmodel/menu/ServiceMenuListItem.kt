/*
 * Models one row of the service menu: a header with only a title, or a service item carrying the
 * menu item's data. ServiceItem is a Parcelable data class, so its equality, copy and parceling
 * cover every constructor field, including hideDivider. HeaderItem compares by identity.
 */
package nl.pellatix.edition.viewmodel.menu

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import nl.pellatix.edition.domain.servicemenu.ServiceMenu
import nl.pellatix.edition.domain.servicemenu.ServiceMenuItemType

sealed class ServiceMenuListItem(
    open val title: String,
    val isHeader: Boolean,
    open var hideDivider: Boolean = false
) {
    @Parcelize
    data class ServiceItem(
        override val title: String,
        val subtitle: String,
        val type: ServiceMenuItemType,
        val url: String?,
        val extra: String?,
        val submenu: ServiceMenu? = null,
        override var hideDivider: Boolean = false
    ) : ServiceMenuListItem(title, false), Parcelable

    class HeaderItem(
        title: String
    ) : ServiceMenuListItem(title, true)
}
