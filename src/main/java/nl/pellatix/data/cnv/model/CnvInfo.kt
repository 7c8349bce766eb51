package nl.pellatix.data.cnv.model

import nl.pellatix.domain.cnv.pdf.data.enity.PublicationDate

/**
 * The classic paper of a mobile edition; one class, declared in nl.pellatix.edition.domain.eom.
 */
typealias CnvInfo = nl.pellatix.edition.domain.eom.CnvInfo

/**
 * Reads cnvDate as four year digits, two month digits, then the rest as the day. Strings shorter
 * than six characters or with non-digits throw.
 */
fun CnvInfo.getPublicationDate(): PublicationDate? {
    return cnvDate?.let {
        PublicationDate(
                year = it.substring(0, 4).toInt(),
                month = it.substring(4, 6).toInt(),
                day = it.substring(6).toInt()
        )
    }
}
