/*
 * Forwards debug, warning and error messages to the imported logging library with no tag, and
 * drops them silently while no logger is set.
 */
package timber.log.tolbaakenwrapper

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

object Timber {

    fun d(message: String) {
        Tolbaaken.logger?.let { Tolbaaken.log(it, null, message, null, TolbaakenLogLevel.Debug) }
    }

    fun w(message: String) {
        Tolbaaken.logger?.let { Tolbaaken.log(it, null, message, null, TolbaakenLogLevel.Warn) }
    }

    /**
     * The message defaults to the throwable's own message, so e(ex) logs ex.message, while e(null)
     * logs neither message nor error.
     */
    fun e(error: Throwable?, message: String? = error?.message) {
        Tolbaaken.logger?.let { Tolbaaken.log(it, null, message, error, TolbaakenLogLevel.Error) }
    }

    fun e(message: String) {
        Tolbaaken.logger?.let { Tolbaaken.log(it, null, message , null, TolbaakenLogLevel.Error) }
    }
}
