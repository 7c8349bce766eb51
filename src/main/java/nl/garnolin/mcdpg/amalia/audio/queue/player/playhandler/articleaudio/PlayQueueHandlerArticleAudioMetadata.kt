/*
 * Keeps the article-audio repository, its mapper, a monitor, an IO dispatcher and the shared
 * common handler as private references.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.articleaudio

import kotlinx.coroutines.CoroutineDispatcher

import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaArticleAudioRepository
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor

/**
 * The type is public but the constructor is internal, so only this module can create it.
 */
public class PlayQueueHandlerArticleAudioMetadata internal constructor(
    private val articleAudioRepository: AmaliaArticleAudioRepository,
    private val monitor: Monitor,
    private val mapper: AmaliaArticleAudioMapper,
    private val playQueueHandlerArticleAudioCommon: PlayQueueHandlerArticleAudioCommon,
    private val ioDispatcher: CoroutineDispatcher
)
