/*
 * Loads the mobile edition archive from MobileEditionArchiveRepository into a ViewModelLiveData
 * and exposes that live data's bindingModel for the UI. fetchArchive starts the load in this view
 * model's scope, and onCleared forwards clearing to the live data.
 */
package nl.pellatix.edition.viewmodel.eom

import android.content.Context

import androidx.lifecycle.ViewModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

import nl.pellatix.edition.domain.eom.MobileEditionArchive
import nl.pellatix.edition.repositories.eom.MobileEditionArchiveRepository
import nl.pellatix.edition.viewmodel.ViewModelLiveData

class EomArchiveViewModel(private val repository: MobileEditionArchiveRepository, private val coco: CoroutineContext = Dispatchers.Main) : ViewModel() {

    val liveData = ViewModelLiveData<MobileEditionArchive>()
    val bindingModel: ViewModelLiveData.LiveBindingModel<MobileEditionArchive> = liveData.bindingModel


    /**
     * cancelExisting and reason go unchanged to loadInViewModelScope; repository.getArchive is the
     * only data source.
     */
    fun fetchArchive(reason: Any, cancelExisting: Boolean = false) {
        liveData.loadInViewModelScope(this, coco, cancelExisting, reason = reason) {
            repository.getArchive()
        }
    }

    /**
     * Forwards the clear to liveData after the base class has cleared.
     */
    override fun onCleared() {
        super.onCleared()
        liveData.onCleared()
    }


    companion object {
        fun getInstance(context: Context): EomArchiveViewModel {
            return EomArchiveViewModel(repository = MobileEditionArchiveRepository.getInstance(context))
        }
    }
}
