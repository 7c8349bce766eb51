/*
 * Converts JSON objects to and from MovieResponse for Moshi. The constructor fetches one delegate
 * adapter per property type from the given Moshi instance. fromJson matches each key against a
 * fixed name table, keeps the values in locals, and then builds the object through MovieResponse's
 * defaults constructor, which is looked up by reflection once and cached. Required properties
 * throw when null or absent, and nullable ones stay null when absent. ratings alone uses the bit
 * mask, so when it is absent its declared default applies. toJson writes all 25 properties in the
 * same key order through the same delegates.
 */
package net.pellatix.watchmen.epg.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds no state beyond the delegate adapters and the cached constructor, so one instance can
 * serve many reads and writes.
 */
internal class MovieResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MovieResponse>() {
    /**
     * selectName returns the position of the matched key in this list, for example 0 for "uuid"
     * and 24 for "ratings", so the order here must match the branches in fromJson; any other key
     * yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid",
        "channelUuid", "channelName", "channelLogoUrl", "channelSeoKey", "playableUuid",
        "from", "to", "title", "subtitle", "live", "rerun", "imageUrl",
        "legalIcons", "duration", "productionYear", "synopsisXS", "synopsisS", "synopsisM",
        "description", "videoOnDemandLinks", "genre", "subGenres", "collaborators", "ratings")

    /**
     * One String adapter serves every non-null String property; the third argument labels the
     * lookup with only the first property that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "uuid")

    /**
     * Looked up exactly like stringAdapter; only the declared Kotlin type differs, so nulls are
     * accepted where this adapter is used rather than rejected by a throw.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "channelLogoUrl")

    /**
     * Requested for the primitive long type because from and to map to primitive long parameters
     * of the constructor.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "from")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "live")

    /**
     * Shared by legalIcons and subGenres, both of which must be present and non-null lists.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, String::class.java), emptySet(), "legalIcons")

    /**
     * Requested for the boxed Long type so that duration can be passed as null to its
     * java.lang.Long constructor parameter.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "duration")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "productionYear")

    /**
     * Element conversion goes to whatever adapter Moshi supplies for Link; this adapter only
     * handles the list around them.
     */
    private val listOfLinkAdapter: JsonAdapter<List<Link>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Link::class.java), emptySet(), "videoOnDemandLinks")

    private val listOfRoleAdapter: JsonAdapter<List<Role>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Role::class.java), emptySet(), "collaborators")

    /**
     * The only list delegate declared nullable, which matches ratings being the only list that may
     * be null.
     */
    private val nullableListOfRatingAdapter: JsonAdapter<List<Rating>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Rating::class.java),
                    emptySet(), "ratings")

    @Volatile
    private var constructorRef: Constructor<MovieResponse>? = null

    /**
     * Shown when the adapter is printed, for example inside error messages or debug output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(MovieResponse)"

    /**
     * Reads one JSON object. Null checks run at two points: an explicit JSON null for a required
     * key throws as soon as that value is read, while a key that never appears throws only after
     * the whole object is consumed, when the constructor arguments are built.
     */
    override fun fromJson(reader: JsonReader): MovieResponse {
        reader.beginObject()
        // Every bit starts set, meaning "use the default" for each parameter; only the ratings
        // branch clears a bit.
        var mask0 = -1
        var uuid: String? = null
        var channelUuid: String? = null
        var channelName: String? = null
        var channelLogoUrl: String? = null
        var channelSeoKey: String? = null
        var playableUuid: String? = null
        var from: Long? = null
        var to: Long? = null
        var title: String? = null
        var subtitle: String? = null
        var live: Boolean? = null
        var rerun: Boolean? = null
        var imageUrl: String? = null
        var legalIcons: List<String>? = null
        var duration: Long? = null
        var productionYear: Int? = null
        var synopsisXS: String? = null
        var synopsisS: String? = null
        var synopsisM: String? = null
        var description: String? = null
        var videoOnDemandLinks: List<Link>? = null
        var genre: String? = null
        var subGenres: List<String>? = null
        var collaborators: List<Role>? = null
        var ratings: List<Rating>? = null

        // Duplicate keys are accepted, and the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Util.unexpectedNull builds the exception for a key that is present with a null
                // value, naming both the property and the JSON key.
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uuid", "uuid", reader)
                1 -> channelUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channelUuid", "channelUuid", reader)
                2 -> channelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channelName", "channelName", reader)
                // Nullable properties take the read value directly, including an explicit null.
                3 -> channelLogoUrl = nullableStringAdapter.fromJson(reader)
                4 -> channelSeoKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channelSeoKey", "channelSeoKey", reader)
                5 -> playableUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "playableUuid", "playableUuid", reader)
                6 -> from = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "from", "from", reader)
                7 -> to = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "to", "to", reader)
                8 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader)
                9 -> subtitle = nullableStringAdapter.fromJson(reader)
                10 -> live = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "live", "live", reader)
                11 -> rerun = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rerun", "rerun", reader)
                12 -> imageUrl = nullableStringAdapter.fromJson(reader)
                13 -> legalIcons = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("legalIcons", "legalIcons", reader)
                14 -> duration = nullableLongAdapter.fromJson(reader)
                15 -> productionYear = nullableIntAdapter.fromJson(reader)
                16 -> synopsisXS = nullableStringAdapter.fromJson(reader)
                17 -> synopsisS = nullableStringAdapter.fromJson(reader)
                18 -> synopsisM = nullableStringAdapter.fromJson(reader)
                19 -> description = nullableStringAdapter.fromJson(reader)
                20 -> videoOnDemandLinks = listOfLinkAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("videoOnDemandLinks", "videoOnDemandLinks", reader)
                21 -> genre = nullableStringAdapter.fromJson(reader)
                22 -> subGenres = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subGenres", "subGenres", reader)
                23 -> collaborators = listOfRoleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("collaborators", "collaborators", reader)
                24 -> {
                    // 0xfeffffff has every bit set except bit 24, and ratings is parameter 24 of
                    // the constructor. With "ratings": null in the JSON, the bit is cleared and
                    // null is stored; with no "ratings" key, mask0 stays -1 and the constructor's
                    // default replaces the null passed for it.
                    ratings = nullableListOfRatingAdapter.fromJson(reader)
                    // Clear the default bit for "ratings" so the read value is used.
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value are both skipped so that the reader is left at the
                    // next key, whatever the nesting of the ignored value.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader is positioned after this object for any
        // enclosing parser.
        reader.endObject()
        // Synthetic defaults constructor: the fields plus the bit mask and the marker.
        val localConstructor: Constructor<MovieResponse> = this.constructorRef
                ?: MovieResponse::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        List::class.java,
                        Long::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        String::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The arguments follow the declared parameter order: 25 property values, then mask0, then
        // null for the marker parameter. A missing required key throws through
        // Util.missingProperty, which reports the first one in this order, for example uuid ahead
        // of title.
        return localConstructor.newInstance(
                uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                channelUuid ?: throw Util.missingProperty("channelUuid",
                        "channelUuid", reader),
                channelName ?: throw Util.missingProperty("channelName",
                        "channelName", reader),
                channelLogoUrl,
                channelSeoKey ?: throw Util.missingProperty("channelSeoKey",
                        "channelSeoKey", reader),
                playableUuid ?: throw Util.missingProperty("playableUuid",
                        "playableUuid", reader),
                from ?: throw Util.missingProperty("from", "from", reader),
                to ?: throw Util.missingProperty("to", "to", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                subtitle,
                live ?: throw Util.missingProperty("live", "live", reader),
                rerun ?: throw Util.missingProperty("rerun", "rerun", reader),
                imageUrl,
                legalIcons ?: throw Util.missingProperty("legalIcons", "legalIcons", reader),
                duration,
                productionYear,
                synopsisXS,
                synopsisS,
                synopsisM,
                description,
                videoOnDemandLinks ?: throw Util.missingProperty("videoOnDemandLinks",
                        "videoOnDemandLinks", reader),
                genre,
                subGenres ?: throw Util.missingProperty("subGenres", "subGenres", reader),
                collaborators ?: throw Util.missingProperty("collaborators", "collaborators", reader),
                ratings,
                mask0,
                null
            )
    }

    /**
     * Writes the object as JSON. Nullable properties go through their nullable delegates, so a
     * null value reaches the writer as a JSON null and not as an exception.
     */
    override fun toJson(writer: JsonWriter, value: MovieResponse?) {
        // This adapter itself is not null-tolerant; callers that may pass null must use the
        // nullSafe() wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, so writing and then reading
        // back lines up property by property.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("channelUuid")
        stringAdapter.toJson(writer, value.channelUuid)
        writer.name("channelName")
        stringAdapter.toJson(writer, value.channelName)
        writer.name("channelLogoUrl")
        nullableStringAdapter.toJson(writer, value.channelLogoUrl)
        writer.name("channelSeoKey")
        stringAdapter.toJson(writer, value.channelSeoKey)
        writer.name("playableUuid")
        stringAdapter.toJson(writer, value.playableUuid)
        writer.name("from")
        longAdapter.toJson(writer, value.from)
        writer.name("to")
        longAdapter.toJson(writer, value.to)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("live")
        booleanAdapter.toJson(writer, value.live)
        writer.name("rerun")
        booleanAdapter.toJson(writer, value.rerun)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("legalIcons")
        listOfStringAdapter.toJson(writer, value.legalIcons)
        writer.name("duration")
        nullableLongAdapter.toJson(writer, value.duration)
        writer.name("productionYear")
        nullableIntAdapter.toJson(writer, value.productionYear)
        writer.name("synopsisXS")
        nullableStringAdapter.toJson(writer, value.synopsisXS)
        writer.name("synopsisS")
        nullableStringAdapter.toJson(writer, value.synopsisS)
        writer.name("synopsisM")
        nullableStringAdapter.toJson(writer, value.synopsisM)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("videoOnDemandLinks")
        listOfLinkAdapter.toJson(writer, value.videoOnDemandLinks)
        writer.name("genre")
        nullableStringAdapter.toJson(writer, value.genre)
        writer.name("subGenres")
        listOfStringAdapter.toJson(writer, value.subGenres)
        writer.name("collaborators")
        listOfRoleAdapter.toJson(writer, value.collaborators)
        writer.name("ratings")
        // ratings is written even when null, unlike the reading side, where an absent key falls
        // back to the constructor's default.
        nullableListOfRatingAdapter.toJson(writer, value.ratings)
        writer.endObject()
    }
}
