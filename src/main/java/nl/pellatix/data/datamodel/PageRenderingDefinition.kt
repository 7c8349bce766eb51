/*
 * Holds a page's rendering settings as parsed from JSON: the header, a fullscreen flag, an untyped
 * grid value and the navigation bar colours. Moshi's generated adapters map each @Json name to its
 * property. Every class is Parcelable and Serializable, so a parsed definition can be passed
 * through Android bundles or serialized. Both sealed hierarchies have an Unknown subtype that logs
 * an error when it is built.
 */
package nl.pellatix.data.datamodel

import android.graphics.Color
import android.os.Parcelable
import com.q42.tolbaaken.Tolbaaken
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
@JsonClass(generateAdapter = true)
data class PageRenderingDefinition(
    @Json(name = "header") val header: Header,
    @Json(name = "fullscreen") val fullscreen: Boolean,
    @Json(name = "grid") val grid: @RawValue Any?,
    @Json(name = "navigation") val navigation: Navigation,
) : Parcelable, Serializable {
    /**
     * Only backgroundColor has a default. A missing "backgroundColor" key gives Color.TRANSPARENT,
     * while a missing non-null field without a default makes the generated adapter throw
     * JsonDataException.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Header(
        @Json(name = "showLogo") val showLogo: Boolean,
        @Json(name = "decorations") val decorations: List<HeaderDecoration>,
        @Json(name = "backgroundColor") @ArgbColor val backgroundColor: Int = Color.TRANSPARENT,
        @Json(name = "menu") val menu: Menu,
        @Json(name = "title") val title: Title,
        @Json(name = "divider") val divider: Divider,
        @Json(name = "editionDate") val editionDate: EditionDate,
    ) : Parcelable, Serializable

    /**
     * The empty companion object lets extension members be declared on HeaderDecoration.Companion.
     */
    sealed class HeaderDecoration : Parcelable, Serializable {
        companion object

        @Parcelize
        @JsonClass(generateAdapter = true)
        data class LineDecoration(
            @Json(name = "type") val type: String,
            @Json(name = "color") @ArgbColor val color: Int,
        ) : HeaderDecoration()

        @Parcelize
        @JsonClass(generateAdapter = true)
        data class Unknown(
            @Json(name = "type") val type: String,
        ) : HeaderDecoration() {
            /**
             * The exception is created and logged but not thrown, so construction succeeds and
             * parsing continues. The message lambda is empty, so the log carries only the
             * throwable.
             */
            init {
                Tolbaaken.e(throwable = IllegalStateException("Type: $type is not known")) {}
            }
        }
    }

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Menu(
        @Json(name = "itemColor") @ArgbColor val itemColor: Int,
        @Json(name = "itemTextColor") @ArgbColor val itemTextColor: Int,
    ) : Parcelable, Serializable

    /**
     * The JSON key "borderColor" is read into topDividerColor, so search for the JSON name when
     * tracing this value.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Navigation(
        @Json(name = "indicatorColor") @ArgbColor val indicatorColor: Int,
        @Json(name = "textColor") @ArgbColor val textColor: Int,
        @Json(name = "borderColor") @ArgbColor val topDividerColor: Int,
        @Json(name = "sectionDividerColor") @ArgbColor val sectionDividerColor: Int,
        @Json(name = "backgroundColor") @ArgbColor val backgroundColor: Int,
    ) : Parcelable, Serializable

    /**
     * effects can end up in two states: a missing key gives an empty list, but an explicit JSON
     * null gives null, so readers must handle both.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Title(
        @Json(name = "section") val section: TitleText,
        @Json(name = "composite") val composite: TitleText,
        @Json(name = "effects") val effects: List<TitleEffect>? = emptyList(),
        @Json(name = "visible") val visible: Boolean,
        @Json(name = "logoTint") @ArgbColor val logoTint: Int,
    ) : Parcelable, Serializable {
        @Parcelize
        @JsonClass(generateAdapter = true)
        data class TitleText(
            @Json(name = "text") val text: String,
            @Json(name = "color") @ArgbColor val color: Int,
            @Json(name = "visible") val visible: Boolean,
        ) : Parcelable, Serializable
    }

    /**
     * The JSON key "color" becomes backgroundColor here.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Divider(
        @Json(name = "visible") val visible: Boolean,
        @Json(name = "color") @ArgbColor val backgroundColor: Int,
    ) : Parcelable, Serializable

    /**
     * The JSON key "color" becomes textColor here.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class EditionDate(
        @Json(name = "color") @ArgbColor val textColor: Int,
        @Json(name = "text") val text: String,
        @Json(name = "visible") val visible: Boolean,
    ) : Parcelable, Serializable

    sealed class TitleEffect : Parcelable, Serializable {
        companion object

        @Parcelize
        @JsonClass(generateAdapter = true)
        data class AmpersandEffect(
            @Json(name = "type") val type: String,
            @Json(name = "color") @ArgbColor val color: Int,
        ) : TitleEffect()

        @Parcelize
        @JsonClass(generateAdapter = true)
        data class TypefaceEffect(
            @Json(name = "type") val type: String,
        ) : TitleEffect()

        @Parcelize
        @JsonClass(generateAdapter = true)
        data class Unknown(
            @Json(name = "type") val type: String,
        ) : TitleEffect() {
            /**
             * As in HeaderDecoration.Unknown, the exception is only logged, so an unrecognised
             * effect type does not stop parsing.
             */
            init {
                Tolbaaken.e(throwable = IllegalStateException("Type: $type is not known")) {}
            }
        }
    }

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class JsonColor(
        val alpha: Float,
        val red: Float,
        val green: Float,
        val blue: Float,
    ) : Parcelable, Serializable
}
