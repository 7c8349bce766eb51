/*
 * Wraps a MutableLiveData so that each non-null value reaches observers as an event that can be
 * consumed once. The consumed flag is shared by every observer and every event, so after one
 * consumer takes a value, later deliveries of that value, such as to a new subscriber, are skipped
 * until setValue stores another value.
 */
package nl.pellatix.edition.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

// NOT THREAD SAFE
class ConsumingLiveData<T>(private val wrapped: MutableLiveData<T> = MutableLiveData()) {
    interface ConsumableEvent<T> {
        fun consumeNotNull(consumer: (T) -> Unit)
    }

    private var consuming = false

    private var consumed = false

    fun setValue(value: T?) {
        if (value != null) {
            // Reset before assigning, because the assignment notifies active observers at once,
            // and they must see the value as unconsumed.
            consumed = false
            wrapped.value = value
        }
    }

    fun observe(lifecycleOwner: LifecycleOwner, handler: (ConsumableEvent<T>) -> Unit) {
        wrapped.observe(lifecycleOwner, Observer {
            // Handlers that get the event but never call consumeNotNull leave it available to
            // other observers.
            if (!consuming && !consumed) {
                handler.invoke(ConsumableEventImpl(it))
            }
        })
    }

    // NOT THREAD SAFE
    inner class ConsumableEventImpl<T>(val value: T) : ConsumableEvent<T> {
        private fun consumeSafely(consume: () -> Unit) {
            // Both flags are set before the consumer runs, so any delivery triggered during it is
            // dropped.
            consuming = true
            consumed = true
            consume.invoke()
            consuming = false
        }

        override fun consumeNotNull(consumer: (T) -> Unit) {
            if (value != null) {
                consumeSafely {
                    consumer.invoke(value)
                }
            }
        }
    }
}
