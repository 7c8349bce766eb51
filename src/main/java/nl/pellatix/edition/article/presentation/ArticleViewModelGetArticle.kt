/*
 * Forwards verifyPayWallStateGetArticle to getArticle and adds no logic of its own.
 */
package nl.pellatix.edition.article.presentation

internal suspend fun ArticleViewModel.verifyPayWallStateGetArticle() = getArticle()
