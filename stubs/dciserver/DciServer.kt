// Stand-in for the DCI (device capability) server, which can't be had: a small HTTP server on
// loopback. POST /auth/token issues a token (AccessToken JSON); GET /dci/info answers, for a token
// it issued, from a capability table keyed by chipset and model, as a JSON object of setting name
// to value. An unknown device gets {} (no settings); a missing or unknown token gets 401.
// Point the app at it with the system property dci.baseUrl (= baseUrl()).
package dciserver

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class DciServer(private val table: Map<Pair<String, String>, Map<String, String>> = DEFAULT_TABLE) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    private val tokens = CopyOnWriteArrayList<String>()

    /** The paths asked for, in order. */
    val requests = CopyOnWriteArrayList<String>()

    init {
        server.createContext("/auth/token") { ex ->
            requests.add(ex.requestURI.path)
            val token = UUID.randomUUID().toString().also { tokens.add(it) }
            val bytes = """{"access_token":"$token","edition":"free","market_id":"local","expires_in":3600,"scope":"dci"}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.createContext("/dci/info") { ex ->
            requests.add(ex.requestURI.path)
            val query = (ex.requestURI.rawQuery ?: "").split('&').filter { it.contains('=') }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val token = ex.requestHeaders.getFirst("Authorization")
            val (code, body) = if (token.isNullOrEmpty() || token !in tokens) {
                401 to "{}"
            } else {
                val row = table[(query["chipset"] ?: "") to (query["model"] ?: "")]
                200 to row.orEmpty().entries.joinToString(",", "{", "}") { """"${it.key}":"${it.value}"""" }
            }
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
    }

    fun start(): DciServer = apply { server.start() }

    fun stop() = server.stop(0)

    fun baseUrl(): String = "http://127.0.0.1:${server.address.port}/"

    companion object {
        /** Robolectric's device ("robolectric" hardware and model) is a known one. */
        val DEFAULT_TABLE: Map<Pair<String, String>, Map<String, String>> = mapOf(
            ("robolectric" to "robolectric") to mapOf("dci_high_resolution" to "2160", "dci_max_fps" to "60"),
            ("SM8550" to "SM-S911B") to mapOf("dci_high_resolution" to "2160", "dci_max_fps" to "60"),
            ("MT6765" to "SM-A125F") to mapOf("dci_high_resolution" to "1080", "dci_max_fps" to "30"),
        )
    }
}
