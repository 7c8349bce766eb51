/*
 * Carries an error's category, name, message, extra data and cause. Its numeric code comes from
 * the category.
 */
package com.pellatix.videoplayer.exception

data class PlayerError(
    var type: ErrorType,
    var name: ErrorNames.ErrorName,
    var message: String?,
    val data: Map<String, Any>,
    val exception: Exception?
) {
    constructor(
        type: ErrorType,
        name: ErrorNames.ErrorName,
        message: String?,
        exception: Exception?
    ) : this(type, name, message, mutableMapOf(), exception)

    /**
     * The code is the enum ordinal, for example ContentError gives 4, so reordering ErrorType
     * changes every code.
     */
    fun getCode() = type.ordinal
}
