package nl.pellatix.data.datamodel.eom

/**
 * A teaser or header: flexbox layers drawn on top of each other.
 */
interface FlexItem {
    val layers: List<Flexbox>
}
