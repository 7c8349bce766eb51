/*
 * Holds the arguments for opening an article route so they can travel as a Parcelable, through
 * Java serialization or as JSON via its Moshi adapter; the companion builds instances from plain
 * data or from an error.
 */
package nl.pellatix.edition.ui.shared.reactcomponent.route

import android.os.Parcelable
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@JsonClass(generateAdapter = true)
@Parcelize
data class ArticleDetailRouteArguments(
        val articleUrl: String,
        val storagePathPrefix: String,
        val localFile: String? = null,
        val trackingData: @RawValue Map<String, Any?> = emptyMap()
) : Parcelable, Serializable {

    companion object {

        fun fromData(articleUrl: String, storagePathPrefix: String): ArticleDetailRouteArguments {
            // Passes a new mutable HashMap rather than the emptyMap default; localFile stays null.
            return ArticleDetailRouteArguments(articleUrl = articleUrl, storagePathPrefix = storagePathPrefix, trackingData = hashMapOf())
        }

        fun fromError(message: String): ArticleDetailRouteArguments {
            // Logs only when Tolbaaken has a logger set; callers then get arguments pointing at
            // "/error" with an empty storage path prefix instead of an exception.
            Tolbaaken.logger?.let { Tolbaaken.log(it, null, message, null, TolbaakenLogLevel.Error) }
            return ArticleDetailRouteArguments("/error", "")
        }
    }
}
