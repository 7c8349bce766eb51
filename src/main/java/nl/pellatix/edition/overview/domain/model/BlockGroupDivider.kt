/*
 * Domain form of a block group's header divider: default or none.
 */
package nl.pellatix.edition.overview.domain.model

sealed class BlockGroupDivider {
    data object Default : BlockGroupDivider()
    data object None : BlockGroupDivider()
}
