package nl.pellatix.edition.testing

import android.content.Context
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit

/**
 * Starts and stops the stand-in server (stubs/server/server.py) for Robolectric tests and the start command.
 *
 *     val server = StandInServer.start()          // a free port unless -Dstandin.port=N
 *     server.pointAppAt(context)                  // the app's host overrides (ApiHostRepo) now name it
 *     ... server.baseUrl ...
 *     server.stop()
 *
 * Each server keeps its own state (subscriptions, tokens) in memory, so a test starts from the data files.
 */
class StandInServer private constructor(private val process: Process, val port: Int) {

    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /**
     * Writes the hosts that ApiHostRepoSharedPrefs reads ("HostSharedPrefs", as the launcher's host
     * extras are stored), so the backends the app resolves are this server whatever its port.
     */
    fun pointAppAt(context: Context) {
        context.getSharedPreferences(HOST_PREFS, Context.MODE_PRIVATE).edit()
            .putString("BFF_BASE_HOST_KEY", baseUrl)
            .putString("LIVE_FEED_API_HOST_KEY", "${baseUrl}rest/mobile/v1/")
            .putString("LIVE_FEED_NATIVE_API_HOST_KEY", "${baseUrl}rest/mobile/v1/")
            .putString("APP_BASE_HOST_KEY", "${baseUrl}rest/mobile/v1/")
            .putString("MY_ACCOUNT_BASE_HOST_KEY", "${baseUrl}my-account/")
            .putString("EDITION_CONTENT_API_HOST_KEY", "${baseUrl}edition-content/")
            .putString("EDITION_PREFLIGHT_URL_KEY", "${baseUrl}edition/")
            .putString("EDITION_MISC_HOST_KEY", "${baseUrl}edition/")
            .putString("EDITION_HOST_KEY", "${baseUrl}rest/")
            .putString("DOSSIER_FEED_API_HOST_KEY", "${baseUrl}rest/mobile/v1/")
            .commit()
    }

    /** The body of a GET of [path] on this server, e.g. what the app stored there. */
    fun get(path: String): String = java.net.URL(baseUrl + path).readText()

    /** POSTs the JSON [body] to [path] on this server, as a test's own call; gives the answer's status code. */
    fun post(path: String, body: String): Int {
        val connection = java.net.URL(baseUrl + path).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.responseCode
    }

    fun stop() {
        process.destroy()
        if (!process.waitFor(5, TimeUnit.SECONDS)) process.destroyForcibly()
    }

    companion object {
        const val HOST_PREFS = "HostSharedPrefs"

        /** The project root: the first folder upwards from the working directory that holds stubs/server. */
        fun projectRoot(): File {
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null && !File(dir, "stubs/server/server.py").isFile) dir = dir.parentFile
            return dir ?: error("stubs/server/server.py not found above ${System.getProperty("user.dir")}")
        }

        fun start(port: Int = Integer.getInteger("standin.port", 0)): StandInServer {
            val script = File(projectRoot(), "stubs/server/server.py")
            val process = ProcessBuilder("python3", script.path, "--port", port.toString())
                .redirectError(ProcessBuilder.Redirect.INHERIT)
                .start()
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            val first = reader.readLine()
                ?: error("stand-in server did not start (exit ${process.waitFor()})")
            val bound = Regex("127\\.0\\.0\\.1:(\\d+)").find(first)?.groupValues?.get(1)?.toInt()
                ?: error("stand-in server said: $first")
            // Keep draining stdout so the server never blocks on a full pipe.
            Thread { reader.useLines { lines -> lines.forEach { } } }.apply { isDaemon = true }.start()
            return StandInServer(process, bound)
        }
    }
}
