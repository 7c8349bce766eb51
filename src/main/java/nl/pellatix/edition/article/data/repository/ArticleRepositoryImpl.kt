/*
 * Loads articles, live-blog moments and new-moment counts, and turns each answer into a domain
 * model wrapped in ResultOf. Remote calls go through articleApi and are converted with toResultOf.
 * Their errors become general domain errors, and successful DTOs then go through the matching
 * mapper. Classic paper articles take a different path: the paper's whole JSON is read from
 * classicPaperDataSource and decoded here, and the matching article is replaced by its online
 * version when it carries a short id and that fetch succeeds.
 */
package nl.pellatix.edition.article.data.repository

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.domain.base.LocalDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.error
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.domain.base.map
import nl.pellatix.domain.base.mapError
import nl.pellatix.domain.base.success
import nl.pellatix.domain.base.toResultOf
import nl.pellatix.edition.article.data.converters.ArticleDtoMapper
import nl.pellatix.edition.article.data.converters.ClassicPaperArticleDtoMapper
import nl.pellatix.edition.article.data.converters.LiveBlogMomentsDtoMapper
import nl.pellatix.edition.article.data.converters.toModel
import nl.pellatix.edition.article.data.datasource.remote.ArticleApi
import nl.pellatix.edition.article.data.datasource.remote.dto.ClassicPaperArticleDto
import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.domain.model.ArticlePublishingFormat
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.LiveBlogNewMomentsCount
import nl.pellatix.edition.article.domain.model.LoadLiveBlogMomentType
import nl.pellatix.edition.article.domain.repository.ArticleRepository
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.ClassicPaperDataSource
import nl.pellatix.edition.navigation.model.ArticleSource
import javax.inject.Inject

class ArticleRepositoryImpl @Inject internal constructor(
    private val articleApi: ArticleApi,
    private val articleDtoMapper: ArticleDtoMapper,
    private val liveBlogMomentsDtoMapper: LiveBlogMomentsDtoMapper,
    private val classicPaperArticleDtoMapper: ClassicPaperArticleDtoMapper,
    private val classicPaperDataSource: ClassicPaperDataSource
) : ArticleRepository {
    /**
     * Skips unknown keys and parses leniently, so extra fields in the stored classic paper JSON do
     * not make decoding throw.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    override suspend fun getArticle(
        articleId: String,
        paperId: String?,
        source: ArticleSource
    ): ResultOf<Article> = when (source) {
        ArticleSource.DEFAULT, ArticleSource.DIGITAL_PAPER -> fetchArticle(articleId, source)
        ArticleSource.CLASSIC_PAPER -> {
            // A classic paper article can only be found inside a paper, so a missing paperId
            // returns GeneralDomainError.Other without any lookup.
            if (paperId == null) ResultOf.Error(GeneralDomainError.Other)
            else fetchArticleWithFallback(articleId, paperId, source)
        }
    }

    /**
     * If the classic lookup fails, or finds an article without a short id, that classic result is
     * returned as it is. Otherwise the online article is fetched by its short id and returned if
     * that fetch succeeds, and the classic article is kept if it fails.
     */
    suspend fun fetchArticleWithFallback(
        articleId: String,
        paperId: String,
        source: ArticleSource
    ): ResultOf<Article> {
        val classicResult = getClassicPaperArticleById(articleId, paperId)
        val shortId = when (classicResult) {
            is ResultOf.Success -> classicResult.value.publication.shortId
            is ResultOf.Error -> null
        }
        // Covers both a failed classic lookup (shortId is null) and a found article whose
        // publication has an empty short id; in either case no online fetch is made.
        if (shortId.isNullOrEmpty()) return classicResult

        // Prefer the online article; keep the classic paper version if fetching it fails
        val result = fetchArticle(shortId, source)
        return when {
            result is ResultOf.Success -> result
            classicResult is ResultOf.Success -> classicResult
            else -> ResultOf.Error((result as ResultOf.Error).error)
        }
    }

    fun getClassicPaperArticleById(articleId: String, paperId: String): ResultOf<Article> {
        // A data source error is passed through unchanged; only a successful JSON string is parsed
        // and searched for articleId.
        return when (val result = classicPaperDataSource.getArticlesJsonString(paperId)) {
            is ResultOf.Success -> parseClassicPaperArticles(result.value, articleId)
            is ResultOf.Error -> result
        }
    }

    override suspend fun getArticleMoment(
        articleId: String,
        source: ArticleSource,
        momentId: String
    ): ResultOf<Article> {
        // Errors are mapped before the success mapping, so articleDtoMapper only ever receives a
        // successful DTO.
        return articleApi.getArticleMoment(articleId, momentId, source)
            .toResultOf()
            .mapError { it.generateGeneralDomainError() }
            .map { articleDtoMapper.invoke(it) }
    }

    override suspend fun getLiveBlogMoments(
        articleId: String,
        publicationId: String,
        momentId: String,
        type: LoadLiveBlogMomentType
    ): ResultOf<Block.LiveBlogBlock> {
        // Every type other than Older requests newer moments (older = false).
        val older = type == LoadLiveBlogMomentType.Older
        return articleApi.getLiveBlogMoments(articleId, momentId, older)
            .toResultOf()
            .mapError { it.generateGeneralDomainError() }
            .map { liveBlogMomentsDtoMapper.invoke(it, publicationId) }
    }

    override suspend fun getNewLiveBlogMomentsCount(
        articleId: String,
        publicationId: String
    ): ResultOf<LiveBlogNewMomentsCount> {
        return articleApi.getNewLiveBlogMomentsCount(articleId, publicationId)
            .toResultOf()
            .mapError { it.generateGeneralDomainError() }
            .map { it.toModel(articleId, publicationId) }
    }

    /**
     * Used by getArticle and by the fallback path; when called from the fallback, articleId holds
     * the publication short id rather than the classic article id.
     */
    suspend fun fetchArticle(
        articleId: String,
        source: ArticleSource
    ) = articleApi.getArticle(articleId, source)
        .toResultOf()
        .mapError { it.generateGeneralDomainError() }
        .map { articleDtoMapper.invoke(it) }

    /**
     * Every decoded DTO is mapped, and then the first mapped entry whose id equals articleId is
     * chosen. For example, entries with ids "a" and "b" and articleId "b" give the second entry's
     * article, with its format set to Compact("b"). No match, including an empty list, gives
     * GeneralDomainError.Other.
     */
    fun parseClassicPaperArticles(jsonString: String, articleId: String): ResultOf<Article> {
        return try {
            val dtoList = json.decodeFromString(
                ListSerializer(ClassicPaperArticleDto.serializer()),
                jsonString
            )
            val articles = dtoList.map { classicPaperArticleDtoMapper.invoke(it) }
            val updatedArticle = articles
                .firstOrNull { it.id == articleId }
                ?.article
                ?.copy(articlePublishingFormat = ArticlePublishingFormat.Compact(articleId))

            if (updatedArticle != null) ResultOf.Success(updatedArticle)
            else ResultOf.Error(GeneralDomainError.Other)
        } catch (e: SerializationException) {
            ResultOf.Error(LocalDomainError.SerializationError(e))
        }
    }
}
