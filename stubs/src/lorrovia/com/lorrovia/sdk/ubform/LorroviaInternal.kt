// Stand-in for the Lorrovia feedback SDK's internal singleton (com.lorrovia.sdk.ubform.LorroviaInternal): holds the
// SDK-wide form settings. The facade stand-in (Lorrovia.kt) sets no theme, so none is given; the footer logo keeps
// the SDK's default (clickable).
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.sdk.form.model.LorroviaTheme

internal class LorroviaInternal private constructor() : LorroviaInternalInterface {
    private var footerLogoClickable = true
    private var theme: LorroviaTheme? = null

    override fun getFooterLogoClickability(): Boolean = footerLogoClickable

    override fun getTheme(): LorroviaTheme? = theme

    companion object {
        private val instance by lazy { LorroviaInternal() }

        fun getInstance(): LorroviaInternalInterface = instance
    }
}
