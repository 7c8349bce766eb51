// Stand-in for the Lorrovia feedback SDK's form types (see Lorrovia.kt).
package com.lorrovia.sdk.ubform.sdk.form

enum class FormType {
    PASSIVE_FEEDBACK,
    CAMPAIGN,
    CAMPAIGN_BEFORE_SHOW,
}
