package nl.pellatix.edition.viewmodel.eom

import androidx.lifecycle.LiveData
import nl.pellatix.edition.repositories.eom.MobileEditionPublishRepository
import nl.pellatix.edition.repositories.eom.MobileEditionPublishedInfo

/**
 * LiveData that exposes the last edition publish info of the repository for binding to views.
 *
 * Use [clear] to reset the value.
 */
class EditionPublishedLiveData(repo: MobileEditionPublishRepository) :
    LiveData<MobileEditionPublishedInfo>() {

    /**
     * Seeds the value before registering, so observers get the current info without waiting for a
     * repository change.
     */
    init {
        updateFromRepo(repo)

        repo.addObserver {
            updateFromRepo(repo)
        }
    }

    private fun updateFromRepo(repo: MobileEditionPublishRepository) {
        value = repo.lastEditionPublishInfo
    }

    /**
     * Sets null until the next repository notification.
     */
    fun clear() {
        value = null
    }
}
