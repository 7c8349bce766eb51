package nl.pellatix.edition.domain.articledetail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An image of an article as the React Native article screen hands it to the photo carousel: its source (the
 * remote url and, for edition articles, its path in the edition's storage), caption and credit. Written from
 * its callers (PhotoCarouselActivity, the routing module and switch board).
 */
@Parcelize
data class ArticleImage(
    val src: Source,
    val caption: String? = null,
    val credit: String? = null,
) : Parcelable {

    @Parcelize
    data class Source(val url: String, val storagePath: String? = null) : Parcelable
}
