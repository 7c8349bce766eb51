/*
 * Base view model for the details sheets. load writes the uuid into trigger, and subclasses derive
 * value from trigger, so each load call produces a new emission. The repository comes from the
 * Dependencies instance for the application.
 */
package net.pellatix.watchmen.epg.details

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.pellatix.watchmen.epg.entity.Content
import net.pellatix.watchmen.epg.entity.LSE
import net.pellatix.watchmen.epg.internal.Dependencies
import net.pellatix.watchmen.epg.repository.EPGRepository

abstract class EPGDetailsViewModel<T : Content>(application: Application) : AndroidViewModel(application) {

    protected val repository: EPGRepository = Dependencies.getInstance(application).repository
    protected val trigger: MutableLiveData<String> = MutableLiveData()

    abstract val value: LiveData<LSE<T>>

    fun load(broadcastUuid: String) {
        // This uses setValue, so it must be called on the main thread.
        trigger.value = broadcastUuid
    }
}
