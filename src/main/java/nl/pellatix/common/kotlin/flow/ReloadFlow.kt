package nl.pellatix.common.kotlin.flow

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Allows reloading of upstream flows that are listening to this reload flow.
 *
 * This class keeps behaviour of MutableStateFlow and adds a more specific term for emitting a new value, [reload]. In
 * this case, the state isn't special, it serves as the reload signal for an upstream flow which reacts to changes in
 * the state. Underlying this reload flow is a MutableStateFlow<Int>
 *
 * Pass [ReloadFlow] as the reloadHandle argument of [reloadWith] to augment the upstream flow with the ability of
 * manually reloading by subscribers of the flow, regardless of upstream activity.
 *
 * As the state of this flow is never special, it is perfectly fine to call public methods of MutableStateFlow other
 * than emit(value) and update(function), such as resetReplayCache() or compareAndSet(expect, update).
 */
class ReloadFlow(private val delegateFlow: MutableStateFlow<Int> = MutableStateFlow(0)) :
    MutableStateFlow<Int> by delegateFlow {

    /**
     * Incrementing always yields a value unlike the current one, so StateFlow's equality check
     * never swallows the signal. Past Int.MAX_VALUE it wraps to MIN_VALUE, which still differs.
     */
    fun reload() {
        value++
    }
}
