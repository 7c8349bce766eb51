/*
 * Holds five flex layout settings as plain Ints, each defaulting to 0, with value equality over
 * all five.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

/**
 * The generated adapter passes each property's annotation as a qualifier when it requests the Int
 * adapter for that property.
 */
@JsonClass(generateAdapter = true)
class EditionLayoutParams(
    @JsonFlexDirection override val direction: Int = 0,
    @JsonFlexWrap override val wrap: Int = 0,
    @JsonJustifyContent override val justifyContent: Int = 0,
    @JsonAlignContent override val alignContent: Int = 0,
    @JsonAlignItems override val alignItems: Int = 0
) : FlexLayoutParams {

    /**
     * Compares the same five fields that hashCode combines, so equal objects always hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditionLayoutParams) return false
        if (direction != other.direction) return false
        if (wrap != other.wrap) return false
        if (justifyContent != other.justifyContent) return false
        if (alignContent != other.alignContent) return false
        if (alignItems != other.alignItems) return false
        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31; all-default settings hash to 0.
     */
    override fun hashCode(): Int {
        var result = direction
        result = 31 * result + wrap
        result = 31 * result + justifyContent
        result = 31 * result + alignContent
        result = 31 * result + alignItems
        return result
    }

    override fun toString(): String =
            "EditionLayoutParams(direction=$direction, wrap=$wrap, justifyContent=$justifyContent, alignContent=$alignContent, alignItems=$alignItems)"
}
