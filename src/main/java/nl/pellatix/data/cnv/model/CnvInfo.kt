package nl.pellatix.data.cnv.model

import nl.pellatix.domain.cnv.pdf.data.enity.PublicationDate

/**
 * Reads cnvDate as four year digits, two month digits, then the rest as the day. Strings shorter
 * than six characters or with non-digits throw.
 */
fun Cnv.getPublicationDate(): PublicationDate? {
    return cnvDate?.let {
        PublicationDate(
                year = it.substring(0, 4).toInt(),
                month = it.substring(4, 6).toInt(),
                day = it.substring(6).toInt()
        )
    }
}
