package nl.pellatix.edition.ui.articledetail

import nl.pellatix.edition.repositories.article.RetrievedArticle

/**
 * The article pager that hosts the older article fragments (written from its callers: ArticleDetailFragment2 tells
 * it, ArticleDetailSDKViewPagerActivity implements it): a page's article has loaded, for the pager's toolbar.
 */
interface ArticleDetailReactViewPagerListener {
    fun initToolbarWithData(articleData: RetrievedArticle?, articleTeaserId: String?)
}
