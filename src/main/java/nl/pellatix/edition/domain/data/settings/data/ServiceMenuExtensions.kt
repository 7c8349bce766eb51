package nl.pellatix.edition.domain.data.settings.data

/**
 * Returns the first submenu item with the given [title] in this service menu, in any section.
 *
 * @param title The title to look for
 * @return The submenu item with the given title, or null if not found
 */
fun ServiceMenu.getSubMenuWithTitle(title: String): ServiceMenuItem? =
    this.sections
        .flatMap { it.items }
        .firstOrNull { item -> item.title == title && item.type == ServiceMenuItemType.SUBMENU }
