/*
 * Watches one Firestore document in the editions collection and turns each snapshot into a
 * repository result that holds either a parsed Edition or an error. startMonitoring registers the
 * listener and returns a function that removes it. Each later assignment to currentValue notifies
 * the registered observers, who then read the new value.
 */
package nl.pellatix.edition.repositories.edition

import com.google.firebase.firestore.FirebaseFirestore
import com.q42.tolbaaken.Tolbaaken
import com.squareup.moshi.Moshi
import nl.pellatix.common.Zip
import nl.pellatix.common.observer.Observable
import nl.pellatix.common.observer.ObservableBase
import nl.pellatix.data.datamodel.Edition
import nl.pellatix.domain.RepositoryResult
import javax.inject.Inject

class DraftEditionRepositoryImpl @Inject constructor(moshi: Moshi) : DraftEditionRepository, Observable {
    private val observable = ObservableBase()
    private val adapter = moshi.adapter(Edition::class.java)
    private val db = FirebaseFirestore.getInstance()

    /**
     * Every assignment notifies all observers, even an equal value or a repeated failure. The
     * field is written before notifying, so observers always read the new value.
     */
    override var currentValue: RepositoryResult<Edition>? = null
        set(value) {
            field = value
            notifyObservers()
        }

    override fun startMonitoring(preflightId: String): () -> Unit {
        // For preflightId "abc" the document path is "abc/renders/preview", so the id names a
        // document and the preview sits two levels below it.
        val fullPath = "$preflightId/renders/preview"
        Tolbaaken.debug("Loading draft edition '$fullPath'.")

        val collection = db.collection("editions")
        Tolbaaken.debug("Firestore: root=$collection; get $fullPath")

        // The listener registration's remove function is returned. The caller must invoke it to
        // stop listening; until then every snapshot keeps overwriting currentValue.
        return collection.document(fullPath).addSnapshotListener { snapshot, exception ->
            if (snapshot != null) {
                Tolbaaken.debug("Firestore: success=$snapshot")
                // The document holds either plain JSON or zipped text.
                try {
                    // A missing "json" field gives null, which ends in the failure result below. A
                    // non-string value makes the cast throw, and the catch turns that into a
                    // failure result.
                    val jsonOrZip = snapshot.data?.get("json") as String?
                    val data = when {
                        // Text that begins with "{" is used as JSON as it is. Any other text is
                        // passed through Zip.decodeZipText first.
                        jsonOrZip?.startsWith("{") == true -> jsonOrZip
                        else -> jsonOrZip?.let { Zip.decodeZipText(it) }
                    }
                    Tolbaaken.debug("Firestore: data=$data")
                    // Parse errors thrown by the adapter are caught below and stored as a failure.
                    val edition = data?.let(adapter::fromJson)
                    currentValue = when (edition) {
                        null -> RepositoryResult.ofException(IllegalStateException("Firestore returned null"))
                        else -> RepositoryResult.ofSuccess(edition)
                    }
                } catch (e: Exception) {
                    currentValue = RepositoryResult.ofException(e)
                }
            }

            // A listener error replaces any value set earlier in the same callback.
            if (exception != null) {
                currentValue = RepositoryResult.ofException(exception)
            }
        }::remove
    }

    fun notifyObservers() = observable.notifyObservers()
    override fun addObserver(o: () -> Unit) = observable.addObserver(o)
    override fun removeObserver(o: () -> Unit) = observable.removeObserver(o)
}
