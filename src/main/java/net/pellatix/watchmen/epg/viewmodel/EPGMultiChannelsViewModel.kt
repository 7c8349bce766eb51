/*
 * Holds the multi-channel guide for a time window and an optional playable-type filter. Every
 * Request written to trigger makes epg switch to a fresh repository.getEPG source; loadEPG,
 * onTypeFilterChanged and retry all act only by rewriting trigger.
 */
package net.pellatix.watchmen.epg.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import java.util.Calendar

import net.pellatix.watchmen.epg.entity.Broadcast
import net.pellatix.watchmen.epg.entity.EPG
import net.pellatix.watchmen.epg.entity.LSE
import net.pellatix.watchmen.epg.internal.Dependencies
import net.pellatix.watchmen.epg.repository.EPGRepository

class EPGMultiChannelsViewModel @JvmOverloads constructor(
    application: Application,
    private val repository: EPGRepository = Dependencies.getInstance(application).repository
) : AndroidViewModel(application) {

    private val trigger = MutableLiveData<Request>()
    val epg: LiveData<LSE<EPG>> = trigger.switchMap { request ->
        repository.getEPG(request.from, request.to, request.filterType, request.refresh)
    }

    fun loadEPG(fromTo: Pair<Calendar, Calendar>, filterType: Broadcast.PlayableType?, refresh: Boolean) {
        val request = Request(
            from = fromTo.first,
            to = fromTo.second,
            filterType = filterType,
            refresh = refresh
        )

        // Request is a data class, so an identical non-refresh request is skipped; because
        // postValue applies later, trigger.value may not yet show a just-posted request.
        if (request.refresh || request != trigger.value) {
            trigger.postValue(request)
        }
    }

    fun onTypeFilterChanged(filterType: Broadcast.PlayableType?) {
        // Keeps the current window and refresh flag; does nothing before the first request
        // arrives.
        trigger.value?.copy(
            filterType = filterType
        )?.let(trigger::setValue)
    }

    fun retry() {
        trigger.value = trigger.value
    }

    private data class Request(
        val from: Calendar,
        val to: Calendar,
        val filterType: Broadcast.PlayableType?,
        val refresh: Boolean
    )
}
