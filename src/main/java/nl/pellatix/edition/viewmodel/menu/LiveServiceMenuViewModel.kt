package nl.pellatix.edition.viewmodel.menu

import nl.pellatix.edition.domain.servicemenu.ServiceMenu
import nl.pellatix.edition.domain.servicemenu.ServiceMenuItemType

internal fun mapServiceMenuToListItems(serviceMenu: ServiceMenu): List<ServiceMenuListItem> {
    // Sections keep their order in one flat list. A section with a hidden header and no items adds
    // nothing.
    return serviceMenu.sections.flatMap { section ->
        buildList<ServiceMenuListItem> {
            if (section.showHeader) {
                add(
                    ServiceMenuListItem.HeaderItem(
                        title = section.title
                    )
                )
            }
            addAll(
                section.items.map {
                    ServiceMenuListItem.ServiceItem(
                        title = it.title,
                        subtitle = it.subtitle,
                        type = it.type,
                        url = it.url,
                        extra = it.extra,
                        submenu = it.submenu
                    )
                }
            )
        }
    }
}

/**
 * Header items never count, whatever their title.
 */
internal val ServiceMenuListItem.isAuthorizationItem: Boolean
    get() = this is ServiceMenuListItem.ServiceItem && (
            type == ServiceMenuItemType.LOG_IN ||
                    type == ServiceMenuItemType.LOG_OUT ||
                    type == ServiceMenuItemType.PROFILE
            )

internal val ServiceMenuListItem.isLogoutItem: Boolean
    get() = this is ServiceMenuListItem.ServiceItem &&
            type == ServiceMenuItemType.LOG_OUT
