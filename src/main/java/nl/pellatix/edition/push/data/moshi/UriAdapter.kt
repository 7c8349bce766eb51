/*
 * Converts between a Uri and its JSON string, using toString and Uri.parse. A null Uri is written
 * as null, and a missing reader yields null.
 */
package nl.pellatix.edition.push.data.moshi

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException

class UriAdapter : JsonAdapter<Uri?>() {
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter?, value: Uri?) {
        writer?.value(value?.toString())
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader?): Uri? {
        reader?.let {
            val uriString = reader.nextString() ?: return null
            return Uri.parse(uriString)
        }
        return null
    }
}
