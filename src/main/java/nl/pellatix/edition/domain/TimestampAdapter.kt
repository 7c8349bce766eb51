/*
 * Moshi adapter that reads and writes a Date as a JSON number of milliseconds since the epoch,
 * building the Date through Calendar. A null reader yields null, and a null writer writes nothing.
 */
package nl.pellatix.edition.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.Calendar
import java.util.Date

class TimestampAdapter : JsonAdapter<Date>() {
    override fun toJson(writer: JsonWriter?, value: Date?) {
        writer?.value(value?.time)
    }

    override fun fromJson(reader: JsonReader?): Date? {
        return reader?.nextLong()?.let { timestamp ->
            Calendar.getInstance().apply {
                timeInMillis = timestamp
            }.time
        }
    }
}
