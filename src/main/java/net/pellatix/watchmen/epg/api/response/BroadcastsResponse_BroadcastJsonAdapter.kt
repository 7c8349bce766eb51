/*
 * Converts one broadcast entry between a JSON object and a BroadcastsResponse.Broadcast value with
 * Moshi. Reading matches each name against a fixed option table by index. It decodes each value
 * with a per-type delegate adapter and holds it in a local variable. Only after the whole object
 * is consumed are the required fields checked and the instance built through a reflected
 * default-argument constructor. A bit mask records which defaulted parameters were present, and
 * the looked-up constructor is cached in a field shared by all calls.
 */
package net.pellatix.watchmen.epg.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BroadcastsResponse_BroadcastJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BroadcastsResponse.Broadcast>() {
    /**
     * The index of each name here is what selectName returns in fromJson, so inserting or
     * reordering a name shifts every branch below; "synopsis" is index 11 and "rating" index 15.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid", "channelUuid", "from", "to", "title", "live", "rerun",
        "imageUrl", "playableType", "legalIcons", "duration", "synopsis",
        "genre", "subGenres", "tip", "rating"
    )
    /**
     * Delegates are resolved once, when the adapter is built; this one String adapter serves every
     * non-null string field, and the last argument only labels the lookup for error reporting.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    /**
     * Primitive long type, unlike nullableLongAdapter for "duration"; a null for "from" or "to"
     * ends in an exception either way.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "from")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "live")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "legalIcons"
    )
    /**
     * Boxed types here let a JSON null decode to a Kotlin null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "duration")
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "rating")

    @Volatile
    private var constructorRef: Constructor<BroadcastsResponse.Broadcast>? = null

    override fun fromJson(reader: JsonReader): BroadcastsResponse.Broadcast {
        // Every local starts as null, meaning not yet seen, so a field absent from the JSON can be
        // told apart after the loop and reported as missing.
        var uuid: String? = null
        var channelUuid: String? = null
        var from: Long? = null
        var to: Long? = null
        var title: String? = null
        var live: Boolean? = null
        var rerun: Boolean? = null
        var imageUrl: String? = null
        var playableType: String? = null
        var legalIcons: List<String>? = null
        var duration: Long? = null
        var synopsis: String? = null
        var genre: String? = null
        var subGenres: List<String>? = null
        var tip: Boolean? = null
        var rating: Float? = null
        // A cleared bit tells the synthetic constructor that the defaulted parameter was read
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for names not in options; a repeated name simply overwrites
            // the value read earlier.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails at once through unexpectedNull,
                // before the rest of the object is read.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> channelUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelUuid", "channelUuid", reader)
                2 -> from = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
                3 -> to = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
                4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                5 -> live = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("live", "live", reader)
                6 -> rerun = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rerun", "rerun", reader)
                // Nullable fields with no mask bit accept null, and if they are absent they are
                // passed to the constructor as null.
                7 -> imageUrl = nullableStringAdapter.fromJson(reader)
                8 -> playableType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playableType", "playableType", reader)
                9 -> legalIcons = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("legalIcons", "legalIcons", reader)
                10 -> duration = nullableLongAdapter.fromJson(reader)
                11 -> {
                    synopsis = nullableStringAdapter.fromJson(reader)
                    // Clears bit 11, the position of synopsis in the constructor's parameter list
                    // counting uuid as 0, so the value read, even null, replaces the declared
                    // default.
                    mask = mask and 0xFFFFF7FF.toInt()
                }
                12 -> genre = nullableStringAdapter.fromJson(reader)
                13 -> subGenres = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subGenres", "subGenres", reader)
                14 -> tip = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tip", "tip", reader)
                15 -> {
                    rating = nullableFloatAdapter.fromJson(reader)
                    // Clears bit 15 for rating; with both optional fields present the mask ends as
                    // 0xFFFF77FF, and bits left set make Kotlin apply the class's own defaults.
                    mask = mask and 0xFFFF7FFF.toInt()
                }
                -1 -> {
                    // Unknown entries are consumed whole, so the reader stays aligned on the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before validation, so missing-field errors are raised only
        // for well-formed objects.
        reader.endObject()

        // Parameter types must match the declared properties in order, followed by the Int mask
        // and the marker type Kotlin adds to default-argument constructors; any mismatch makes
        // getDeclaredConstructor throw NoSuchMethodException.
        val constructor = constructorRef ?: BroadcastsResponse.Broadcast::class.java.getDeclaredConstructor(
            String::class.java, String::class.java,
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            String::class.java,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            String::class.java, String::class.java, List::class.java,
            Long::class.javaObjectType, String::class.java, String::class.java,
            List::class.java,
            Boolean::class.javaPrimitiveType, Float::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Arguments follow the options order; primitive slots get boxed values that reflection
        // unboxes, missing required fields throw missingProperty, and the trailing marker argument
        // is null.
        @Suppress("UNCHECKED_CAST")
        return constructor.newInstance(
            uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            channelUuid ?: throw Util.missingProperty("channelUuid", "channelUuid", reader),
            from ?: throw Util.missingProperty("from", "from", reader),
            to ?: throw Util.missingProperty("to", "to", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            live ?: throw Util.missingProperty("live", "live", reader),
            rerun ?: throw Util.missingProperty("rerun", "rerun", reader),
            imageUrl,
            playableType ?: throw Util.missingProperty("playableType", "playableType", reader),
            legalIcons ?: throw Util.missingProperty("legalIcons", "legalIcons", reader),
            duration,
            synopsis,
            genre,
            subGenres ?: throw Util.missingProperty("subGenres", "subGenres", reader),
            tip ?: throw Util.missingProperty("tip", "tip", reader),
            rating,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: BroadcastsResponse.Broadcast?) {
        // A null broadcast is rejected here; callers that need null output wrap the adapter with
        // nullSafe().
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // All sixteen properties are written in options order; whether a null optional value
        // appears as JSON null or is dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("channelUuid")
        stringAdapter.toJson(writer, value.channelUuid)
        writer.name("from")
        longAdapter.toJson(writer, value.from)
        writer.name("to")
        longAdapter.toJson(writer, value.to)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("live")
        booleanAdapter.toJson(writer, value.live)
        writer.name("rerun")
        booleanAdapter.toJson(writer, value.rerun)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("playableType")
        stringAdapter.toJson(writer, value.playableType)
        writer.name("legalIcons")
        listOfStringAdapter.toJson(writer, value.legalIcons)
        writer.name("duration")
        nullableLongAdapter.toJson(writer, value.duration)
        writer.name("synopsis")
        nullableStringAdapter.toJson(writer, value.synopsis)
        writer.name("genre")
        nullableStringAdapter.toJson(writer, value.genre)
        writer.name("subGenres")
        listOfStringAdapter.toJson(writer, value.subGenres)
        writer.name("tip")
        booleanAdapter.toJson(writer, value.tip)
        writer.name("rating")
        nullableFloatAdapter.toJson(writer, value.rating)
        writer.endObject()
    }

    /**
     * Names the adapter and its target type in Moshi's messages and in debugging output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BroadcastsResponse.Broadcast)"
}
