/*
 * Sealed root of the tile kinds, so a when over tiles can be exhaustive.
 */
package nl.pellatix.edition.teasers.domain.model.tiles

sealed class Tile
