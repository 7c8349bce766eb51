/*
 * Pairs an ArticleDataArticle with a page number; @Parcelize generates its Parcelable
 * implementation.
 */
package nl.pellatix.domain.cnv.pdf.data.enity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CnvArticleDataWithPageNr(
    val articleDataArticle: ArticleDataArticle,
    val pageNr: Int

): Parcelable
