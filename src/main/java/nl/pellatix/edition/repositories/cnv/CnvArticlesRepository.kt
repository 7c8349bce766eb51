package nl.pellatix.edition.repositories.cnv

import javax.inject.Inject

/**
 * The classic paper's article store (written from its caller, viewmodel/cnv PdfLoadingViewModel). The
 * articles are read from the paper's article bundle each time they are shown (CnvArticleViewPagerViewModel),
 * so no article is stored and there is nothing to clear.
 */
class CnvArticlesRepository @Inject constructor() {
    fun clearAllStoredArticles() = Unit
}
