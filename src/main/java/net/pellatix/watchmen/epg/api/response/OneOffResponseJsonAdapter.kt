/*
 * Converts between JSON objects and OneOffResponse values through Moshi, reading and writing the
 * same 25 property names. fromJson matches each incoming name against the options table and
 * decodes its value with one of the delegate adapters obtained from the Moshi instance. It holds
 * the results in nullable locals, then builds the object through a reflectively found constructor
 * that also takes a default mask. toJson writes every property back in that same fixed order with
 * the same delegates. The only state kept between calls is the cached constructor.
 */
package net.pellatix.watchmen.epg.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every delegate below is looked up once, when this adapter is built, and is then reused for every
 * read and write.
 */
@Suppress("unused")
internal class OneOffResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OneOffResponse>() {
  /**
   * Positions in this table are the indexes selectName returns and the when branches in fromJson
   * switch on. Adding, removing or reordering a name means renumbering those branches, and ratings
   * must stay at index 24 to match the bit cleared in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid",
      "channelUuid", "channelName", "channelLogoUrl", "channelSeoKey", "playableUuid", "from", "to", "title", "subtitle", "live", "rerun", "imageUrl", "legalIcons", "duration", "productionYear", "synopsisXS", "synopsisS", "synopsisM", "description", "videoOnDemandLinks", "genre", "subGenres", "collaborators", "ratings")

  /**
   * One delegate per distinct type is shared by every property of that type; the trailing name
   * only labels the lookup, and null checks for required properties are made in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "channelLogoUrl")

  /**
   * Looked up by primitive type for from and to, while duration uses the boxed-type delegate below
   * so that it can hold null.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "from")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "live")

  /**
   * Shared by legalIcons and subGenres, both of which fromJson requires to be non-null lists.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, String::class.java), emptySet(), "legalIcons")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "duration")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "productionYear")

  private val listOfLinkAdapter: JsonAdapter<List<Link>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Link::class.java), emptySet(), "videoOnDemandLinks")

  private val listOfRoleAdapter: JsonAdapter<List<Role>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Role::class.java), emptySet(), "collaborators")

  /**
   * Nullable delegate, so an explicit JSON null for ratings is kept as null rather than rejected.
   */
  private val nullableListOfRatingAdapter: JsonAdapter<List<Rating>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Rating::class.java), emptySet(), "ratings")

  /**
   * Caches the reflective constructor lookup. It is volatile so a value stored by one thread is
   * seen by others; concurrent first calls may each look it up and store an equal result.
   */
  @Volatile
  private var constructorRef: Constructor<OneOffResponse>? = null

  /**
   * Capacity 36 is the exact length of the result: 21 characters for the prefix with its opening
   * parenthesis, 14 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("OneOffResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): OneOffResponse {
      // Starts with all 32 bits set. A set bit tells the mask-taking constructor to use that
      // parameter's declared default, and only bit 24, for ratings, is ever cleared.
      var mask0 = -1
      // Every local starts null so that a property absent from the JSON can be told apart from one
      // that was read.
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
      reader.beginObject()
      while (reader.hasNext()) {
          // Returns the option index of the next name, or -1 while leaving an unmatched name
          // unconsumed. A repeated name is read again and the later value wins.
          when (reader.selectName(options)) {
              // Required properties reject an explicit JSON null at once with the exception from
              // Util.unexpectedNull; their absence is only detected after the loop.
              0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
              1 -> channelUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelUuid", "channelUuid", reader)
              2 -> channelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelName", "channelName", reader)
              // Nullable properties such as this one accept JSON null and simply stay null if
              // absent, so no check follows.
              3 -> channelLogoUrl = nullableStringAdapter.fromJson(reader) 
              4 -> channelSeoKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelSeoKey", "channelSeoKey", reader)
              5 -> playableUuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playableUuid", "playableUuid", reader)
              6 -> from = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
              7 -> to = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
              8 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
              9 -> subtitle = nullableStringAdapter.fromJson(reader) 
              10 -> live = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("live", "live", reader)
              11 -> rerun = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rerun", "rerun", reader)
              12 -> imageUrl = nullableStringAdapter.fromJson(reader) 
              13 -> legalIcons = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("legalIcons", "legalIcons", reader)
              14 -> duration = nullableLongAdapter.fromJson(reader) 
              15 -> productionYear = nullableIntAdapter.fromJson(reader) 
              16 -> synopsisXS = nullableStringAdapter.fromJson(reader) 
              17 -> synopsisS = nullableStringAdapter.fromJson(reader) 
              18 -> synopsisM = nullableStringAdapter.fromJson(reader) 
              19 -> description = nullableStringAdapter.fromJson(reader) 
              20 -> videoOnDemandLinks = listOfLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoOnDemandLinks", "videoOnDemandLinks", reader)
              21 -> genre = nullableStringAdapter.fromJson(reader) 
              22 -> subGenres = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subGenres", "subGenres", reader)
              23 -> collaborators = listOfRoleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("collaborators", "collaborators", reader)
              // If ratings is present, even as null, mask0 becomes -1 and 0xfeffffff, which is
              // 0xfeffffff, so the value that was read is passed. If it is absent, mask0 stays -1
              // and the constructor supplies the default.
              24 -> {
                  ratings = nullableListOfRatingAdapter.fromJson(reader)
                  // Clears bit 24: "ratings" was present and its default is not used.
                  mask0 = mask0 and 0xfeffffff.toInt()
              }
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // skipValue consumes the whole value, including any nested object or array, so
                  // the loop resumes at the next name.
                  reader.skipValue()
              }
          }
      }
      // Consumes the closing brace; the loop above only stops when no names remain in the object.
      reader.endObject()
      // The parameter types follow the 25 properties in declaration order, then an int for mask0
      // and the marker type. Any mismatch makes getDeclaredConstructor throw
      // NoSuchMethodException.
      val localConstructor: Constructor<OneOffResponse> = this.constructorRef ?:
          OneOffResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, List::class.java,
          Long::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, String::class.java, List::class.java,
          String::class.java, List::class.java, List::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // Required values that never appeared throw via Util.missingProperty here. The boxed from,
      // to, live and rerun are unboxed into primitive parameters, and null is passed in the marker
      // position.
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
   * Emits every property in options order. Nullable properties are handed to their nullable
   * delegates even when the value is null.
   */
  override fun toJson(writer: JsonWriter, value: OneOffResponse?) {
      // A null value has no object form in this adapter; callers who want JSON null must use the
      // nullSafe wrapper named in the message.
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
      writer.name("ratings")
      nullableListOfRatingAdapter.toJson(writer, value.ratings)
      writer.endObject()
  }
}
