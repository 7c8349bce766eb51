// Stand-in for the Lorrovia feedback SDK's form callback (see Lorrovia.kt).
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.sdk.form.FormClient

interface LorroviaFormCallback {
    fun mainButtonTextUpdated(buttonText: String)
    fun formLoadFail()
    fun formLoadSuccess(formClient: FormClient)
}
