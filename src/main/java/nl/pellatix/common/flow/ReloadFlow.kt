package nl.pellatix.common.flow

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A [MutableStateFlow] used for auto-reloading flows.
 * - [delegateFlow] The primary flow that is used to collect/emit data.
 */
class ReloadFlow private constructor(
    private val delegateFlow: MutableStateFlow<Int>,
) : MutableStateFlow<Int> by delegateFlow {
    /** Secondary constructor used for creating ReloadFlow instances. */
    constructor() : this(MutableStateFlow(0))

    /** Reload the flow by emitting a new number (incrementing existing number). */
    fun reload() {
        // StateFlow skips equal values, so each reload must set a new number to reach collectors.
        value += 1
    }
}
