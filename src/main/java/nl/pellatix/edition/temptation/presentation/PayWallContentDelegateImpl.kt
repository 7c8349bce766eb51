/*
 * Implements the content delegate by forwarding each request to its matching use case and adding
 * the current dark-mode flag.
 */
package nl.pellatix.edition.temptation.presentation

import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.domain.usecase.GetArticlePayWallStateUseCase
import nl.pellatix.edition.temptation.domain.usecase.GetPayWallStateUseCase

class PayWallContentDelegateImpl(
    private val getArticlePayWallStateUseCase: GetArticlePayWallStateUseCase,
    private val getPayWallStateUseCase: GetPayWallStateUseCase,
) : PayWallContentDelegate {

    /**
     * The dark-mode flag is read again on each call, so a theme change between requests shows up
     * in the next fetch.
     */
    override suspend fun getArticlePayWallState(articleId: String): PayWallState =
        getArticlePayWallStateUseCase(articleId, isDarkModeEnabled = isDarkModeEnabled())

    override suspend fun getPayWallState(config: PayWallConfiguration): PayWallState =
        getPayWallStateUseCase(config, isDarkModeEnabled = isDarkModeEnabled())
}
