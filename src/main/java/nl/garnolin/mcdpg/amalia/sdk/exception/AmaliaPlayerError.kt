/*
 * Describes a player error as an ErrorType, a name from ErrorNames, an optional message, a data
 * map and an optional exception, and emits them as a map. Equality and the hash code take all five
 * fields into account, so two errors that differ only in their exception object are unequal unless
 * that exception type defines its own equality.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

import nl.garnolin.mcdpg.amalia.model.Emittable

class AmaliaPlayerError constructor(
    private val type: ErrorType,
    private val name: ErrorNames.ErrorName,
    private val message: String?,
    private val data: Map<String, Any>,
    private val exception: Exception?
) : Emittable {

    /**
     * The code is the type's position in ErrorType: ContentError gives 3, so reordering that enum
     * changes every code.
     */
    val code: Int
        get() = type.ordinal

    /**
     * The map has no message entry, although equals compares the message; the exception appears
     * only as its localized message, or null.
     */
    override fun toMap() = hashMapOf(
        "code" to code,
        "type" to type.name,
        "name" to name.value,
        "data" to data,
        "exception" to exception?.localizedMessage
    )

    override fun toString(): String {
        return toMap().toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmaliaPlayerError) return false

        if (type != other.type) return false
        if (name != other.name) return false
        if (message != other.message) return false
        if (data != other.data) return false
        if (exception != other.exception) return false

        return true
    }

    /**
     * Combines the same five fields as equals, with null parts counting as 0, so equal errors
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + data.hashCode()
        result = 31 * result + (exception?.hashCode() ?: 0)
        return result
    }

}
