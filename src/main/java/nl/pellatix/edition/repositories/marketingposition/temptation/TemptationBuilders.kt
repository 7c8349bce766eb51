/*
 * Hands callers one TemptationWrapper chosen by content kind, in plain and suspending forms.
 */
package nl.pellatix.edition.repositories.marketingposition.temptation

interface TemptationBuilders {

    fun <T> withInstance(isEditionContent: Boolean, block: (TemptationWrapper) -> T): T

    suspend fun <T> withInstanceSuspend(isEditionContent: Boolean, block: suspend (TemptationWrapper) -> T): T

}
