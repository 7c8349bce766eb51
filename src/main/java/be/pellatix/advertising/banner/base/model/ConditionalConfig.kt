package be.pellatix.advertising.banner.base.model

import android.os.Parcelable
import be.pellatix.advertising.banner.base.annotation.Generated
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

@Generated
@Serializable
@Parcelize
@JsonClassDiscriminator(discriminator = "kind")
sealed class ConditionalConfig : Parcelable {

    abstract val path: List<JsonPrimitive>

    @Serializable
    @Parcelize
    @SerialName("N")
    data class New(
        @IgnoredOnParcel
        override val path: List<JsonPrimitive> = emptyList(),
        @IgnoredOnParcel
        val rhs: JsonElement? = null
    ) : ConditionalConfig()

    @Serializable
    @Parcelize
    @SerialName("D")
    data class Deletion(
        @IgnoredOnParcel
        override val path: List<JsonPrimitive> = emptyList(),
        @IgnoredOnParcel
        val lhs: JsonElement? = null
    ) : ConditionalConfig()

    @Serializable
    @Parcelize
    @SerialName("E")
    data class Edit(
        @IgnoredOnParcel
        override val path: List<JsonPrimitive> = emptyList(),
        @IgnoredOnParcel
        val lhs: JsonElement? = null,
        @IgnoredOnParcel
        val rhs: JsonElement? = null,
    ) : ConditionalConfig()

    @Serializable
    @Parcelize
    @SerialName("A")
    data class ArrayChange(
        @IgnoredOnParcel
        override val path: List<JsonPrimitive> = emptyList(),
        val item: ConditionalConfig?,
        val index: Float?,
    ) : ConditionalConfig()
}
