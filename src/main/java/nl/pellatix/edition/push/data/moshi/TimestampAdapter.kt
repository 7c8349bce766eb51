/*
 * Converts between a Date and a JSON number of epoch milliseconds. A null date is written as null,
 * and a missing reader yields null. Reading goes through Calendar, so the result keeps exactly the
 * stored millis.
 */
package nl.pellatix.edition.push.data.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import java.util.Calendar
import java.util.Date

class TimestampAdapter : JsonAdapter<Date?>() {
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter?, date: Date?) {
        writer?.value(date?.time)
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader?): Date? {
        reader?.let {
            val millis: Long = reader.nextLong()
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = millis
            return calendar.time
        }
        return null
    }
}
