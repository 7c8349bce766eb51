/*
 * Lets callers build footer view data straight from an ArticleType and its optional Information
 * through ArticleFooterMapper.
 */
package nl.pellatix.edition.article.mappers.footer

import nl.pellatix.edition.article.domain.model.Information
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.footer.FooterViewData

internal fun ArticleType.toFooterViewData(
    information: Information?
): FooterViewData {
    return ArticleFooterMapper(
        information = information,
        type = this,
    ).invoke()
}
