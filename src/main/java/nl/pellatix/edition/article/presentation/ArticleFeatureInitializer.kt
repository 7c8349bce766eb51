/*
 * Wraps an onboarding delegate so one suspending run call carries out the delegate's init step.
 */
package nl.pellatix.edition.article.presentation

import nl.pellatix.edition.article.presentation.ui.onboarding.ArticleFeatureOnboardingDelegate

class ArticleFeatureInitializer(
    private val delegate: ArticleFeatureOnboardingDelegate
) {

    suspend fun run() {
        delegate.init()
    }
}
