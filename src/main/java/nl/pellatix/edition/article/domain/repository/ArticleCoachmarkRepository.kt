/*
 * Marks a repository contract for article coachmarks that so far declares no members.
 */
package nl.pellatix.edition.article.domain.repository

interface ArticleCoachmarkRepository {
}
