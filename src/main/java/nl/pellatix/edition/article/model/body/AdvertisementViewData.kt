/*
 * Body block for an advertisement slot, convertible to the advertisement domain model.
 */
package nl.pellatix.edition.article.model.body

import nl.pellatix.edition.advertisement.domain.model.Advertisement

data class AdvertisementViewData(
    override val blockId: String,
    val uuid: String,
    val slotName: String,
    val advertisementConfigJson: String,
) : BodyViewData()

/**
 * The uuid becomes cacheId, and the screen context is always Article.
 */
fun AdvertisementViewData.toModel() = Advertisement(
    cacheId = uuid,
    slotName = slotName,
    configJson = advertisementConfigJson,
    screenContext = Advertisement.ScreenContext.Article,
)
