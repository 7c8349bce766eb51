// Stand-in for the Lorrovia feedback SDK's internal settings interface (see LorroviaInternal.kt).
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.sdk.form.model.LorroviaTheme

internal interface LorroviaInternalInterface {
    fun getFooterLogoClickability(): Boolean
    fun getTheme(): LorroviaTheme?
}
