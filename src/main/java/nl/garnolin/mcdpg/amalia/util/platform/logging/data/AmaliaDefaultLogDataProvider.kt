package nl.garnolin.mcdpg.amalia.util.platform.logging.data

/**
 * The fields every log report of the SDK carries: the platform's facts and the time of the report.
 */
public class AmaliaDefaultLogDataProvider(
    private val platformLogDataProvider: PlatformLogDataProvider,
) {

    public val log: Map<String, Any>
        get() = platformLogDataProvider.log + ("timestamp" to System.currentTimeMillis())
}
