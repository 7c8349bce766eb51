/*
 * Lists every track of one renderer as TrackInfo entries and applies a chosen track as a selection
 * override on the injected DefaultTrackSelector. The constructor injects the selector and captures
 * the renderer's track groups. It then reads the current disabled flag and override to fill
 * formats and find the selected entry. setTrackInfo writes a new override back through the
 * selector's parameters builder.
 */
package com.pellatix.videoplayer.tracks

import android.content.Context
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider
import com.google.android.exoplayer2.ui.TrackNameProvider
import com.pellatix.videoplayer.di.components.PlayerComponent
import javax.inject.Inject

class TrackSelection(private val context: Context,
                     private val playerComponent: PlayerComponent,
                     private val rendererIndex: Int) {

    @Inject
    lateinit var trackSelector: DefaultTrackSelector

    private val _tag = TrackSelection::class.java.simpleName

    private val trackNameProvider: TrackNameProvider = DefaultTrackNameProvider(context.resources)
    val formats = ArrayList<TrackInfo>()

    private var isDisabled: Boolean = false
    private var override: DefaultTrackSelector.SelectionOverride? = null
    private var trackGroups: TrackGroupArray? = null
    private var selectedTrack: TrackInfo? = null

    init {
        // Injection has to run before trackSelector is read, since it is lateinit and would throw
        // if accessed earlier.
        playerComponent.inject(this)

        val mappedTrack = trackSelector.currentMappedTrackInfo
        // With no mapped track info the renderer gets an empty group array, so formats stays empty
        // and selectedTrackIndex returns -1.
        trackGroups = mappedTrack?.getTrackGroups(rendererIndex) ?: TrackGroupArray.EMPTY

        update()
        formats.toString()
    }

    data class TrackInfo(val rendererIndex: Int, val groupIndex: Int, val trackIndex: Int, val trackName: String)

    /**
     * Position of the selected entry in formats, matched by data-class equality, or -1 when
     * nothing is selected.
     */
    val selectedTrackIndex: Int get() {
        return  when (selectedTrack) {
            null -> -1
            else -> formats.indexOf(selectedTrack)
        }
    }

    private fun update() {
        val parameters = trackSelector.parameters
        isDisabled = parameters?.getRendererDisabled(rendererIndex) ?: false
        override = parameters?.getSelectionOverride(rendererIndex, trackGroups!!)

        updateTrackGroupInfo()
        // Picks the first entry whose group matches the override and whose track index is among
        // the override's tracks.
        selectedTrack = override?.let { o -> formats.find { it.groupIndex == o.groupIndex && o.tracks.contains(it.trackIndex) } }
    }

    fun setTrackInfo(info: TrackInfo) {
        override = DefaultTrackSelector.SelectionOverride(info.groupIndex, info.trackIndex)
        selectedTrack = info

        val builder = trackSelector.buildUponParameters()

        // Re-applies the disabled flag read at construction, so picking a track leaves it
        // unchanged.
        builder?.setRendererDisabled(rendererIndex, isDisabled)

        if (override != null) {
            builder?.setSelectionOverride(rendererIndex, trackGroups!!, override!!)
        } else {
            builder?.clearSelectionOverrides(rendererIndex)
        }

        trackSelector.setParameters(builder)
    }

    private fun updateTrackGroupInfo() {
        val existingTrackGroups = trackGroups

        for (i in 0 until existingTrackGroups!!.length) {
            val trackGroup = existingTrackGroups.get(i)
            var trackIndex = 0
            for (j in 0 until trackGroup.length) {
                val rendererIndex = this.rendererIndex
                val trackName = trackNameProvider.getTrackName(trackGroup.getFormat(j))

                // add to array
                formats.add(TrackInfo(rendererIndex, i, trackIndex, trackName))

                // Counts within the current group, so groups of 3 and 2 tracks give five entries
                // and group 1 track 0 lands at formats index 3.
                trackIndex++
            }
        }
    }
}
