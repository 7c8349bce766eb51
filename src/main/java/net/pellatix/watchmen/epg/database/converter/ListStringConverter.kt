/*
 * Lets Room store a string list in one text column by joining it with a fixed separator and
 * splitting it back on that separator when read.
 */
package net.pellatix.watchmen.epg.database.converter

import androidx.annotation.Keep
import androidx.room.TypeConverter

@Keep
internal object ListStringConverter {
    private const val SEPARATOR = "%-%~%-%"

    @TypeConverter
    @JvmStatic
    fun saveList(listOfString: List<String>): String =
        listOfString.joinToString(SEPARATOR)

    /**
     * Empty text restores as an empty list rather than as a list holding one empty string.
     */
    @TypeConverter
    @JvmStatic
    fun restoreList(listOfString: String): List<String> =
        if (listOfString.isEmpty()) emptyList() else listOfString.split(SEPARATOR)
}
