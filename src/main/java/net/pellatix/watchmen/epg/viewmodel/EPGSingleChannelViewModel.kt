/*
 * Loads the channel list for a time window: load stores the window as a pair in trigger, and
 * channels switches to the repository's LiveData for it.
 */
package net.pellatix.watchmen.epg.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import java.util.Calendar

import net.pellatix.watchmen.epg.entity.Channel
import net.pellatix.watchmen.epg.entity.LSE
import net.pellatix.watchmen.epg.internal.Dependencies
import net.pellatix.watchmen.epg.repository.EPGRepository

class EPGSingleChannelViewModel @JvmOverloads constructor(
    application: Application,
    private val repository: EPGRepository = Dependencies.getInstance(application).repository
) : AndroidViewModel(application) {

    private val trigger = MutableLiveData<Pair<Calendar, Calendar>>()
    val channels: LiveData<LSE<List<Channel>>> = trigger.switchMap { pair -> repository.getChannels(pair.first, pair.second) }

    fun load(from: Calendar, to: Calendar) {
        trigger.value = from to to
    }

    fun retry() {
        // Setting the current pair again notifies switchMap, so the repository is queried anew for
        // the same window.
        trigger.value = trigger.value
    }
}
