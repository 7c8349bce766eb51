/*
 * Converts EditionArchiveItem to and from a JSON object with Moshi, handing each field to a
 * String, nullable String or Date adapter taken from the supplied Moshi instance. fromJson walks
 * the object's names, matches each by index against options, and gathers values into nullable
 * locals. After the object ends, it checks that every required field was seen and builds the item.
 * titleOverride is applied afterwards through copy, and only when its key was present. toJson
 * writes all eight names in one fixed order.
 */
package nl.pellatix.edition.domain.editionviewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class EditionArchiveItemJsonAdapter(moshi: Moshi) : JsonAdapter<EditionArchiveItem>() {
    /**
     * The position of each name here is the branch number used in fromJson's when, so reordering
     * this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "title", "url", "assetBundleUrl",
            "publicationTime", "storagePath", "issueDate", "titleOverride"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "id"
    )

    /**
     * Same String type as stringAdapter, but its callers do no null check, so a null read for
     * title or titleOverride is stored as is instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "title"
    )

    /**
     * Serves both publicationTime and issueDate. The Moshi instance must be able to supply a Date
     * adapter, because moshi.adapter fails when it cannot.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
            Date::class.java, emptySet(), "publicationTime"
    )

    override fun fromJson(reader: JsonReader): EditionArchiveItem? {
        reader.beginObject()

        var id: String? = null
        var title: String? = null
        var url: String? = null
        var assetBundleUrl: String? = null
        var publicationTime: Date? = null
        var storagePath: String? = null
        var issueDate: Date? = null
        var titleOverride: String? = null
        // Tracks whether titleOverride was present, so an explicit null differs from an absent value
        var titleOverrideSet = false
        while (reader.hasNext()) {
            // selectName gives the field's index in options, or -1 for a name not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value drops an unknown key whole, even when
                    // its value is a nested object or array.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails here, with the reader path.
                    // A missing field is caught after the loop instead. If a key appears twice,
                    // the last value wins.
                    id = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'url' was null at ${reader.path}")
                }
                3 -> {
                    assetBundleUrl = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'assetBundleUrl' was null at ${reader.path}")
                }
                4 -> {
                    publicationTime = dateAdapter.fromJson(reader)
                        ?: throw JsonDataException(
                            "Non-null value 'publicationTime' was null at ${reader.path}"
                        )
                }
                5 -> {
                    storagePath = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'storagePath' was null at ${reader.path}")
                }
                6 -> {
                    issueDate = dateAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'issueDate' was null at ${reader.path}")
                }
                7 -> {
                    titleOverride = nullableStringAdapter.fromJson(reader)
                    // Records that the key was present, even when its value was null.
                    titleOverrideSet = true
                }
            }
        }
        reader.endObject()
        // Runs after endObject, so each message reports the path after the object. For example,
        // {"id":"a","url":"u"} passes id and url but fails on assetBundleUrl. title is never
        // checked, so an absent title becomes null.
        id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}")
        url = url ?: throw JsonDataException("Required property 'url' missing at ${reader.path}")
        assetBundleUrl = assetBundleUrl ?: throw JsonDataException(
            "Required property 'assetBundleUrl' missing at ${reader.path}"
        )
        publicationTime = publicationTime ?: throw JsonDataException(
            "Required property 'publicationTime' missing at ${reader.path}"
        )
        storagePath = storagePath ?: throw JsonDataException("Required property 'storagePath' missing at ${reader.path}")
        issueDate = issueDate ?: throw JsonDataException("Required property 'issueDate' missing at ${reader.path}")

        // titleOverride is left out here, so it takes the constructor default. The copy replaces
        // it only when the key was present. Because that default is null, an absent key and an
        // explicit null both give null.
        return EditionArchiveItem(
                id!!,
                title,
                url!!,
                assetBundleUrl!!,
                publicationTime!!,
                storagePath!!,
                issueDate!!
        ).let {
            it.copy(
                titleOverride = if (titleOverrideSet) titleOverride else it.titleOverride
            )
        }
    }

    /**
     * Only non-null values are accepted; callers that need null output must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: EditionArchiveItem?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("assetBundleUrl")
        stringAdapter.toJson(writer, value.assetBundleUrl)
        writer.name("publicationTime")
        dateAdapter.toJson(writer, value.publicationTime)
        writer.name("storagePath")
        stringAdapter.toJson(writer, value.storagePath)
        writer.name("issueDate")
        dateAdapter.toJson(writer, value.issueDate)
        writer.name("titleOverride")
        nullableStringAdapter.toJson(writer, value.titleOverride)
        writer.endObject()
    }

    /**
     * The 40 is only an initial buffer size for the builder.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("EditionArchiveItem").append(')')
    }
}
