/*
 * Builds an AmaliaMediaSource from a string-keyed HashMap. fromHashMap picks a builder by the
 * map's "type" entry, defaulting to "url". Each builder reads its own keys with defaults, and
 * extractBaseProperties then fills the shared playbackOptions and usecase. Nested maps become
 * model objects by being written to JSON and read back through one lazily built Gson instance. An
 * unknown type raises IllegalArgumentException, and so does an empty id for the "mc" and
 * "production" types.
 */
package nl.garnolin.mcdpg.amalia.mediasource.rn

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer

import java.util.HashMap

import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.EmbedUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.NativeOverlayUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.PlayerUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.RNOverlayUsecase
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.ZiggoUsecase
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.Game
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.model.PlaybackOptions
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.User

object RNMCDPGMediaSourceFactory {
  /**
   * Built on first use and shared by every builder. The registered deserializer handles any field
   * declared as PlayerUsecase inside a parsed model. It picks the concrete class from that
   * object's "type", and a missing or JSON-null type counts as "embed".
   */
  private val gson: Gson by lazy {
    GsonBuilder()
      .registerTypeAdapter(PlayerUsecase::class.java, JsonDeserializer<PlayerUsecase> { json, _, context ->
        val usecaseClass: Class<out PlayerUsecase> =
          when (json.asJsonObject.get("type")?.takeIf { !it.isJsonNull }?.asString ?: "embed") {
            "overlay" -> RNOverlayUsecase::class.java
            "embed" -> EmbedUsecase::class.java
            "ziggo" -> ZiggoUsecase::class.java
            "native-overlay" -> NativeOverlayUsecase::class.java
            else -> throw IllegalArgumentException("Invalid or 'UNDEFINED' type for Theme")
          }
        // The adapter is registered for the exact PlayerUsecase type only, so deserializing the
        // concrete subclass here does not re-enter this adapter.
        context.deserialize<PlayerUsecase>(json, usecaseClass)
      })
      .create()
  }

  fun fromHashMap(map: HashMap<String, Any>): AmaliaMediaSource {
    // Each branch returns a different subtype. An absent "type" gives a UrlMediaSource, and any
    // string outside this table throws.
    return when (map.getOrDefaultCompat("type", "url")) {
      "gamead" -> createGameAdMediaSource(map)
      "podcast" -> createMcPodcastMediaSource(map)
      "ad" -> createUrlAdMediaSource(map)
      "mc" -> createMcMediaSource(map)
      "url" -> createUrlMediaSource(map)
      "omny" -> createOmnyMediaSource(map)
      "radio" -> createRadioMediaSource(map)
      "production" -> createMyChannelsMediaSourceFromProduction(map)
      else -> throw IllegalArgumentException("Invalid or 'UNDEFINED' type for MediaSource")
    }
  }

  private fun extractBaseProperties(
    map: HashMap<String, Any>,
    mediaSource: AmaliaMediaSource,
  ) {
    // A value that is not a HashMap, or is absent, is skipped, and the source keeps whatever
    // playbackOptions its constructor set.
    val playbackOptionsMap = map.getOrDefaultCompat<Any?>("playbackOptions", null) as? HashMap<*, *>
    playbackOptionsMap?.let {
      // Serializing the map and parsing it back turns the loose key/value pairs into a typed
      // PlaybackOptions in one step.
      mediaSource.playbackOptions = gson.fromJson(gson.toJson(it), PlaybackOptions::class.java)
    }
    @Suppress("UNCHECKED_CAST")
    val usecaseMap = map.getOrDefaultCompat<Any?>("usecase", null) as? HashMap<String, Any>
    // createUsecase chooses the concrete class with its own table, which has the same four types
    // as the Gson adapter.
    usecaseMap?.let { mediaSource.usecase = createUsecase(it); }
  }

  private fun createUrlMediaSource(map: HashMap<String, Any>): UrlMediaSource {
    val urlMediaSource = UrlMediaSource()
    this.extractBaseProperties(map, urlMediaSource)
    // Absent string keys become empty strings here rather than null, and no emptiness check
    // follows.
    urlMediaSource.thumbnail = map.getOrDefaultCompat("thumbnailUrl", "")
    urlMediaSource.contentUri = map.getOrDefaultCompat("contentUri", "")
    // Read as Number, so integer and floating values are both accepted. For example, 12.7 becomes
    // 12 through toLong, and an absent duration gives -1.
    urlMediaSource.duration = map.getOrDefaultCompat<Number>("duration", -1L).toLong()
    urlMediaSource.isLive = map.getOrDefaultCompat("isLive", false)
    val thumbnailImageMap =
      map.getOrDefaultCompat<Any?>("thumbnailImage", null) as? HashMap<*, *>
    thumbnailImageMap?.let {
      urlMediaSource.thumbnailImage = gson.fromJson(gson.toJson(it), Image::class.java)
    }

    return urlMediaSource
  }

  private fun createMcMediaSource(
    map: HashMap<String, Any>,
  ): MyChannelsMediaSource {
    val myChannelsMediaSource = MyChannelsMediaSource()
    this.extractBaseProperties(map, myChannelsMediaSource)
    myChannelsMediaSource.mcId = map.getOrDefaultCompat("mcId", "")
    // This check runs after extractBaseProperties, so a bad usecase type throws before a missing
    // mcId is reported.
    if (myChannelsMediaSource.mcId.isEmpty())
      throw IllegalArgumentException("Empty or missing mcID for MyChannelsMediaSource")
    val embedTypeString = map.getOrDefaultCompat("embedType", MyChannelsMediaSource.EmbedType.Video.value)
    // The match ignores case, and any string that matches no EmbedType value falls back to Video
    // on the next line.
    val embedType = MyChannelsMediaSource.EmbedType.values().firstOrNull { it.value.contentEquals(embedTypeString, ignoreCase = true) }
    myChannelsMediaSource.embedType = embedType ?: MyChannelsMediaSource.EmbedType.Video
    val userMap = map.getOrDefaultCompat<Any?>("user", null) as? HashMap<*, *>;
    userMap?.let { myChannelsMediaSource.user = gson.fromJson(gson.toJson(it), User::class.java) }
    return myChannelsMediaSource
  }

  private fun createMyChannelsMediaSourceFromProduction(
    map: HashMap<String, Any>,
  ): MyChannelsMediaSource {
    val productionMap = map.getOrDefaultCompat<Any?>("productionInfo", null) as? HashMap<*, *>;
    val productionInfo = productionMap?.let {
      gson.fromJson(gson.toJson(it), ProductionInfo::class.java)
    }
    val userMap = map.getOrDefaultCompat<Any?>("user", null) as? HashMap<*, *>;
    val user = userMap?.let {
      gson.fromJson(gson.toJson(it), User::class.java)
    }
    // Here the id comes from the nested productionInfo.id, not from a top-level "mcId" key. A
    // missing productionInfo therefore throws as an empty id.
    val mcId = productionInfo?.id ?: ""
    if (mcId.isEmpty()) throw IllegalArgumentException("Empty or missing mcID for MyChannelsMediaSource")
    // The context type embeds the id. For example, id "abc" gives "rn:production:abc".
    val myChannelsMediaSource = MyChannelsMediaSource(mcId = mcId, user = user, contextType = "rn:production:$mcId")
    // This must run before the usecase check below, because the check reads the usecase it sets.
    extractBaseProperties(map, myChannelsMediaSource)
    // An overlay usecase always forces autoPlay on, overriding any autoPlay value given in
    // playbackOptions.
    if (myChannelsMediaSource.usecase is RNOverlayUsecase) {
      myChannelsMediaSource.playbackOptions.autoPlay = true;
    }
    return myChannelsMediaSource
  }

  private fun createUrlAdMediaSource(
    map: HashMap<String, Any>,
  ): UrlAdMediaSource {
    val adTagMap = map.getOrDefaultCompat<Any?>("adTag", null) as? HashMap<*, *>
    val adTag = adTagMap?.let {
      gson.fromJson(gson.toJson(it), Ad.Url::class.java)
    }
    // adTag is null when the map has no "adTag" HashMap.
    val urlAdMediaSource = UrlAdMediaSource(adTag)
    this.extractBaseProperties(map, urlAdMediaSource)
    return urlAdMediaSource
  }

  private fun createGameAdMediaSource(
    map: HashMap<String, Any>,
  ): GameAdMediaSource {
    val gameMap = map.getOrDefaultCompat<Any?>("game", null) as? HashMap<*, *>
    val game = gameMap?.let {
      gson.fromJson(gson.toJson(it), Game::class.java)
    }
    // All four strings are passed on as null when absent, with no validation here.
    val adType = map.getOrDefaultCompat<String?>("adType", null)
    val url = map.getOrDefaultCompat<String?>("url", null)
    val descriptionUrl = map.getOrDefaultCompat<String?>("descriptionUrl", null)
    val origin = map.getOrDefaultCompat<String?>("origin", null)
    val gameAdMediaSource = GameAdMediaSource(url, descriptionUrl, origin, adType, game)
    extractBaseProperties(map, gameAdMediaSource)
    return gameAdMediaSource
  }

  private fun createOmnyMediaSource(
    map: HashMap<String, Any>,
  ): OmnyMediaSource {
    // Missing clip or organization ids become empty strings, and unlike the "mc" builder nothing
    // rejects them.
    val omnyMediaSource = OmnyMediaSource(map.getOrDefaultCompat("clipId", ""), map.getOrDefaultCompat("organizationId", ""))
    extractBaseProperties(map, omnyMediaSource)
    return omnyMediaSource
  }

  private fun createMcPodcastMediaSource(
    map: HashMap<String, Any>,
  ): MyChannelsPodcastMediaSource {
    // The podcast id is read from the plain "id" key.
    val mcPodcastMediaSource = MyChannelsPodcastMediaSource(map.getOrDefaultCompat("id", ""))
    extractBaseProperties(map, mcPodcastMediaSource)
    return mcPodcastMediaSource
  }

  private fun createRadioMediaSource(
    map: HashMap<String, Any>,
  ): RadioMediaSource {
    val title: String = map.getOrDefaultCompat("title", "")
    val stream: String = map.getOrDefaultCompat("stream", "")
    val thumbnail: String = map.getOrDefaultCompat("thumbnail", "")
    val id: String = map.getOrDefaultCompat("id", "")
    // Constructor order is id, stream, thumbnail, title, which differs from the order the keys are
    // read.
    val mcMediaSource = RadioMediaSource(id, stream, thumbnail, title)
    extractBaseProperties(map, mcMediaSource)
    return mcMediaSource
  }

  /**
   * The type defaults to "embed", and an unknown type throws with the same message as the Gson
   * adapter.
   */
  private fun createUsecase(map: HashMap<String, Any>): PlayerUsecase = when (map.getOrDefaultCompat("type", "embed")) {
    "overlay" -> gson.fromJson(gson.toJson(map), RNOverlayUsecase::class.java)
    "embed" -> gson.fromJson(gson.toJson(map), EmbedUsecase::class.java)
    "ziggo" -> gson.fromJson(gson.toJson(map), ZiggoUsecase::class.java)
    "native-overlay" -> gson.fromJson(gson.toJson(map), NativeOverlayUsecase::class.java)
    else -> throw IllegalArgumentException("Invalid or 'UNDEFINED' type for Theme")
  }
}

/**
 * The value under key, or default when the map has no value there (HashMap.getOrDefault needs API 24).
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> HashMap<String, Any>.getOrDefaultCompat(key: String, default: T): T =
  (this[key] as T?) ?: default
