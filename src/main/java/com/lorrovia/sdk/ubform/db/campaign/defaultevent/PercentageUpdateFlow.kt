/*
 * Wraps a cursor flow lazily: each collect sends every source cursor through a
 * PercentageUpdateCollector, which updates the modules and emits the row count.
 */
package com.lorrovia.sdk.ubform.db.campaign.defaultevent

import android.database.Cursor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PercentageUpdateFlow(
    private val source: Flow<Cursor>,
    private val dao: DefaultEventDaoImpl,
    private val campaignId: String,
    private val percentage: Int
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(PercentageUpdateCollector(collector, dao, campaignId, percentage))
    }
}
