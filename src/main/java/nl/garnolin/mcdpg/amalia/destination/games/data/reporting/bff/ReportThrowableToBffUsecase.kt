/*
 * Sends a throwable to the BFF as a log map through ReportMapToBffUsecase.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff

internal class ReportThrowableToBffUsecase(
    private val reportMapToBffUsecase: ReportMapToBffUsecase,
) {
    suspend operator fun invoke(
        cause: Throwable,
        additionalData: Map<String, Any>,
    ) {
        // The value is the wrapper's toString: its qualified class name, then ": ", then its
        // message, which already contains the cause's toString. It replaces any caller
        // "exception_class" entry.
        reportMapToBffUsecase.invoke(additionalData + mapOf("exception_class" to GamesDestinationBffThrowable(cause).toString()))
    }
}
