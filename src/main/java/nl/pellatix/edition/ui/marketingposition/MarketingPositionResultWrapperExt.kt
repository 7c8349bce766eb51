/*
 * Pairs a loaded content result with marketing positions fetched from MarketingPositionRepository.
 * wrapWithMarketingPositions maps the result through a repository load and tags it Success when
 * positions came back, or SoftFailure when they did not. updateMarketingPositions reloads
 * positions for a result that is already wrapped, reusing its content type and page type.
 * wrapWithNoMarketingPositions tags the result SoftFailure without calling the repository.
 */
package nl.pellatix.edition.ui.marketingposition

import kotlin.reflect.KClass

import nl.pellatix.domain.RepositoryResult
import nl.pellatix.edition.repositories.marketingposition.MarketingPositionRepository
import nl.pellatix.edition.repositories.marketingposition.MarketingPositionsResponse
import nl.pellatix.edition.repositories.marketingposition.data.MarketingPosition
import nl.pellatix.edition.repositories.marketingposition.data.TemptationContentType
import nl.pellatix.edition.repositories.marketingposition.data.TemptationExtraParams
import nl.pellatix.edition.viewmodel.marketingposition.MarketingPositionWrapper
import nl.pellatix.edition.viewmodel.marketingposition.data.TemptationPageType
import nl.pellatix.edition.viewmodel.marketingposition.data.TemptationTestEnvironment

/**
 * Wrap the response data with [MarketingPositionWrapper]
 *
 * @param repo the marketing positions repository
 * @param contentId extracts the content ID from the original result
 * @param isPaid extracts whether the content is paid or not
 * @param isEditionContent whether the content is edition content
 */
suspend fun <T> RepositoryResult<T>.wrapWithMarketingPositions(
    repo: MarketingPositionRepository,
    contentId: T.() -> String,
    isPaid: T.() -> Boolean,
    isEditionContent: Boolean,
    temptationContentType: TemptationContentType = TemptationContentType.Article,
    temptationPageType: TemptationPageType,
): RepositoryResult<MarketingPositionWrapper<T>> = mapResultSuspend { result ->
    val response = repo.loadMarketingPositions(
        null,
        contentId(result),
        isPaid(result),
        isEditionContent,
        listOf<TemptationExtraParams>(
            temptationPageType,
            TemptationTestEnvironment.Production
        ),
        temptationContentType,
    ).transform { value, _ -> value }
    // Any response that is not Success, including null, still keeps the content in SoftFailure, so
    // a failed position load never fails the content result itself.
    if (response is MarketingPositionsResponse.Success) {
        MarketingPositionWrapper.Success(result, response)
    } else {
        MarketingPositionWrapper.SoftFailure(result)
    }
}

/**
 * Returns this unchanged when it holds an exception, when no marketing position can be derived, or
 * when the position's class is not listed; with the default array, only a PayWall position
 * triggers a reload.
 */
suspend fun <T> RepositoryResult<MarketingPositionWrapper<T>>.updateMarketingPositions(
    repo: MarketingPositionRepository,
    contentId: T.() -> String,
    isPaid: T.() -> Boolean,
    isEditionContent: Boolean,
    forMarketingPositions: Array<KClass<out MarketingPosition>> = arrayOf(MarketingPosition.PayWall::class),
): RepositoryResult<MarketingPositionWrapper<T>> {
    if (transform { _, exception -> exception } != null) return this
    val marketingPosition = transform { value, exception -> value?.toMarketingPosition() } ?: return this
    if (!forMarketingPositions.contains(marketingPosition::class)) return this
    // After the exception check, a missing value means the result holds neither a value nor an
    // error.
    val result = transform { value, _ -> value?.result }
        ?: throw IllegalStateException("The result did not have a value, nor an error")
    // The reload starts from a fresh success and keeps the old position's content type; the page
    // type is the first TemptationPageType in its params, or Unset when there is none.
    return RepositoryResult.ofSuccess<T>(result)
        .wrapWithMarketingPositions(
            repo = repo,
            contentId = contentId,
            isPaid = isPaid,
            isEditionContent = isEditionContent,
            temptationContentType = marketingPosition.contentType,
            temptationPageType = marketingPosition.params.filterIsInstance<TemptationPageType>().firstOrNull() ?: TemptationPageType.Unset,
        )
}

/**
 * The mapping applies no repository call, so every value it wraps is marked as having no marketing
 * positions.
 */
fun <T> RepositoryResult<T>.wrapWithNoMarketingPositions(): RepositoryResult<MarketingPositionWrapper<T>> = mapResult { value ->
    MarketingPositionWrapper.SoftFailure(value)
}
