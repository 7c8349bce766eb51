/*
 * Encodes whether a teaser counts toward read history: Enabled carries an optional id and is not
 * excluded, while Disabled is excluded and has no id.
 */
package nl.pellatix.edition.teasers.domain.model.teasers

import nl.pellatix.edition.domaindata.readhistory.model.IReadHistory

sealed class TeaserReadHistory(override val excludeFromReadHistory: Boolean, override val readHistoryId: String? = null) : IReadHistory {
    data class Enabled(val id: String?) : TeaserReadHistory(false, id)
    data object Disabled : TeaserReadHistory(true)
}
