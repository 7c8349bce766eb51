/*
 * Describes items with an optional read-history id and an opt-out flag.
 */
package nl.pellatix.edition.domaindata.readhistory.model

interface IReadHistory {
    val readHistoryId: String?
    val excludeFromReadHistory: Boolean
}
