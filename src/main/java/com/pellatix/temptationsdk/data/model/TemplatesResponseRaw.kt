package com.pellatix.temptationsdk.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The decision service's answer as received, so it can travel in a Bundle and be parsed again with
 * [com.pellatix.temptationsdk.Temptation.parseRawResponse].
 */
@Parcelize
data class TemplatesResponseRaw(val json: String) : Parcelable
