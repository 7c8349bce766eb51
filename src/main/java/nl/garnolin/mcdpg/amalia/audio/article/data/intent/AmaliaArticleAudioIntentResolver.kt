/*
 * Holds a repository, a mapper and a network exception mapper for resolving article audio intents.
 * It is internal, so only this module can construct it.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.intent

import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioRepository
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaNetworkExceptionMapper

internal class AmaliaArticleAudioIntentResolver(
    private val repository: AmaliaArticleAudioRepository,
    private val mapper: AmaliaArticleAudioMapper,
    private val exceptionMapper: AmaliaNetworkExceptionMapper
)
