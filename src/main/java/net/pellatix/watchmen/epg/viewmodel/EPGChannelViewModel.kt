/*
 * Loads the broadcasts of one channel for a time window. load writes a Request into trigger, and
 * broadcasts switches to the repository's LiveData for that request, dropping the previous source
 * so observers only see the latest query.
 */
package net.pellatix.watchmen.epg.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import java.util.Calendar

import net.pellatix.watchmen.epg.entity.Broadcast
import net.pellatix.watchmen.epg.entity.LSE
import net.pellatix.watchmen.epg.internal.Dependencies
import net.pellatix.watchmen.epg.repository.EPGRepository

class EPGChannelViewModel @JvmOverloads constructor(
        application: Application,
        private val repository: EPGRepository = Dependencies.getInstance(application).repository
) : AndroidViewModel(application) {

    private val trigger = MutableLiveData<Request>()
    val broadcasts: LiveData<LSE<List<Broadcast>>> = trigger.switchMap { request -> repository.getBroadcast(request.channelUuid, request.from, request.to) }

    fun load(channelUuid: String, from: Calendar, to: Calendar) {
        // Uses setValue, so it must be called on the main thread; switchMap then asks the
        // repository for the new channel and window.
        trigger.value = Request(channelUuid, from, to)
    }

    private data class Request(
            val channelUuid: String,
            val from: Calendar,
            val to: Calendar
    )
}
