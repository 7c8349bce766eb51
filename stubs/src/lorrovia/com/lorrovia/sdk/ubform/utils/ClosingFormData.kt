// Stand-in for the Lorrovia feedback SDK's form-closing event (see Lorrovia.kt).
package com.lorrovia.sdk.ubform.utils

import com.lorrovia.sdk.ubform.sdk.form.FormType

data class ClosingFormData(
    val formType: FormType,
    val feedbackResult: Map<String, String>,
)
