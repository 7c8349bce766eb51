/*
 * Renders an article's advertisement block by converting its view data into the model that the
 * shared advertisement container draws.
 */
package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.runtime.Composable
import nl.pellatix.edition.advertisement.presentation.AdvertisementContainer
import nl.pellatix.edition.article.model.body.AdvertisementViewData
import nl.pellatix.edition.article.model.body.toModel

@Composable
fun ArticleAdvertisementContent(ad: AdvertisementViewData) {
    AdvertisementContainer(ad.toModel())
}
