// Stand-in for the Lorrovia feedback SDK's default event as the backend sends it (DefaultEventDao.refreshAll).
// No member of it is called in the tree.
package com.lorrovia.sdk.ubform.db.campaign.defaultevent

internal class UbInternalDefaultEvent
