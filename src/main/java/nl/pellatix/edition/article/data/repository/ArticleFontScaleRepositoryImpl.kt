/*
 * Persists the article font scale as a float in user preferences and exposes it as a flow. The
 * flow falls back to the injected system scale when nothing is stored and passes on only changed
 * values.
 */
package nl.pellatix.edition.article.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import nl.pellatix.data.datasource.UserPreferencesDataSource
import nl.pellatix.edition.article.domain.repository.ArticleFontScaleRepository

internal class ArticleFontScaleRepositoryImpl(
    private val userPreferencesDataSource: UserPreferencesDataSource,
    private val systemFontScale: Float,
) : ArticleFontScaleRepository {
    // Falls back to the system font scale while no article font scale has been stored
    override val observeArticleFontScale: Flow<Float> =
        userPreferencesDataSource.getFloat(ARTICLE_FONT_SCALE_KEY)
            .map { it ?: systemFontScale }
            .distinctUntilChanged()

    override suspend fun setArticleFontScale(scale: Float) {
        userPreferencesDataSource.setFloat(ARTICLE_FONT_SCALE_KEY, scale)
    }

    companion object {
        /**
         * One key serves both reading and writing; renaming it would leave scales stored under the
         * old key unread.
         */
        private const val ARTICLE_FONT_SCALE_KEY = "article_font_scale_key"
    }
}
