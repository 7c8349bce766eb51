/*
 * Marks the outcomes of resolving an article audio intent.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.intent

sealed interface AmaliaArticleAudioIntentResolveResult
