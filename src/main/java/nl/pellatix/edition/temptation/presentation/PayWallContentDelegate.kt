package nl.pellatix.edition.temptation.presentation

import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallState

/**
 * Delegate for retrieving content from the Pay wall depending on the content type.
 * Depending on the page where you want to place a pay wall this will be called.
 */
interface PayWallContentDelegate {

    /**
     * Retrieves all possible pay wall states for a specific article.
     *
     * This function is called to fetch the pay wall state for articles. i.e. the article pay wall content.
     *
     * @param articleId The ID of the article.
     * @return The pay wall state for the specified article. (Can be fullscreen or non fullscreen)
     */
    suspend fun getArticlePayWallState(articleId: String): PayWallState

    /**
     * Retrieves the pay wall state.
     *
     * @param config The pay wall configuration.
     * @return The pay wall state for the given configuration.
     */
    suspend fun getPayWallState(config: PayWallConfiguration): PayWallState
}
