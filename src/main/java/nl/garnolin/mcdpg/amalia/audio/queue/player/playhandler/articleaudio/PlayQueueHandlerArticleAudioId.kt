/*
 * Keeps an article-audio intent resolver, an IO dispatcher and the shared common handler as
 * private references; no members are declared.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler.articleaudio

import kotlinx.coroutines.CoroutineDispatcher

import nl.garnolin.mcdpg.amalia.audio.article.data.intent.AmaliaArticleAudioIntentResolver

public class PlayQueueHandlerArticleAudioId internal constructor(
    private val intentResolver: AmaliaArticleAudioIntentResolver,
    private val ioDispatcher: CoroutineDispatcher,
    private val playQueueHandlerArticleAudioCommon: PlayQueueHandlerArticleAudioCommon
)
