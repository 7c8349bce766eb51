/*
 * Fetches one digital paper by id from the papers API and converts the response to the domain
 * model, turning any failure into a general domain error.
 */
package nl.pellatix.edition.domaindata.edition.data.repository

import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.domain.base.map
import nl.pellatix.domain.base.mapError
import nl.pellatix.domain.base.toResultOf
import nl.pellatix.edition.domaindata.edition.data.converters.DigitalPaperResponseMapper
import nl.pellatix.edition.domaindata.edition.data.datasource.remote.PapersApi
import nl.pellatix.edition.domaindata.edition.domain.repository.DigitalPaperRepository
import javax.inject.Inject

class DigitalPaperRepositoryImpl @Inject constructor(
    private val papersApi: PapersApi,
    private val digitalPaperResponseMapper: DigitalPaperResponseMapper
) : DigitalPaperRepository {
    /**
     * The error mapping runs before the success mapping, so digitalPaperResponseMapper is called
     * only on a successful response and a failed call never reaches it.
     */
    override suspend fun getDigitalPaperById(digitalPaperId: String) =
        papersApi.getDigitalPaper(digitalPaperId)
            .toResultOf()
            .mapError { it.generateGeneralDomainError() }
            .map { digitalPaperResponseMapper(it) }
}
