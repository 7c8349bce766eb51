/*
 * Holds the teaser id, page, section and teaser indexes, and the route arguments for an article
 * detail view, so it can be passed in a Parcel or as JSON.
 */
package nl.pellatix.edition.domain.eom

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import nl.pellatix.edition.ui.shared.reactcomponent.route.ArticleDetailRouteArguments

@Parcelize
@JsonClass(generateAdapter = true)
data class ArticleDetailDataUI(
    val teaserId: String,
    val pageIndex: Int,
    val articleDetailRouteArguments: ArticleDetailRouteArguments,
    val sectionIndex: Int,
    val teaserIndex: Int
) : Parcelable
