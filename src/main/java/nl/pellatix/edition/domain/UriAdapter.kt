package nl.pellatix.edition.domain

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Moshi adapter that converts between a String and a [Uri] object.
 */
class UriAdapter : JsonAdapter<Uri>() {
    /**
     * Uri.parse does not validate, so any JSON string yields a Uri.
     */
    override fun fromJson(reader: JsonReader?): Uri? =
        reader?.nextString()?.let { Uri.parse(it) }

    override fun toJson(writer: JsonWriter?, value: Uri?) {
        // A null Uri is written as JSON null.
        writer?.value(value?.toString())
    }
}
