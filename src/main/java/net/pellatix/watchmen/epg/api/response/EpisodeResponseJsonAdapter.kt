/*
 * Converts between JSON objects and EpisodeResponse with Moshi, reading and writing 33 named
 * properties. fromJson walks the object's keys in any order, matches each against the options
 * table and hands the value to a per-type delegate adapter held in a field. Required values that
 * are absent or null raise an error. The collected values then go to a cached synthetic
 * EpisodeResponse constructor, which also takes bit masks that decide which parameters get their
 * declared defaults. toJson writes every property back in the options order.
 */
package net.pellatix.watchmen.epg.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EpisodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EpisodeResponse>() {
    /**
     * The position of each name here is the index selectName returns, and each index has to match
     * its branch in fromJson's when block, so adding or reordering a name means renumbering those
     * branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "channelUuid", "channelName",
        "channelLogoUrl", "channelSeoKey", "playableUuid", "from", "to", "title", "subtitle", "live", "rerun",
        "imageUrl", "legalIcons", "duration", "productionYear", "synopsisXS", "synopsisS", "synopsisM", "description",
        "videoOnDemandLinks", "genre", "subGenres", "collaborators", "order", "seasonUuid", "seasonOrder",
        "seasonTotalNumberOfEpisodes", "seasonDescription", "programUuid", "programDescription", "futureBroadcasts",
        "ratings")

    /**
     * One adapter serves every required string property; a JSON null still reaches the caller as
     * null, which is why each use in fromJson follows it with a throw, and the last argument is
     * the property name Moshi uses when describing a failed lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Same lookup as stringAdapter; the difference lies only in fromJson keeping a null result
     * instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "channelLogoUrl")

    /**
     * Looked up as the primitive type because from and to are primitive long constructor
     * parameters, while duration uses the boxed type so that it can stay null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "from")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "live")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "legalIcons")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "duration")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "productionYear")

    private val listOfLinkAdapter: JsonAdapter<List<Link>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Link::class.java), emptySet(), "videoOnDemandLinks")

    private val listOfRoleAdapter: JsonAdapter<List<Role>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Role::class.java), emptySet(), "collaborators")

    private val listOfFutureBroadcastAdapter: JsonAdapter<List<EpisodeResponse.FutureBroadcast>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        EpisodeResponse.FutureBroadcast::class.java), emptySet(), "futureBroadcasts")

    /**
     * Ratings is the only property whose value may be both null and left out, so its absence falls
     * through to EpisodeResponse's own default.
     */
    private val nullableListOfRatingAdapter: JsonAdapter<List<Rating>?> = moshi.adapter(Types.newParameterizedType(List::
    class.java, Rating::class.java), emptySet(), "ratings")

    /**
     * Holds the reflective constructor after the first fromJson call. Volatile makes a stored
     * reference visible to other threads; two first calls at the same time may each do the lookup,
     * and either stored result works.
     */
    @Volatile
    private var constructorRef: Constructor<EpisodeResponse>? = null

    /**
     * Returns a fixed label naming the handled type, with no instance data.
     */
    override fun toString(): String  = "GeneratedJsonAdapter(EpisodeResponse)"

    /**
     * Every local starts null, and a key seen twice simply overwrites it, so the last occurrence
     * wins. A required key holding JSON null fails at once through unexpectedNull, while a
     * required key that never appears fails only after the object ends, through missingProperty.
     */
    override fun fromJson(reader: JsonReader): EpisodeResponse {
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
        var order: Int? = null
        var seasonUuid: String? = null
        var seasonOrder: Int? = null
        var seasonTotalNumberOfEpisodes: Int? = null
        var seasonDescription: String? = null
        var programUuid: String? = null
        var programDescription: String? = null
        var futureBroadcasts: List<EpisodeResponse.FutureBroadcast>? = null
        var ratings: List<Rating>? = null
        // Starts with every bit set, meaning every parameter this mask covers takes its default.
        // Ratings is parameter index 32, past the 32 bits of the first mask, so it maps to bit 32
        // − 32 = 0 of this one; 0xfffffffe.toInt() is −2, which keeps all bits but that one.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the name and returns its index in options, or −1 without
            // consuming it when the name is not listed.
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("uuid", "uuid", reader)
                1 -> channelUuid = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("channelUuid", "channelUuid", reader)
                2 -> channelName = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("channelName", "channelName", reader)
                3 -> channelLogoUrl = nullableStringAdapter.fromJson(reader)
                4 -> channelSeoKey = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("channelSeoKey", "channelSeoKey", reader)
                5 -> playableUuid = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("playableUuid", "playableUuid", reader)
                6 -> from = longAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("from", "from", reader)
                7 -> to = longAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("to", "to", reader)
                8 -> title = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("title", "title", reader)
                9 -> subtitle = nullableStringAdapter.fromJson(reader)
                10 -> live = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("live", "live", reader)
                11 -> rerun = booleanAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("rerun", "rerun", reader)
                12 -> imageUrl = nullableStringAdapter.fromJson(reader)
                13 -> legalIcons = listOfStringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("legalIcons", "legalIcons", reader)
                14 -> duration = nullableLongAdapter.fromJson(reader)
                15 -> productionYear = nullableIntAdapter.fromJson(reader)
                16 -> synopsisXS = nullableStringAdapter.fromJson(reader)
                17 -> synopsisS = nullableStringAdapter.fromJson(reader)
                18 -> synopsisM = nullableStringAdapter.fromJson(reader)
                19 -> description = nullableStringAdapter.fromJson(reader)
                20 -> videoOnDemandLinks = listOfLinkAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("videoOnDemandLinks", "videoOnDemandLinks", reader)
                21 -> genre = nullableStringAdapter.fromJson(reader)
                22 -> subGenres = listOfStringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("subGenres", "subGenres", reader)
                23 -> collaborators = listOfRoleAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("collaborators", "collaborators", reader)
                24 -> order = nullableIntAdapter.fromJson(reader)
                25 -> seasonUuid = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("seasonUuid", "seasonUuid", reader)
                26 -> seasonOrder = nullableIntAdapter.fromJson(reader)
                27 -> seasonTotalNumberOfEpisodes = nullableIntAdapter.fromJson(reader)
                28 -> seasonDescription = nullableStringAdapter.fromJson(reader)
                29 -> programUuid = stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("programUuid", "programUuid", reader)
                30 -> programDescription = nullableStringAdapter.fromJson(reader)
                31 -> futureBroadcasts = listOfFutureBroadcastAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("futureBroadcasts", "futureBroadcasts", reader)
                32 -> {
                    ratings = nullableListOfRatingAdapter.fromJson(reader)
                    // Clear bit 0 of the second mask so the read ratings replace the default
                    mask = mask and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before any required value is checked, so a missing property is
        // reported at the point after the whole object has been read.
        reader.endObject()
        // The parameter list has to match the class's defaults-aware constructor exactly: the 33
        // property types in declaration order, with from, to, live and rerun as primitives, then
        // two int masks and the marker type. Changing EpisodeResponse's properties means updating
        // both this list and the newInstance arguments.
        val localConstructor = constructorRef ?: EpisodeResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, List::class.java,
            Long::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
            String::class.java, List::class.java, String::class.java, List::class.java, List::class.java,
            Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Arguments follow the same order as the constructor lookup: the first mask of −1, the
        // ratings mask built above, and a null for the marker parameter. Nullable properties are
        // passed as they are, so a missing subtitle becomes null.
        return localConstructor.newInstance(
            uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            channelUuid ?: throw Util.missingProperty("channelUuid", "channelUuid", reader),
            channelName ?: throw Util.missingProperty("channelName", "channelName", reader),
            channelLogoUrl,
            channelSeoKey ?: throw Util.missingProperty("channelSeoKey", "channelSeoKey", reader),
            playableUuid ?: throw Util.missingProperty("playableUuid", "playableUuid", reader),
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
            videoOnDemandLinks ?: throw Util.missingProperty("videoOnDemandLinks", "videoOnDemandLinks",
                reader),
            genre,
            subGenres ?: throw Util.missingProperty("subGenres", "subGenres", reader),
            collaborators ?: throw Util.missingProperty("collaborators", "collaborators", reader),
            order,
            seasonUuid ?: throw Util.missingProperty("seasonUuid", "seasonUuid", reader),
            seasonOrder,
            seasonTotalNumberOfEpisodes,
            seasonDescription,
            programUuid ?: throw Util.missingProperty("programUuid", "programUuid", reader),
            programDescription,
            futureBroadcasts ?: throw Util.missingProperty("futureBroadcasts", "futureBroadcasts", reader),
            ratings,
            -1,
            mask,
            null
        )
    }

    /**
     * Writes all 33 names in the options order, each through the same adapter fromJson used for
     * it. A null property value goes out as a JSON null, and whether that name then appears at all
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: EpisodeResponse?) {
        // Only the top-level value is refused here; a nullSafe() wrapper around this adapter
        // writes a JSON null for it instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        writer.name("order")
        nullableIntAdapter.toJson(writer, value.order)
        writer.name("seasonUuid")
        stringAdapter.toJson(writer, value.seasonUuid)
        writer.name("seasonOrder")
        nullableIntAdapter.toJson(writer, value.seasonOrder)
        writer.name("seasonTotalNumberOfEpisodes")
        nullableIntAdapter.toJson(writer, value.seasonTotalNumberOfEpisodes)
        writer.name("seasonDescription")
        nullableStringAdapter.toJson(writer, value.seasonDescription)
        writer.name("programUuid")
        stringAdapter.toJson(writer, value.programUuid)
        writer.name("programDescription")
        nullableStringAdapter.toJson(writer, value.programDescription)
        writer.name("futureBroadcasts")
        listOfFutureBroadcastAdapter.toJson(writer, value.futureBroadcasts)
        writer.name("ratings")
        // Ratings may be null, and the adapter from moshi.adapter writes a JSON null for it rather
        // than throwing.
        nullableListOfRatingAdapter.toJson(writer, value.ratings)
        writer.endObject()
    }
}
