/*
 * Keeps an in-memory browse tree for a media browser: a map from parent media ids to sorted child
 * maps of MediaMetadataCompat, seeded with three browsable roots under "/". Programs, playlists
 * and clips are turned into metadata and stored under "__PROGRAMS__", "__PLAYLIST__" and
 * "__CLIPS__", and each program or playlist also gets its own child node keyed by its media id.
 * Clips copy their program's title and art, so a program must be added before its clips to fill
 * those fields. Changes to the playlist root or to a refilled playlist node are pushed to the
 * playback service through notifyChildrenChanged, and clip artwork is loaded and cached per id.
 */
package be.pellatix.podcast.service.catalog

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
import android.support.v4.media.MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ALBUM
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ARTIST
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_ID
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TITLE
import androidx.databinding.BaseObservable
import be.pellatix.podcast.R
import be.pellatix.podcast.extensions.compare
import be.pellatix.podcast.extensions.from
import be.pellatix.podcast.extensions.toUri
import be.pellatix.podcast.model.Clip
import be.pellatix.podcast.model.Clips
import be.pellatix.podcast.model.Playlist
import be.pellatix.podcast.model.Program
import be.pellatix.podcast.model.Programs
import be.pellatix.podcast.service.MediaPlaybackService
import com.squareup.picasso.Picasso
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PodcastCatalog(context: Context,
                     private val service: MediaPlaybackService) : BaseObservable() {

    /**
     * The synchronized map makes each single get or put atomic; this lock groups the
     * read-then-write sequences below so they act as one step.
     */
    private val lock = Any() // Synchronization lock.
    /**
     * Keys are parent media ids ("/", a root id, or a program or playlist media id); each value
     * holds that parent's children sorted by child key.
     */
    private val podcasts = Collections.synchronizedMap(LinkedHashMap<String, TreeMap<String, MediaMetadataCompat>>())
    /**
     * Cache of loaded artwork keyed by the id passed to getClipBitmap; entries are only added.
     */
    private val bitmaps = HashMap<String, Bitmap>()

    init {
        // The map is empty during construction, so this always starts a fresh TreeMap.
        val rootChild = podcasts["/"] ?: TreeMap()
        val programs = MediaMetadataCompat.Builder().apply {
            putString(METADATA_KEY_MEDIA_ID, "__PROGRAMS__")
            putString(METADATA_KEY_TITLE, context.getString(R.string.programs_title))
            putLong("be.pellatix.podcast.extensions.mcpp.media.METADATA_KEY_UAMP_FLAGS", FLAG_BROWSABLE.toLong())
        }.build()
        val playlist = MediaMetadataCompat.Builder().apply {
            putString(METADATA_KEY_MEDIA_ID, "__PLAYLIST__")
            putString(METADATA_KEY_TITLE, context.getString(R.string.playlists_title))
            putLong("be.pellatix.podcast.extensions.mcpp.media.METADATA_KEY_UAMP_FLAGS", FLAG_BROWSABLE.toLong())
        }.build()
        val clips = MediaMetadataCompat.Builder().apply {
            putString(METADATA_KEY_MEDIA_ID, "__CLIPS__")
            putString(METADATA_KEY_TITLE, context.getString(R.string.clips_title))
            putLong("be.pellatix.podcast.extensions.mcpp.media.METADATA_KEY_UAMP_FLAGS", FLAG_BROWSABLE.toLong())
        }.build()

        rootChild.apply {
            put("__PROGRAMS__", programs)
            put("__PLAYLIST__", playlist)
            put("__CLIPS__", clips)
        }

        // Needed because a newly created rootChild is not yet in the map.
        podcasts["/"] = rootChild
    }

    /**
     * Get a node with a list of [MediaMetadataCompat] instances based on a mediaId.
     *
     * @param mediaId The mediaId for which to retrieve the children.
     * @return The node stored for the mediaId, otherwise null.
     */
    operator fun get(mediaId: String) : TreeMap<String, MediaMetadataCompat>? = podcasts[mediaId]

    /**
     * Builds one playable item per stored clip, in clip-id order; returns an empty list when no
     * clip has been added.
     */
    fun getMediaItems() : List<MediaBrowserCompat.MediaItem> {
        return ArrayList<MediaBrowserCompat.MediaItem>().also { result ->
            synchronized(lock) {
                podcasts["__CLIPS__"]?.forEach { m ->
                    result.add(
                        MediaBrowserCompat.MediaItem(
                            m.value.description,
                            FLAG_PLAYABLE
                        )
                    )
                }
            }
        }
    }

    fun addPrograms(programs: Programs) {
        programs.programs.forEach { program ->
            addProgram(program)
        }
    }

    /**
     * The returned node is not needed here, only the side effect of registering the program.
     */
    fun addProgram(program: Program) {
        buildProgramNode(program)
    }

    /**
     * Records the program under "__PROGRAMS__" by program.id, then always registers a new empty
     * node under the program's media id, replacing any children stored there before; that new node
     * is returned.
     */
    private fun buildProgramNode(program: Program): TreeMap<String, MediaMetadataCompat> {
        return MediaMetadataCompat.Builder()
            .from(program).build().let { m ->
                val catalog = podcasts["__PROGRAMS__"] ?: TreeMap()
                catalog[program.id] = m
                synchronized(lock) {
                    podcasts["__PROGRAMS__"] = catalog
                    TreeMap<String, MediaMetadataCompat>()
                        .also { t -> podcasts[m.getString(METADATA_KEY_MEDIA_ID)] = t }
                }
            }
    }

    /**
     * Records the playlist under "__PLAYLIST__", notifies the service only when its id was absent,
     * so a repeated add updates metadata silently, then returns the playlist's node.
     */
    private fun buildPlaylistNode(playList: Playlist): TreeMap<String, MediaMetadataCompat> {
        return MediaMetadataCompat.Builder()
                .from(playList).build().let { m ->
                    synchronized(lock) {
                        val catalog = podcasts["__PLAYLIST__"] ?: TreeMap()
                        val old = catalog[playList.id]
                        catalog[playList.id] = m

                        podcasts["__PLAYLIST__"] = catalog

                        // notify when the playlist is new
                        if (old == null)
                            service.notifyChildrenChanged("__PLAYLIST__")

                        // The also binds only to the new TreeMap, so an existing node is returned
                        // untouched and a new one is registered only when none exists.
                        val playlistTreeMap = podcasts[m.getString(METADATA_KEY_MEDIA_ID)] ?: TreeMap<String, MediaMetadataCompat>()
                            .also { t -> podcasts[m.getString(METADATA_KEY_MEDIA_ID)] = t }
                        playlistTreeMap
                    }
                }
    }

    fun addPlaylist(playlist: Playlist) {
        buildPlaylistNode(playlist)
    }

    // Replaces the node with an empty one, fills it in the background and
    // notifies a refresh when its content differs from the old node.
    fun addPlaylist(mediaId: String, clip: Clips) {
        // The lock covers only swapping in the empty node; the coroutine runs after release, so
        // readers can see the node empty or partly filled until it finishes.
        synchronized(lock) {
            val old = podcasts[mediaId]
            val playlist = TreeMap<String, MediaMetadataCompat>().also { t -> podcasts[mediaId] = t }
            GlobalScope.launch(Dispatchers.IO) {
                // Each clip is also registered under "__CLIPS__" by addClip, which takes the lock
                // per clip.
                clip.clips.forEach { clip ->
                    addClip(clip).let { m -> playlist[m.getString(METADATA_KEY_MEDIA_ID)] = m }
                }

                // A missing old node is compared as an empty map.
                if (!playlist.compare(old ?: TreeMap()))
                    service.notifyChildrenChanged(mediaId, Bundle().apply {
                        putBoolean("be.pellatix.podcast.service.catalog.NOTIFY_CHILDREN_CHANGED_REFRESH", true)
                    })
            }
        }
    }

    /**
     * Album is set to the program id, while artist and art come from the program's metadata; for a
     * clip with programId "p1" and no "p1" under "__PROGRAMS__", album is "p1" and artist and art
     * are null.
     */
    fun addClip(clip: Clip): MediaMetadataCompat = synchronized(lock) { with(podcasts) {
        val clips = this["__CLIPS__"] ?: TreeMap()
        val program = (this["__PROGRAMS__"] ?: TreeMap())[clip.programId]

        MediaMetadataCompat.Builder()
            .from(clip)
            .apply {
                putString(METADATA_KEY_ALBUM, clip.programId)
                putString(METADATA_KEY_ARTIST, program?.getString(METADATA_KEY_TITLE))
                putString(METADATA_KEY_ALBUM_ART_URI, program?.getString(METADATA_KEY_ALBUM_ART_URI)?.toUri()?.toString())
            }
            .build()
            .let { m ->
                clips[clip.id] = m
                // Stores the map back in case "__CLIPS__" did not exist yet.
                this["__CLIPS__"] = clips
                m
            }
    } }

    /**
     * The id is handed to Picasso as the image source; Picasso's blocking get() can throw
     * IOException and must not run on the main thread.
     */
    @Throws(IOException::class)
    fun getClipBitmap(mediaId: String?)
            : Bitmap? {
        if (mediaId.isNullOrEmpty()) return null
        // A cached bitmap is returned without loading again.
        if (bitmaps.containsKey(mediaId)) return bitmaps[mediaId]
        mediaId?.let { id ->
            Picasso.get().load(id).get().also {
                bitmaps[id] = it
            }
        }

        return bitmaps[mediaId]
    }
}
