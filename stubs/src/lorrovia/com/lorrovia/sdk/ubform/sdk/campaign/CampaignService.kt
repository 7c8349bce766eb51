// Stand-in for the Lorrovia feedback SDK's campaign service (campaign forms from the Lorrovia backend). Only the
// member the committed default-event dispatcher calls; the backend is not part of this build.
package com.lorrovia.sdk.ubform.sdk.campaign

import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow

internal interface CampaignService {
    fun getCampaignForm(formId: String, headers: ConcurrentHashMap<String, String>): Flow<FormModel>
}
