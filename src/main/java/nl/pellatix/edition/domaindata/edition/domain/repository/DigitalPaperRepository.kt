package nl.pellatix.edition.domaindata.edition.domain.repository

import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domaindata.edition.domain.model.DigitalPaper

/**
 * Repository for accessing digital paper data.
 *
 * This repository provides access to digital paper (e-paper) content.
 */
public interface DigitalPaperRepository {

    /**
     * Get a digital paper by ID.
     *
     * @param id the digital paper identifier.
     * @return a [Result] containing a [Flow] of [DigitalPaper] that emits the paper details.
     */
    public suspend fun getDigitalPaperById(id: String): ResultOf<DigitalPaper>
}
