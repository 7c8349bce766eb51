/*
 * Supplies the base auth-gate activity with the content to authorize and the queued actions, both
 * taken from the launch arguments. The mcId argument is resolved to an article URN through the
 * injected repository.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.articleaudio

import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioRepository
import nl.garnolin.mcdpg.amalia.audio.playback.auth.intermediate.AuthGateIntermediateBaseActivity
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.arguments.args
import org.koin.core.component.inject

class ArticleAudioAuthGateActivity : AuthGateIntermediateBaseActivity() {

    val mcId: String by args(key = "mcId")
    val actionQueueArg: AmaliaAuthActionQueue by args(key = "actionQueue")
    private val articleAudioRepository: AmaliaArticleAudioRepository by inject()

    override suspend fun getAuthContent(): AmaliaResult<MCDPGAudioAuthContent> {
        // A failed lookup is returned unchanged, so callers get the repository's own failure; on
        // success only the article URN is kept.
        return when (val result = articleAudioRepository.fetchArticleAudioFromMcId(mcId)) {
            is AmaliaResult.Success -> AmaliaResult.Success(
                MCDPGAudioAuthContent.Article(
                    result.value.articleUrn
                )
            )
            is AmaliaResult.Failure -> result
        }
    }

    /**
     * Satisfies the base class's queue property with the queue passed in the launch arguments.
     */
    override val actionQueue: AmaliaAuthActionQueue get() = actionQueueArg

    companion object
}
