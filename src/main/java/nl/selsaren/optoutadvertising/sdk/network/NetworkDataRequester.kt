/*
 * Performs blocking HTTP GET and JSON POST requests and returns the whole response body as a
 * string. Both request paths open their connection through createBaseConnection, which sets the
 * timeouts. They then read the reply with readInputStreamFromConnection. The POST path writes its
 * body first, before it asks for the response.
 */
package nl.selsaren.optoutadvertising.sdk.network

import androidx.annotation.WorkerThread
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

object NetworkDataRequester {
    @WorkerThread
    fun requestData(url: URL): String {
        val urlConnection = createBaseConnection(url).also {
            it.requestMethod = "GET"
        }

        return readInputStreamFromConnection(urlConnection)
    }

    @WorkerThread
    fun postData(url: URL, body: String): String {
        val urlConnection = createBaseConnection(url).also {
            it.requestMethod = "POST"
            // doOutput must be set before outputStream is requested, or the connection refuses to
            // provide one.
            it.doOutput = true
            it.setRequestProperty("Content-type", "application/json")
            it.setRequestProperty("Accept", "application/json")
        }

        // Write body
        val outputStream: OutputStream = urlConnection.outputStream
        outputStream.use {
            // toByteArray encodes with UTF-8, Kotlin's default charset.
            val bytesBody: ByteArray = body.toByteArray()
            it.write(bytesBody, 0, bytesBody.size)
        }

        return readInputStreamFromConnection(urlConnection)
    }

    fun createBaseConnection(url: URL): HttpURLConnection {
        return (url.openConnection() as HttpURLConnection).also {
            // Timeouts are in milliseconds: 30 seconds waiting for data, 60 seconds to connect.
            it.readTimeout = 30 * 1000
            it.connectTimeout = 60 * 1000
        }
    }

    fun readInputStreamFromConnection(urlConnection: URLConnection): String {
        var jsonString: String

        // getInputStream throws for error status codes such as 404 instead of returning the error
        // body; use closes the reader even if reading fails.
        urlConnection.getInputStream().bufferedReader().use { jsonString = it.readText() }

        return jsonString
    }
}
