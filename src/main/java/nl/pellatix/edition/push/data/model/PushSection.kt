/*
 * Parcelable, Moshi-mapped push section holding an optional title and its setting configs.
 */
package nl.pellatix.edition.push.data.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PushSection(
    @Json(name = "title")
    val title: String?,
    @Json(name = "categories")
    val categories: List<PushSettingConfig>
) : Parcelable {

    /**
     * Copies each config as well, so changing a copy's var fields leaves the original configs
     * untouched.
     */
    fun deepCopy() = copy(
        categories = categories.map { it.copy() }
    )
}
