/*
 * Installs a global RxJava error handler at startup. The handler unwraps UndeliverableException
 * and acts on the cause's type: I/O and interruption errors are ignored, and null-pointer,
 * illegal-argument and illegal-state errors go to the current thread's uncaught exception handler.
 * Other errors are only logged.
 */
package nl.pellatix.edition.application.startup.task

import javax.inject.Inject
import com.q42.tolbaaken.Tolbaaken
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import nl.pellatix.edition.startup.StartupTask

class RxJavaStartupTask @Inject constructor() : StartupTask {

    override fun onStartup() {
        // Any handler set earlier is replaced, so errors RxJava cannot deliver to a subscriber
        // reach doHandleError from here on.
        RxJavaPlugins.setErrorHandler(::doHandleError)
        Tolbaaken.log("StartupTask#onStartup RxJava completed")
    }

    private fun doHandleError(error: Throwable) {
        // The match runs on the unwrapped cause, so an UndeliverableException wrapping an
        // IOException is ignored rather than logged.
        when (val unwrapped = error.unwrap()) {
            is IOException,
            is InterruptedException -> {
                // do nothing
            }
            is NullPointerException,
            is IllegalArgumentException -> {
                unwrapped.handleUncaught()
            }
            is IllegalStateException -> {
                unwrapped.handleUncaught()
            }
            is OutOfMemoryError -> {
                // OutOfMemoryError is a VirtualMachineError so we can't recover from it.
                Tolbaaken.e(unwrapped, "OutOfMemoryError detected")
            }
            else -> {
                Tolbaaken.e(unwrapped, "Undeliverable exception received, not sure what to do")
            }
        }
    }

    private fun Throwable.handleUncaught() {
        // current thread crashed, we may not be able to recover, so that's asked to the system
        Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), this)
    }

    private fun Throwable.unwrap() =
        if (this is UndeliverableException) {
            // An UndeliverableException with no cause falls back to itself, matches the else
            // branch and is logged.
            cause ?: this
        } else {
            this
        }
}
