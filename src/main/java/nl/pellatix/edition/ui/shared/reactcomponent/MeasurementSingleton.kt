/*
 * Tracks running Firebase Performance traces by increasing integer id. startTrace starts a trace
 * and returns its id, and endTrace stops that trace and forgets it. The startup trace can be
 * started only once per process.
 */
package nl.pellatix.edition.ui.shared.reactcomponent

import android.util.SparseArray
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.q42.tolbaaken.Tolbaaken
import java.util.concurrent.atomic.AtomicInteger

object MeasurementSingleton {

    private val traces = SparseArray<Trace>()
    private var startedStartupMeasurement = false
    /**
     * incrementAndGet runs before the first use, so the first trace gets id 1.
     */
    private var counter = AtomicInteger()

    fun endTrace(id: Int) {
        Tolbaaken.debug("Ending trace with id: $id")
        // An unknown or already ended id is ignored, because get returns null and delete then does
        // nothing.
        traces.get(id)?.stop()
        traces.delete(id)
    }

    @Synchronized
    fun startStartupMeasurement(): Int? {
        if (startedStartupMeasurement) {
            Tolbaaken.debug("Not starting startup trace, already started")
            return null
        }
        Tolbaaken.debug("Starting startup trace")
        startedStartupMeasurement = true
        // Returns the id that the caller later passes to endTrace.
        return startTrace("selectives_app_startup_rn_done")
    }

    fun startTrace(name: String): Int =
        counter.incrementAndGet().also {
            traces.put(it, FirebasePerformance.startTrace(name))
            Tolbaaken.debug("Started trace $name, id: $it")
        }
}
