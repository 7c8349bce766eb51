package nl.pellatix.edition.domain.cnv

/**
 * Values are neither range-checked nor zero-padded, and parse failures arrive as 0, 0, 0.
 */
data class PublicationDate(
    val year: Int,
    val month: Int,
    val day: Int
) : java.io.Serializable {
    /**
     * Returns the publication date as a string in the format "year-month-day".
     *
     * @return The publication date as a string.
     */
    val publicationDate: String
        get() = "$year-$month-$day"
}
