// Stand-in for the Lorrovia feedback SDK's Calendar extension: the time in epoch seconds.
package com.lorrovia.sdk.ubform.utils.ext

import java.util.Calendar

internal fun Calendar.getTimeInSeconds(): Long = timeInMillis / 1000
