/*
 * Writes HTTP/1.1 request lines and headers, reads status lines, and hands out body sinks and
 * sources, all gated by an integer state that advances from 0 to 5 through one exchange.
 * writeRequest moves it from 0 to 1, createRequestBody from 1 to 2, readResponseHeaders to 3 for
 * interim codes or to 4 for the final response, and the body-source methods from 4 to 5; a call
 * made out of order throws IllegalStateException naming the current state. Two other constructors
 * reuse the same untyped fields for unrelated data: one stores app and device details, and the
 * other stores a proxy list for route selection, which hasNext reads.
 */
package auth

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.provider.Settings
import android.util.Log
import body.ChunkedSink
import body.ChunkedSource
import body.FixedLengthSource
import body.KnownLengthSink
import body.UnknownLengthSource
import com.google.android.gms.internal.ads.F_2
import com.dorvinia.app.fennovel.ui.home.HomeActivity
import exchange.ExchangeCodec
import exchange.ResponseBodies
import java.io.EOFException
import java.io.IOException
import java.math.BigInteger
import java.net.Proxy
import java.security.MessageDigest
import java.util.ArrayList
import kotlin.text.l_2
import okhttp3.Protocol
import okhttp3.a_2
import okhttp3.internal.connection.j
import okhttp3.m_2
import okhttp3.o_2
import okhttp3.u_2
import okhttp3.z_2
import request.Request
import route.RouteDatabase
import stream.BufferedSink
import stream.BufferedSource
import stream.Sink
import stream.Source
import util.HttpUtil

class Http1Codec : ExchangeCodec {
    /**
     * The six fields are untyped because their meaning depends on which constructor ran, and each
     * method casts them to the type its constructor stored.
     */
    val client : Any?
    val connection : Any?
    val source : Any?
    var sink : Any?
    var headersReader : Any?
    var postponedRoutes : Any? = null
    /**
     * In the codec this counts exchange progress from 0, while in the route-selection constructor
     * it starts at 0 and hasNext compares it with the proxy list size.
     */
    var state : Int = 0

    // Collects the app's version, name and a hashed device id
    constructor(manager: AuthManager, activity: HomeActivity) {
        client = manager

        // Stays empty if the package lookup throws, and becomes "unknown" if the lookup succeeds
        // with a null version name.
        var appVersion: String? = ""
        try {
            appVersion = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
            if (appVersion == null) appVersion = "unknown"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        Log.i("[BSInfo]", "version name : $appVersion")

        connection = appVersion // version name

        val pm: PackageManager = activity.packageManager
        var ai: ApplicationInfo? = null
        try {
            ai = pm.getApplicationInfo(activity.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        // Falls back to the "(unknown)" label when getApplicationInfo threw.
        val appName = (if (ai != null) pm.getApplicationLabel(ai) else "(unknown)") as String
        Log.d("[BSInfo]", "appName : $appName")

        source = appName // app name

        var deviceUUID = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
        Log.d("[BSInfo]", "deviceUUID : $deviceUUID")

        var package_name = ""
        try {
            package_name = activity.packageManager.getPackageInfo(activity.packageName, 0).packageName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        Log.d("[BSInfo]", "package : $package_name")

        // The package name is appended to the Android ID before hashing, so the same device yields
        // a different digest for each package.
        deviceUUID += package_name

        val md = MessageDigest.getInstance("MD5")
        // MD5 gives 16 bytes, and BigInteger with signum 1 treats them as non-negative, so
        // toString(16) yields up to 32 hex digits, or fewer when leading bytes are zero.
        val messageDigest = md.digest(deviceUUID.toByteArray())

        // Create Hex String
        val hexString: String? = l_2.d0(32, BigInteger(1, messageDigest).toString(16))
        if (hexString != null) Log.d("[BSInfo]", "deviceId : $hexString")
        sink = hexString.toString() // device id

        headersReader = "Free"
        // postponedRoutes holds the same device id string as sink.
        postponedRoutes = sink
        // 60 * 60 * 24 * 2 evaluates to 172800, the number of seconds in two days.
        state = 60 * 60 * 24 * 2
    }

    // Route selection: proxies to try and routes postponed for later
    constructor(address: a_2, routeDatabase: RouteDatabase, call: j) {
        client = address
        connection = routeDatabase
        source = call
        sink = emptyList<Proxy>()
        headersReader = emptyList<Protocol>()
        postponedRoutes = ArrayList<Any>()
        state = 0

        // With no host in the URL the only route is Proxy.NO_PROXY; otherwise address.g.select is
        // asked for proxies, and a null or empty answer also falls back to NO_PROXY.
        val url = address.h
        if (url.h().host == null) {
            sink = HttpUtil.immutableListOf(Proxy.NO_PROXY)
        } else {
            val proxiesOrNull: List<Proxy>? = address.g.select(url.h())
            sink = if (proxiesOrNull.isNullOrEmpty()) {
                HttpUtil.immutableListOf(Proxy.NO_PROXY)
            } else {
                HttpUtil.toImmutableList(proxiesOrNull)
            }
        }
    }

    constructor(client: u_2?, connection: okhttp3.internal.connection.l_2, source: BufferedSource, sink: BufferedSink) {
        this.client = client
        this.connection = connection
        this.source = source
        this.sink = sink
        // state keeps its initial 0, the value writeRequest requires.
        headersReader = F_2(source)
    }

    override fun writeRequestHeaders(request: Request) {
        val builder: StringBuilder
        val proxyType: java.net.Proxy.Type = (connection as okhttp3.internal.connection.l_2).b.b.type()
        builder = StringBuilder()
        builder.append(request.method as String)
        builder.append(' ')
        val url = request.url as o_2
        // The full URL is written only when url.j is false and the connection's proxy type is
        // HTTP; otherwise the path with an optional query is written, e.g. "GET /a?b=1 HTTP/1.1".
        if (!url.j && proxyType == java.net.Proxy.Type.HTTP) {
            builder.append(url)
        } else {
            val path = url.b()
            val query = url.d()
            builder.append(if (query != null) "$path?$query" else path)
        }
        builder.append(" HTTP/1.1")
        val requestLine = builder.toString()
        writeRequest(request.headers as m_2, requestLine)
    }

    /**
     * finishRequest and flushRequest both just flush the sink.
     */
    override fun finishRequest() {
        (sink as BufferedSink).flush()
    }

    override fun openResponseBodySource(response: okhttp3.A_2): Source {
        // A response without a body still gets a zero-length source, which also moves state from 4
        // to 5 through newFixedLengthSource.
        if (!ResponseBodies.hasBody(response)) {
            return newFixedLengthSource(0L)
        }
        // Chunked transfer encoding is checked first, case-insensitively, so it wins over any
        // Content-Length.
        if ("chunked".equals(okhttp3.A_2.a("Transfer-Encoding", response), true)) {
            val url = response.a.url as o_2
            if (4 != state) {
                val stringBuilder : StringBuilder = StringBuilder ()
                stringBuilder.append ("state: ")
                stringBuilder.append (state)
                throw IllegalStateException(stringBuilder.toString())
            }
            state = 5
            return ChunkedSource(this, url)
        }
        // A length of -1 falls through to the unknown-length path below, which also requires state
        // 4 and calls k() on the connection before returning.
        val length = HttpUtil.contentLength(response)
        if (length != -1L) {
            return newFixedLengthSource(length)
        }
        if (4 != state) {
            val stringBuilder : StringBuilder = StringBuilder ()
            stringBuilder.append ("state: ")
            stringBuilder.append (state)
            throw IllegalStateException(stringBuilder.toString())
        }
        state = 5
        (connection as okhttp3.internal.connection.l_2).k()
        return UnknownLengthSource(this)
    }

    override fun cancel() {
        // Cancelling only closes the connection's c when it is non-null and leaves state
        // unchanged.
        val socket = (connection as okhttp3.internal.connection.l_2).c
        if (socket != null) HttpUtil.closeQuietly(socket)
    }

    override fun createRequestBody(request: Request, contentLength: Long): Sink {
        // Chunked request bodies are checked first, then a known length gets a KnownLengthSink,
        // and -1 without a chunked header throws; both sink paths require state 1 and set it to 2.
        if ("chunked".equals((request.headers as m_2).b("Transfer-Encoding"), true)) {
            if (state != 1) {
                val stringBuilder: StringBuilder = StringBuilder()
                stringBuilder.append("state: ")
                stringBuilder.append(state)
                throw IllegalStateException(stringBuilder.toString())
            } else {
                state = 2
            }
            return ChunkedSink(this)
        }
        else if (contentLength != -1L) {
            if (state == 1) {
                state = 2
                return KnownLengthSink(this)
            }
            val stringbuilder: StringBuilder = StringBuilder()
            stringbuilder.append("state: ")
            stringbuilder.append(state)
            throw IllegalStateException(stringbuilder.toString())
        }

        throw IllegalStateException("Cannot stream a request body without chunked encoding or a known content length!");
    }

    override fun readResponseHeaders(expectContinue: Boolean): z_2? {
        val stringbuilder: StringBuilder
        val reader = headersReader as F_2
        // Allowed after the headers were written (1), after the body was opened (2), or after an
        // interim response (3), so several 1xx status lines can be read in turn.
        if (state != 1 && state != 2 && state != 3) {
            stringbuilder = StringBuilder()
            stringbuilder.append("state: ")
            stringbuilder.append(state)
            throw IllegalStateException(stringbuilder.toString())
        }
        try {
            val readString: String = (reader.e as BufferedSource).readLine(reader.c)
            reader.c -= readString.length.toLong()
            val statusLine = android.support.v4.media.session.a_2.y(readString)
            val code = statusLine.code

            val builder = z_2()
            builder.b = statusLine.protocol as Protocol
            builder.c = code
            builder.d = statusLine.message as String
            builder.f = reader.f().d()
            // With expectContinue set, a 100 returns null and leaves state unchanged.
            if (expectContinue && code == 100) {
                return null
            }
            if (code == 100) {
                state = 3
                return builder
            }
            // Codes 102 to 199 keep state at 3, just as 100 does, so another status line can
            // follow; e.g. 103 returns its builder with state 3, while 101 and 200 move state to
            // 4.
            if (102 <= code && code < 200) {
                state = 3
                return builder
            }
            state = 4
            return builder
        } catch (eOFException: EOFException) {
            // An EOF while reading the status line is rethrown as an IOException naming the host,
            // with the EOF kept as its cause.
            val host = (connection as okhttp3.internal.connection.l_2).b.a.h.g()
            throw IOException("unexpected end of stream on $host", eOFException)
        }
    }

    override fun connection(): okhttp3.internal.connection.l_2 {
        return connection as okhttp3.internal.connection.l_2
    }

    override fun flushRequest() {
        (sink as BufferedSink).flush()
    }

    override fun reportedContentLength(response: okhttp3.A_2): Long {
        if (!ResponseBodies.hasBody(response)) {
            return 0L
        }
        // Reports -1 for chunked bodies even when a Content-Length header is also present.
        return if ("chunked".equals(okhttp3.A_2.a("Transfer-Encoding", response), true)) -1L else HttpUtil.contentLength(response)
    }

    fun hasNext(): Boolean {
        // Only meaningful after the route-selection constructor, where sink holds the proxy list
        // and postponedRoutes holds an ArrayList; e.g. with one proxy it returns true at state 0,
        // and at state 1 only if routes were postponed.
        return state < (sink as List<*>).size || (postponedRoutes as ArrayList<*>).isNotEmpty()
    }

    fun newFixedLengthSource(length: Long): FixedLengthSource {
        if (state == 4) {
            state = 5
            return FixedLengthSource(
                this,
                length
            )
        }
        val stringbuilder : StringBuilder = java.lang.StringBuilder()
        stringbuilder.append("state: ")
        stringbuilder.append(state)
        throw IllegalStateException(stringbuilder.toString())
    }

    fun writeRequest(headers: m_2, requestLine: String) {
        val stringbuilder : StringBuilder
        var i : Int

        // Headers go out exactly once per exchange: each one is written as name, ": ", value and
        // CRLF, and a blank CRLF line ends the block.
        if (state != 0) {
            stringbuilder  = StringBuilder()
            stringbuilder.append("state: ")
            stringbuilder.append(state)
            throw IllegalStateException(stringbuilder.toString())
        }
        val sink : BufferedSink = this.sink as BufferedSink
        sink.writeUtf8(requestLine)
        sink.writeUtf8("\r\n")
        i = 0
        while (i < headers.size()) {
            sink.writeUtf8(headers.c(i))
            sink.writeUtf8(": ")
            sink.writeUtf8(headers.e(i))
            sink.writeUtf8("\r\n")
            i += 1
        }
        sink.writeUtf8("\r\n")
        state = 1
    }
}
