package nl.pellatix.data.datamodel.eom

/**
 * The source file of a view (type, size, storage path and url are on the implementations).
 */
interface FlexSource
