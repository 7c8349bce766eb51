/*
 * Lets Room store a nullable Broadcast.PlayableType as its stringValue text and rebuild it through
 * PlayableType.from, with null passing through unchanged both ways.
 */
package net.pellatix.watchmen.epg.database.converter

import androidx.room.TypeConverter
import net.pellatix.watchmen.epg.entity.Broadcast

internal object PlayableTypeConverter {
    @TypeConverter
    @JvmStatic
    fun fromPlayableType(playableType: Broadcast.PlayableType?): String? {
        return playableType?.stringValue
    }

    @TypeConverter
    @JvmStatic
    fun fromString(string: String?): Broadcast.PlayableType? {
        // PlayableType.from runs only for non-null text, so a null column stays null.
        return string?.run { Broadcast.PlayableType.from(this) }
    }
}
