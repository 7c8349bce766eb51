package com.pellatix.temptationsdk.data.model

import android.app.Application

/**
 * What the SDK needs to start: the application and the base URL of the decision service.
 */
data class TemptationInitBundle(
    val application: Application,
    val url: String,
)
