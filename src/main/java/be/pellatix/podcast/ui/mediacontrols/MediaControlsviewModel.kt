/*
 * Backs a player's control panel. It mirrors the media browser connection's playback state and
 * current item into distinct live values for the views, and turns button clicks into transport
 * control calls. Observers registered in init feed updateMetadata and capture the transport
 * controls once connected, and onCleared removes them and ends the position loop. A main-thread
 * handler re-posts a 100 ms task that projects the position forward while playing. Derived values
 * format milliseconds as mm:ss, round speeds to one decimal and turn chapter times into seekbar
 * markers.
 */
package be.pellatix.podcast.ui.mediacontrols

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.HapticFeedbackConstants
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map

import be.pellatix.podcast.R
import be.pellatix.podcast.client.EMPTY_PLAYBACK_STATE
import be.pellatix.podcast.client.MediaBrowserConnection
import be.pellatix.podcast.client.NOTHING_PLAYING
import be.pellatix.podcast.extensions.toUri
import be.pellatix.podcast.livedata.DistinctMutableLiveData
import be.pellatix.podcast.model.Chapter
import be.pellatix.podcast.ui.view.MarkerSeekbar

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.math.max
import kotlin.math.round

class MediaControlsviewModel(
    private val mediaBrowserConnection: MediaBrowserConnection,
) : ViewModel() {

    /**
     * Null until the connection reports connected; every seek or play call goes through ?. so
     * clicks before that are dropped silently.
     */
    private var transportControls: MediaControllerCompat.TransportControls? = null
    /**
     * Read by the position loop before it re-posts itself; cleared in onCleared so the loop stops
     * after its next tick.
     */
    private var updatePosition = true
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Starts at 1 and only changes through the speed button, not from the speed the service
     * reports.
     */
    private val _currentSpeed = DistinctMutableLiveData<Float>().apply { value = 1f }
    val currentSpeed = _currentSpeed as LiveData<Float>

    private val _positionValue = DistinctMutableLiveData<Long>()
    val positionValue = _positionValue as LiveData<Long>

    private val _durationValue = DistinctMutableLiveData<Long>()
    val durationValue = _durationValue as LiveData<Long>

    val _backlightOn: DistinctMutableLiveData<Boolean> =
        DistinctMutableLiveData<Boolean>().apply { value = false }
    val backlightOn = _backlightOn as LiveData<Boolean>

    private val _playbackIcon = DistinctMutableLiveData<Int>()
    val playbackIcon = _playbackIcon as LiveData<Int>

    private val _artworkImage = DistinctMutableLiveData<String>()
    val artworkImage = _artworkImage as LiveData<String>

    private val _title = DistinctMutableLiveData<String>()
    val title = _title as LiveData<String>

    private val _subTitle = DistinctMutableLiveData<String>()
    val subTitle = _subTitle as LiveData<String>

    private val _loaderVisibility = DistinctMutableLiveData<Int>().apply { value = 0 }

    private var _playbackState = DistinctMutableLiveData<PlaybackStateCompat>()
    val playbackState = _playbackState as LiveData<PlaybackStateCompat>

    private var _controlsEnabled = DistinctMutableLiveData<Boolean>().apply { value = false }
    val controlsEnabled = _controlsEnabled as LiveData<Boolean>

    private val _chapters = DistinctMutableLiveData<List<Chapter>>().apply { value = emptyList() }
    val chapters = _chapters as LiveData<List<Chapter>>

    /**
     * Chapter positions are parsed as clock times and converted to milliseconds; e.g. "00:01:30"
     * gives 60 + 30 = 90 s, so a marker at 90000 ms.
     */
    val markers: LiveData<List<MarkerSeekbar.Marker>> = chapters.map { chapters ->
        val markers = mutableListOf<MarkerSeekbar.Marker>()
        chapters.forEach { chapter ->
            val date =
                SimpleDateFormat("hh:mm:ss", Locale.getDefault()).parse(chapter.position)
            val calendar = Calendar.getInstance()
            calendar.time = date
            val seconds =
                calendar.get(Calendar.SECOND) + 60 * calendar.get(Calendar.MINUTE) + 3600 * calendar.get(
                    Calendar.HOUR
                )

            markers.add(MarkerSeekbar.Marker(seconds * 1000L, chapter.name))
        }

        markers
    }

    /**
     * Integer division drops the milliseconds before formatting.
     */
    val position: LiveData<String> = positionValue.map { position -> formatSeconds(position / 1000) }

    val duration: LiveData<String> = durationValue.map { duration -> formatSeconds(duration / 1000) }

    /**
     * Rounds to one decimal; 1.5f gives round(15) / 10 = 1.5 and shows as "1.5".
     */
    val playbackSpeed: LiveData<String> = currentSpeed.map { speed ->
        val roundedSpeed = round(speed * 10) / 10

        roundedSpeed.toString()
    }

    /**
     * Pairs a new current item with the latest playback state; an item without a media ID only
     * updates the playback state and leaves title, chapters and position as they were.
     */
    private val mediaMetadataObserver = Observer<MediaMetadataCompat> { metaData ->
        val currentPlaybackState =
            mediaBrowserConnection.playbackState.value ?: EMPTY_PLAYBACK_STATE

        val metadata = metaData ?: NOTHING_PLAYING
        if (metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            updateMetadata(currentPlaybackState, metadata)
        }

        _playbackState.value = currentPlaybackState
    }

    /**
     * Mirror of the metadata observer, so a change from either source refreshes the same fields.
     */
    private val playbackStateObserver = Observer<PlaybackStateCompat> {
        val currentPlaybackState = it ?: EMPTY_PLAYBACK_STATE
        val metadata = mediaBrowserConnection.currentPodCast.value ?: NOTHING_PLAYING

        if (metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            updateMetadata(currentPlaybackState, metadata)
        }

        _playbackState.value = currentPlaybackState
    }

    /**
     * Any value other than false, including null, takes the connection's transport controls; a
     * disconnect keeps the old reference.
     */
    private val connectedObserver = Observer<Boolean> {
        if (it != false) {
            transportControls = mediaBrowserConnection.transportControls
        }
    }

    /**
     * Lets a ViewModel provider build this class with its connection argument; it ignores
     * modelClass and always returns this view model.
     */
    class Factory(private val mediaSessionConnection: MediaBrowserConnection) :
        ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MediaControlsviewModel(mediaSessionConnection) as T
        }
    }

    /**
     * observeForever needs no lifecycle owner, so these observers stay attached until onCleared
     * removes them; the position loop starts here and runs for the whole life of the instance.
     */
    init {
        mediaBrowserConnection.playbackState.observeForever(playbackStateObserver)
        mediaBrowserConnection.currentPodCast.observeForever(mediaMetadataObserver)
        mediaBrowserConnection.isConnected.observeForever(connectedObserver)

        checkPlaybackPosition()
    }

    /**
     * Minutes are not wrapped into hours: 3723 s gives 62 and 3, shown as "62:03".
     */
    private fun formatSeconds(seconds: Long): String {
        return String.format(
            "%02d:%02d",
            (seconds / 60).toInt(),
            (seconds % 60).toInt()
        )
    }

    /**
     * Does nothing until the transport controls have been captured.
     */
    fun seekTo(newPosition: Long) {
        transportControls?.seekTo(newPosition)
    }

    override fun onCleared() {
        super.onCleared()

        mediaBrowserConnection.playbackState.removeObserver(playbackStateObserver)
        mediaBrowserConnection.currentPodCast.removeObserver(mediaMetadataObserver)
        mediaBrowserConnection.isConnected.removeObserver(connectedObserver)

        // Stop updating the position
        updatePosition = false
    }

    /**
     * Most fields are posted and reach observers later on the main thread, but the playback icon
     * is set directly and changes at once; that direct set needs a main-thread caller, which the
     * LiveData observers are.
     */
    private fun updateMetadata(state: PlaybackStateCompat, metaData: MediaMetadataCompat) {
        _title.postValue(metaData.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE))
        _subTitle.postValue(metaData.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE))
        _artworkImage.postValue(
            metaData.getString(MediaMetadataCompat.METADATA_KEY_ART_URI)
                .toUri().toString()
        )

        // Chapters arrive as a JSON string under a custom metadata key; a missing key yields an
        // empty list, so the markers clear when an item has none.
        _chapters.postValue(metaData.getString("be.pellatix.podcast.extensions.mcpp.media.METADATA_KEY_MCPP_CHAPTERS")?.let {
            Gson().fromJson<List<Chapter>>(it, object : TypeToken<List<Chapter>>() {}.type)
        } ?: emptyList())

        _controlsEnabled.postValue(state.state != PlaybackStateCompat.STATE_NONE)

        // This raw position is soon overwritten by the 100 ms loop, which projects forward from
        // the same state.
        _positionValue.postValue(state.position)
        val newDuration = metaData.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
        // The value still holds the previous duration because posts apply later, so repeated
        // metadata with the same duration posts nothing.
        if (durationValue.value == null || newDuration != durationValue.value) {
            _durationValue.postValue(metaData.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
        }

        _playbackIcon.value =
            if (state.state == PlaybackStateCompat.STATE_PLAYING) R.drawable.ic_pause_white else R.drawable.ic_play_white
        _loaderVisibility.postValue(View.GONE)
    }

    /**
     * Each read of these listener properties builds a new listener object; they share state only
     * through this view model.
     */
    val onSpeedClickListener: View.OnClickListener
        get() = object : View.OnClickListener {
            override fun onClick(v: View) {
                performHapticFeedback(v)

                val newSpeed: Float = _currentSpeed.value ?: 1f
                // Steps by 0.5 and wraps after 2: 1 → 1.5 → 2 → 1.
                val endSpeed = if (newSpeed < 2) (newSpeed + 0.5f) else 1f

                // The shown speed changes even when the transport controls are missing and the
                // custom action below is skipped.
                _currentSpeed.postValue(endSpeed)

                transportControls?.sendCustomAction(
                    "be.pellatix.podcast.service.SET_PLAYBACK_SPEED",
                    Bundle().apply {
                        putFloat("be.pellatix.podcast.service.PLAYBACK_SPEED", endSpeed)
                    })
            }
        }

    val onForwardClickListener: View.OnClickListener
        get() = object : View.OnClickListener {
            override fun onClick(v: View) {
                performHapticFeedback(v)
                // Jumps 15000 ms past the connection's current position.
                transportControls?.seekTo(mediaBrowserConnection.position + 15000)
            }
        }

    val onReverseClickListener: View.OnClickListener
        get() = object : View.OnClickListener {
            override fun onClick(v: View) {
                performHapticFeedback(v)
                // Clamped at 0 so a rewind in the first 15 s goes to the start; from 9000 ms it
                // seeks to 0.
                transportControls?.seekTo(
                    max(
                        mediaBrowserConnection.position - 15000,
                        0L
                    )
                )
            }
        }

    val onPlayPauseClickListener: View.OnClickListener
        get() = object : View.OnClickListener {
            override fun onClick(v: View) {
                performHapticFeedback(v)
                // Reads the connection's state rather than the mirrored copy; a missing state
                // counts as not playing, so the click starts playback.
                val playbackState =
                    mediaBrowserConnection.playbackState.value ?: EMPTY_PLAYBACK_STATE
                val isPlaying = playbackState.state == PlaybackStateCompat.STATE_PLAYING

                transportControls?.let {
                    if (isPlaying) {
                        it.pause()
                    } else {
                        it.play()
                    }
                }
            }
        }

    val onBacklightClickListener: View.OnClickListener
        get() = object : View.OnClickListener {
            override fun onClick(v: View) {
                performHapticFeedback(v)
                // The initial value is false, so the first click posts true; a null value would
                // post false.
                _backlightOn.postValue(backlightOn.value == false)
            }
        }

    val backlightIcon: Int
        get() {
            val isOn = _backlightOn.value == true

            return if (isOn) {
                R.drawable.ic_backlight_white
            } else {
                R.drawable.ic_backlight_white
            }
        }

    // Refreshes the position every 100 ms, extrapolating it while playing
    private fun checkPlaybackPosition(): Boolean = handler.postDelayed({
        // While playing, the position is projected from the last update: 10000 ms reported 2000 ms
        // ago at speed 1.5 gives 10000 + 3000 = 13000 ms. Otherwise the reported position is used,
        // and with no state yet the result is null.
        val currentPlaybackPosition = playbackState.value?.let { state ->
            if (state.state == PlaybackStateCompat.STATE_PLAYING) {
                val timeDelta = SystemClock.elapsedRealtime() - state.lastPositionUpdateTime
                (state.position + (timeDelta * state.playbackSpeed)).toLong()
            } else {
                state.position
            }
        }

        // Unchanged positions, such as while paused, post nothing.
        if (_positionValue.value != currentPlaybackPosition) {
            _positionValue.postValue(currentPlaybackPosition)
        }

        // Each tick schedules the next, so the loop runs until updatePosition turns false.
        if (updatePosition) {
            checkPlaybackPosition()
        }
    }, 100)

    /**
     * Shared by all buttons for the same virtual-key tap feedback.
     */
    private fun performHapticFeedback(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }
}
