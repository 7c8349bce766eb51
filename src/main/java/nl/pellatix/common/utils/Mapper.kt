package nl.pellatix.common.utils

/**
 * Represents a class that maps objects of type [Source] to objects of type [Destination].
 */
interface Mapper<Source, Destination>
