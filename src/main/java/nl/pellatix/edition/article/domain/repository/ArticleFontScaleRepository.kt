/*
 * Stores a chosen article font scale and streams the current value, which may be null.
 */
package nl.pellatix.edition.article.domain.repository

import kotlinx.coroutines.flow.Flow

interface ArticleFontScaleRepository {

    suspend fun setArticleFontScale(fontScale: Float)

    val observeArticleFontScale: Flow<Float?>
}
