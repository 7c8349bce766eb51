package nl.garnolin.mcdpg.amalia.network.model

/**
 * The backend environment the SDK talks to. The hosts of each environment are settings (string
 * resources `amalia_host_*`), read by [nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider].
 */
public sealed class AmaliaEnvironment(public val name: String) {

    public object Production : AmaliaEnvironment("production")

    public object Acceptance : AmaliaEnvironment("acceptance")

    override fun toString(): String = name
}
