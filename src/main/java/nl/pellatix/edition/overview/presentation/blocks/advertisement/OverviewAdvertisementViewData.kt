/*
 * Maps an overview advertisement component to the domain Advertisement, copying its cache id, slot
 * name and config JSON and fixing the screen context to Home.
 */
package nl.pellatix.edition.overview.presentation.blocks.advertisement

import nl.pellatix.edition.advertisement.domain.model.Advertisement
import nl.pellatix.edition.overview.presentation.model.OverviewPageComponentViewData

fun OverviewPageComponentViewData.Advertisement.toModel() = Advertisement(
    cacheId = cacheId,
    slotName = slotName,
    configJson = configJson,
    screenContext = Advertisement.ScreenContext.Home,
)
