/*
 * Loads a paper edition from ClassicPaperDataSource and turns it into domain models. Publication
 * JSON is decoded into a DTO and mapped to ClassicPaperPublicationData, which getClassicPaper then
 * combines with the cover image URL. Errors reported by the data source are passed on unchanged.
 * Only decoding failures of type SerializationException are turned into a new LocalDomainError.
 * The last-opened PDF methods add no logic and forward straight to the data source.
 */
package nl.pellatix.edition.domain.data.classic.paper.data.repository

import android.net.Uri
import javax.inject.Inject
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import nl.pellatix.domain.base.LocalDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.classic.paper.data.converters.ClassicPaperDtoMapper
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.ClassicPaperDataSource
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.remote.dto.ClassicPaperPublicationDataDto
import nl.pellatix.edition.domain.data.classic.paper.domain.model.ClassicPaperPublicationData
import nl.pellatix.edition.domain.data.classic.paper.domain.model.LocalClassicPaper
import nl.pellatix.edition.domain.data.classic.paper.domain.repository.LocalClassicPaperRepository

/**
 * Implementation of the LocalClassicPaperRepository.
 *
 * This repository retrieves the JSON publication data, the PDF and the cover image from the
 * ClassicPaperDataSource.
 *
 * @param classicPaperDataSource classic use case implementation of the ClassicPaperDataSource
 * @param classicPaperDtoMapper mapper between ClassicPaperPublicationDataDto and the public domain
 * aggregate ClassicPaperPublicationData
 */
internal class LocalClassicPaperRepositoryImpl @Inject constructor(
    private val classicPaperDataSource: ClassicPaperDataSource,
    private val classicPaperDtoMapper: ClassicPaperDtoMapper,
) : LocalClassicPaperRepository {

    /**
     * ignoreUnknownKeys lets the publication JSON carry fields the DTO does not declare, and
     * isLenient accepts relaxed syntax such as unquoted string values.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * Gets the publication data of a specific edition of the paper.
     *
     * @param paperId specifies the paper edition to be read
     *
     * @return Instance of ClassicPaperPublicationData
     */
    override suspend fun getPublicationData(paperId: String): ResultOf<ClassicPaperPublicationData> {
        // A failed read is rewrapped with the same error, so callers see the data source's error
        // type.
        return when (val result = classicPaperDataSource.getPublicationJsonString(paperId)) {
            is ResultOf.Success -> {
                // Only SerializationException is caught, so an exception of any other type thrown
                // while decoding or mapping leaves this suspend function.
                try {
                    val data = json.decodeFromString<ClassicPaperPublicationDataDto>(result.value)
                    val dataModel = classicPaperDtoMapper(data)
                    ResultOf.Success(dataModel)
                } catch (e: SerializationException) {
                    ResultOf.Error(LocalDomainError.SerializationError(e))
                }
            }

            is ResultOf.Error -> ResultOf.Error(result.error)
        }
    }

    /**
     * Returns the data source result as is, including its error.
     */
    override suspend fun getPdfUri(paperId: String): ResultOf<Uri> =
        classicPaperDataSource.getPdfUrl(paperId)

    /**
     * The steps run in order and stop at the first failure. The image URL is requested only after
     * the publication data has decoded successfully, and an error at either step becomes the
     * result.
     */
    override suspend fun getClassicPaper(
        paperId: String,
        digitalPaperId: String,
    ): ResultOf<LocalClassicPaper> =
        when (val result = getPublicationData(paperId)) {
            is ResultOf.Success -> {
                // The image URL is fetched with the same paperId, and on success it becomes the
                // cover image URI.
                when (val imageUrl = classicPaperDataSource.getImageUrl(paperId)) {
                    is ResultOf.Success -> ResultOf.Success(
                        result.value.toClassicPaper(
                            digitalPaperId = digitalPaperId,
                            imageUri = imageUrl.value,
                            paperId = paperId,
                        ),
                    )

                    is ResultOf.Error -> ResultOf.Error(imageUrl.error)
                }
            }

            is ResultOf.Error -> ResultOf.Error(result.error)
        }

    /**
     * Forwards to the data source, which holds the last-opened PDF state that the next two methods
     * query.
     */
    override suspend fun updateLastOpenedPdf(pageIndex: Int, currentPdfId: String) {
        classicPaperDataSource.updateLastOpenedPdf(pageIndex, currentPdfId)
    }

    override suspend fun didLastOpenedPdfIdChange(currentPdfId: String): Boolean =
        classicPaperDataSource.didLastOpenedPdfIdChange(currentPdfId)

    override suspend fun isFirstPageOfLastOpenedPdf(pageIndex: Int): Boolean =
        classicPaperDataSource.isLastOpenedPdfFirstPage(pageIndex)
}
