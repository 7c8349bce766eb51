/*
 * Maps Source to Destination; the list default maps each item in order.
 */
package nl.pellatix.domain.base

interface Mapper<Source, Destination> {
    fun map(item: Source): Destination
    fun map(items: List<Source>): List<Destination> {
        return items.map { item -> map(item) }
    }
}
