/*
 * Holds a page's rendering settings (header, fullscreen flag, an untyped grid value and navigation
 * colours), read from JSON through Moshi-generated adapters and passed between Android components
 * as a Parcelable, also marked Serializable. The top-level class, Header and Title write their
 * parcel layout by hand and hand nested values to their own or Parcelize-generated creators, so
 * each writer and its reader must keep the same field order. Header decorations and title effects
 * are sealed hierarchies keyed by a "type" string, and their Unknown subtypes log an error when a
 * logger is configured. JsonColor splits a packed ARGB int into 0..1 float channels and can pack
 * them into a Bundle.
 */
package nl.pellatix.edition.domain.editionviewer

import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import com.q42.tolbaaken.TolbaakenLogger
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.parcelableCreator
import nl.pellatix.edition.domain.ArgbColor

@JsonClass(generateAdapter = true)
data class PageRenderingDefinition(
    @Json(name = "header") val header: Header,
    @Json(name = "fullscreen") val fullscreen: Boolean,
    @Json(name = "grid") val grid: Any?,
    @Json(name = "navigation") val navigation: Navigation
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0
    /**
     * Writes header, fullscreen as 1 or 0, grid, then navigation, the order createFromParcel reads
     * back. Nested values are written straight through their own writeToParcel, with no class name
     * before them, so the reader must call the matching creator directly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        header.writeToParcel(dest, 0)
        writeInt(if (fullscreen) 1 else 0)
        // Parcel.writeValue throws at runtime if grid's actual value is not a type Parcel can
        // marshal.
        writeValue(grid)
        navigation.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageRenderingDefinition> = Creator()
    }

    class Creator : Parcelable.Creator<PageRenderingDefinition> {
        override fun createFromParcel(source: Parcel): PageRenderingDefinition = with(source) {
            PageRenderingDefinition(
                header = Header.CREATOR.createFromParcel(source),
                fullscreen = readInt() != 0,
                grid = readValue(Any::class.java.classLoader),
                navigation = parcelableCreator<Navigation>().createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<PageRenderingDefinition?> = arrayOfNulls(size)
    }

    /**
     * Header bar settings. A JSON document without backgroundColor gets 0, which as an ARGB int
     * has alpha 0.
     */
    @JsonClass(generateAdapter = true)
    data class Header(
        @Json(name = "showLogo") val showLogo: Boolean,
        @Json(name = "height") val height: TopBarHeight,
        @Json(name = "decorations") val decorations: List<HeaderDecoration>,
        @Json(name = "backgroundColor") @ArgbColor val backgroundColor: Int = 0,
        @Json(name = "menu") val menu: Menu,
        @Json(name = "title") val title: Title,
        @Json(name = "divider") val divider: Divider,
        @Json(name = "editionDate") val editionDate: EditionDate
    ) : Parcelable, Serializable {

        override fun describeContents(): Int = 0
        /**
         * Order: logo flag, height as its enum name, decoration count followed by each decoration,
         * background colour, then menu, title, divider and edition date.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(if (showLogo) 1 else 0)
            // Stored by name, so the reader's valueOf throws IllegalArgumentException if the
            // string matches no TopBarHeight constant.
            writeString(height.name)
            writeInt(decorations.size)
            // writeParcelable puts each element's concrete class name before its data, which lets
            // readParcelable rebuild the right subtype, such as LineDecoration or Unknown.
            decorations.toList().forEach { writeParcelable(it, flags) }
            writeInt(backgroundColor)
            menu.writeToParcel(dest, 0)
            title.writeToParcel(dest, 0)
            divider.writeToParcel(dest, 0)
            editionDate.writeToParcel(dest, 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Header> = Creator()
        }

        class Creator : Parcelable.Creator<Header> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): Header = with(source) {
                val showLogo = readInt() != 0
                // The non-null assertion relies on the writer always storing an enum name here.
                val height = TopBarHeight.valueOf(readString()!!)
                // Reads exactly the written count, so a count of 0 yields an empty list.
                // readParcelable returns a nullable type, hence the unchecked cast to a non-null
                // element list.
                val decorations = MutableList(readInt()) {
                    // Header's class loader is used to resolve the subclass creators named in the
                    // parcel.
                    readParcelable<HeaderDecoration>(Header::class.java.classLoader)
                } as List<HeaderDecoration>
                val backgroundColor = readInt()
                val menu = parcelableCreator<Menu>().createFromParcel(source)
                val title = Title.CREATOR.createFromParcel(source)
                val divider = parcelableCreator<Divider>().createFromParcel(source)
                val editionDate = parcelableCreator<EditionDate>().createFromParcel(source)

                Header(showLogo, height, decorations, backgroundColor, menu, title, divider, editionDate)
            }

            override fun newArray(size: Int): Array<Header?> = arrayOfNulls(size)
        }
    }

    /**
     * JSON "color" maps to textColor.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class EditionDate(
        @Json(name = "color") @ArgbColor val textColor: Int,
        @Json(name = "text") val text: String,
        @Json(name = "visible") val visible: Boolean
    ) : Parcelable, Serializable

    /**
     * JSON "color" maps to backgroundColor.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Divider(
        @Json(name = "visible") val visible: Boolean,
        @Json(name = "color") @ArgbColor val backgroundColor: Int
    ) : Parcelable, Serializable

    /**
     * When "effects" is missing from JSON it defaults to an empty list, but an explicit null stays
     * null, and the parcel layout keeps that difference.
     */
    @JsonClass(generateAdapter = true)
    data class Title(
        @Json(name = "section") val section: TitleText,
        @Json(name = "composite") val composite: TitleText,
        @Json(name = "effects") val effects: List<TitleEffect>? = emptyList(),
        @Json(name = "visible") val visible: Boolean,
        @Json(name = "logoTint") @ArgbColor val logoTint: Int
    ) : Parcelable, Serializable {

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            section.writeToParcel(dest, 0)
            composite.writeToParcel(dest, 0)
            // A null list is written as a single 0. A list is written as 1, the size, then the
            // elements, so an empty list becomes 1, 0.
            if (effects != null) {
                writeInt(1)
                writeInt(effects.size)
                effects.toList().forEach { writeParcelable(it, flags) }
            } else {
                writeInt(0)
            }
            writeInt(if (visible) 1 else 0)
            writeInt(logoTint)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Title> = Creator()
        }

        class Creator : Parcelable.Creator<Title> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): Title = with(source) {
                val section = parcelableCreator<TitleText>().createFromParcel(source)
                val composite = parcelableCreator<TitleText>().createFromParcel(source)
                // A non-zero presence flag means a count and that many effects follow. Otherwise
                // nothing more is read and effects comes back null.
                val effects = if (readInt() != 0) {
                    MutableList(readInt()) {
                        readParcelable<TitleEffect>(Title::class.java.classLoader)
                    } as List<TitleEffect>
                } else null
                val visible = readInt() != 0
                val logoTint = readInt()

                Title(section, composite, effects, visible, logoTint)
            }

            override fun newArray(size: Int): Array<Title?> = arrayOfNulls(size)
        }

        @Parcelize
        @JsonClass(generateAdapter = true)
        data class TitleText(
            @Json(name = "text") val text: String,
            @Json(name = "color") @ArgbColor val color: Int,
            @Json(name = "visible") val visible: Boolean
        ) : Parcelable, Serializable
    }

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Menu(
        @Json(name = "itemColor") @ArgbColor val itemColor: Int,
        @Json(name = "itemTextColor") @ArgbColor val itemTextColor: Int
    ) : Parcelable, Serializable

    /**
     * Each subtype carries its own "type" string. The companion constants hold the discriminator
     * field name and the type values this code names.
     */
    sealed class TitleEffect : Parcelable, Serializable {

        abstract val type: String

        @Parcelize
        @JsonClass(generateAdapter = true)
        data class AmpersandEffect(
            @Json(name = "type") override val type: String,
            @Json(name = "color") @ArgbColor val color: Int
        ) : TitleEffect()

        @Parcelize
        @JsonClass(generateAdapter = true)
        data class TypefaceEffect(
            @Json(name = "type") override val type: String
        ) : TitleEffect()

        @Parcelize
        @JsonClass(generateAdapter = true)
        data class Unknown(@Json(name = "type") override val type: String) : TitleEffect() {
            /**
             * Runs on every construction, including recreation from a Parcel, so each copy made
             * that way logs again.
             */
            init {
                val error = IllegalStateException("Type: $type is not known")
                val logger: TolbaakenLogger? = Tolbaaken.logger
                // Without a configured logger nothing happens. The exception is only a log payload
                // and is never thrown.
                if (logger != null) {
                    Tolbaaken.log(logger, null, Unit, error, TolbaakenLogLevel.Error)
                }
            }
        }

        companion object {
            const val TYPE_AMPERSAND = "ampersand"
            const val TYPE_TYPEFACE_EFFECT = "specialFont"
            const val DISCRIMINATOR = "type"
        }
    }

    /**
     * Decoration drawn in the header. "line" is the only type value named in the companion.
     */
    sealed class HeaderDecoration : Parcelable, Serializable {
        abstract val type: String

        @Parcelize
        @JsonClass(generateAdapter = true)
        data class LineDecoration(
            @Json(name = "type") override val type: String,
            @Json(name = "color") @ArgbColor val color: Int
        ) : HeaderDecoration()

        @Parcelize
        @JsonClass(generateAdapter = true)
        data class Unknown(@Json(name = "type") override val type: String) : HeaderDecoration() {
            /**
             * Same logging behaviour as TitleEffect.Unknown: logged on each construction and only
             * when a logger is set.
             */
            init {
                val error = IllegalStateException("Type: $type is not known")
                val logger: TolbaakenLogger? = Tolbaaken.logger
                if (logger != null) {
                    Tolbaaken.log(logger, null, Unit, error, TolbaakenLogLevel.Error)
                }
            }
        }

        companion object {
            const val TYPE_LINE = "line"
            const val DISCRIMINATOR = "type"
        }
    }

    /**
     * JSON "borderColor" is exposed as topDividerColor.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Navigation(
        @Json(name = "indicatorColor") @ArgbColor val indicatorColor: Int,
        @Json(name = "textColor") @ArgbColor val textColor: Int,
        @Json(name = "borderColor") @ArgbColor val topDividerColor: Int,
        @Json(name = "sectionDividerColor") @ArgbColor val sectionDividerColor: Int,
        @Json(name = "backgroundColor") @ArgbColor val backgroundColor: Int
    ) : Parcelable, Serializable

    /**
     * Colour as four float channels. It has no Json name annotations, so any JSON uses the
     * property names as they are.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class JsonColor(
        val alpha: Float,
        val red: Float,
        val green: Float,
        val blue: Float
    ) : Parcelable, Serializable {
        /**
         * Each 0..255 channel is divided by 255. For example, 0x80FF0000 gives alpha 128/255 ≈
         * 0.502, red 1.0, green 0 and blue 0.
         */
        constructor(argb: Int) : this(
            Color.alpha(argb) / 255f,
            Color.red(argb) / 255f,
            Color.green(argb) / 255f,
            Color.blue(argb) / 255f
        )

        /**
         * Returns a new Bundle with float entries under the keys alpha, red, green and blue,
         * matching the properties.
         */
        fun asBundle() = Bundle().apply {
            putFloat("alpha", alpha)
            putFloat("red", red)
            putFloat("green", green)
            putFloat("blue", blue)
        }

    }
}
