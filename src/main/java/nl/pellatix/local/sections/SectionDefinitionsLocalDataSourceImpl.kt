/*
 * Builds the list of featured sections from configuration. Puzzles is always first, and Edition is
 * added after it only when the extra navigation to editions flag in ConfigManager is on.
 */
package nl.pellatix.local.sections

import javax.inject.Inject

import nl.pellatix.config.core.data.provider.ConfigManager
import nl.pellatix.config.core.data.provider.isExtraNavigationToEditionsEnabled
import nl.pellatix.data.datasource.SectionDefinitionsLocalDataSource
import nl.pellatix.domain.sections.model.FeaturedSectionItem

internal class SectionDefinitionsLocalDataSourceImpl @Inject constructor(
    private val configManager: ConfigManager
) : SectionDefinitionsLocalDataSource {

    override suspend fun fetchSections(): List<FeaturedSectionItem> {
        return buildList {
            add(FeaturedSectionItem.Puzzles)

            // The flag is read again on every fetch, so each call reflects the configuration at
            // that moment.
            if (configManager.isExtraNavigationToEditionsEnabled) {
                add(FeaturedSectionItem.Edition)
            }
        }
    }
}
