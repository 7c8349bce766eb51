package com.pellatix.temptationsdk.domain

import com.pellatix.temptationsdk.data.model.Action

/**
 * Receives the actions the user triggers in a [com.pellatix.temptationsdk.data.model.TemptationView].
 */
interface ActionDelegate {
    fun onActionEvent(action: Action)
}
