// Stand-in for the app's REST backend (which can't be had): a small loopback HTTP server with in-memory data seeded from seed.json.
package com.belsarel.standin.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The server. Every route matches the END of the request path, case-insensitively, so the app's base URLs
 * (".../api/", ".../prod/api/", full @Url addresses whose host was swapped for [url]) all reach it.
 */
class StandInServer private constructor(val store: Store, port: Int) {
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val routes = ArrayList<Route>()
    val url: String

    init {
        url = "http://127.0.0.1:${http.address.port}"
        store.base = url
        ALL_ROUTES.forEach { it(this) }
        http.createContext("/") { ex -> serve(ex) }
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
        http.start()
    }

    /** Stops the server (and takes back the setting that pointed the app at it). */
    fun stop() {
        http.stop(0)
        if (System.getProperty(SETTING) == url) System.clearProperty(SETTING)
    }

    /** Registers a route; [path] segments `{x}` or `:x` capture; [auth] refuses calls without a valid access token. */
    fun route(method: String, path: String, auth: Boolean = true, handler: Call.() -> Any?) {
        routes += Route(method.uppercase(), path.trim('/').split('/').filter { it.isNotEmpty() }, auth, handler)
    }

    private fun serve(ex: HttpExchange) {
        val reply = try {
            val segs = ex.requestURI.rawPath.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
            val matches = routes.filter { it.method == ex.requestMethod.uppercase() && it.matches(segs) }
            val route = matches.maxWithOrNull(SPECIFIC)
            if (route == null) Reply(404, ApiError(404, "No route for ${ex.requestMethod} ${ex.requestURI.path}").body())
            else {
                val call = Call(this, ex, route.captures(segs))
                if (route.auth && call.user == null) Reply(401, ApiError(401, "Unauthorized", "invalid_token").body())
                else when (val r = synchronized(store) { route.handler(call) }) {
                    is Reply -> r
                    else -> Reply(200, r)
                }
            }
        } catch (e: ApiError) {
            Reply(e.code, e.body())
        } catch (e: Exception) {
            Reply(500, ApiError(500, e.message ?: e.javaClass.simpleName).body())
        }
        val bytes = when (val b = reply.body) {
            is ByteArray -> b
            null -> ByteArray(0)
            // The answer can hold the store's own objects: it is written out under the store's lock too.
            else -> synchronized(store) { GSON.toJson(if (b is JsonElement) b else GSON.toJsonTree(b)).toByteArray() }
        }
        ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) } else ex.close()
    }

    class Route(val method: String, val segs: List<String>, val auth: Boolean, val handler: Call.() -> Any?) {
        fun matches(path: List<String>): Boolean {
            if (path.size < segs.size) return false
            val off = path.size - segs.size
            return segs.indices.all { segs[it].isVar() || segs[it].equals(path[off + it], true) }
        }

        fun captures(path: List<String>): Map<String, String> {
            val off = path.size - segs.size
            return segs.indices.filter { segs[it].isVar() }.associate { segs[it].trim('{', '}', ':') to path[off + it] }
        }
    }

    companion object {
        /** The most specific route wins: compared from the path's end, a literal segment beats a variable; then the longer. */
        private val SPECIFIC = Comparator<Route> { a, b ->
            (0 until minOf(a.segs.size, b.segs.size)).map { (!a.segs[a.segs.size - 1 - it].isVar()).compareTo(!b.segs[b.segs.size - 1 - it].isVar()) }
                .firstOrNull { it != 0 } ?: a.segs.size.compareTo(b.segs.size)
        }
        /** Nulls are left out of answers: the app's Moshi models then keep their defaults (Moshi refuses null for a non-null field). */
        val GSON: Gson = GsonBuilder().create()
        const val SEED = "com/belsarel/standin/server/seed.json"

        /** The one setting the app's network client reads: the base URL of all API traffic. */
        const val SETTING = "belsarel.api.url"

        /**
         * Starts a server on the loopback [port] (0 = any free port), seeded from [seed] or seed.json, and points the app at it
         * through the [SETTING] system property.
         */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, seed: String? = null): StandInServer =
            StandInServer(Store(JsonParser.parseString(seed ?: readSeed()).asJsonObject), port).also { System.setProperty(SETTING, it.url) }

        private fun readSeed(): String {
            System.getProperty("belsarel.api.seed")?.let { return File(it).readText() }
            StandInServer::class.java.classLoader?.getResourceAsStream(SEED)?.use { return it.readBytes().decodeToString() }
            return listOf("stubs/$SEED", "../stubs/$SEED").map(::File).first { it.exists() }.readText()
        }

        /** The start command: runs the server (port from the first argument, default any) until killed. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 0)
            println("Stand-in server on ${server.url} (-D$SETTING=${server.url})")
            Thread.currentThread().join()
        }
    }
}

/** Every route file's registration, in the order of the app's first jobs. */
val ALL_ROUTES: List<StandInServer.() -> Unit> = listOf(StandInServer::mediaRoutes, StandInServer::authRoutes, StandInServer::settingsRoutes,
    StandInServer::userRoutes, StandInServer::feedRoutes, StandInServer::exploreRoutes, StandInServer::walletRoutes,
    StandInServer::mallRoutes, StandInServer::campaignRoutes, StandInServer::liveRoutes,
    StandInServer::notificationRoutes, StandInServer::rankingRoutes)

/**
 * Media URLs in the data point here: each name answers a small plain PNG (its colour from the name), a name ending in .mp4 an
 * MP4 container with no tracks (no video here); uploads answer their bytes. Web pages the answers link to (a stream's web page,
 * the games and card-payment pages) are under web/.
 */
fun StandInServer.mediaRoutes() {
    route("GET", "media/{name}", auth = false) {
        val name = path.getValue("name")
        store.find("uploads", name)?.let { return@route Reply(200, java.util.Base64.getDecoder().decode(it.str("bytes")), it.str("type") ?: "application/octet-stream") }
        if (name.endsWith(".mp4", true)) return@route Reply(200, EMPTY_MP4, "video/mp4")
        val img = java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val rgb = 0x404040 or (name.hashCode() and 0x7f7f7f)
        for (x in 0 until 16) for (y in 0 until 16) img.setRGB(x, y, rgb)
        val out = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(img, "png", it) }
        Reply(200, out.toByteArray(), "image/png")
    }
}

/** An ISO base media file: ftyp (isom) and a movie header of no duration, with no tracks. */
private val EMPTY_MP4: ByteArray = java.io.ByteArrayOutputStream().also { out ->
    val o = java.io.DataOutputStream(out)
    o.writeInt(24); o.writeBytes("ftypisom"); o.writeInt(0x200); o.writeBytes("isommp41")
    o.writeInt(116); o.writeBytes("moov"); o.writeInt(108); o.writeBytes("mvhd")
    o.writeInt(0); o.writeInt(0); o.writeInt(0); o.writeInt(1000); o.writeInt(0) // version/flags, times, timescale, duration
    o.writeInt(0x00010000); o.writeShort(0x0100); o.write(ByteArray(10)) // rate 1.0, volume 1.0, reserved
    intArrayOf(0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000).forEach(o::writeInt) // unity matrix
    o.write(ByteArray(24)); o.writeInt(1) // pre-defined, next track id
}.toByteArray()

/** A small page for a web address the answers give (text/html). */
fun webPage(title: String, text: String): Reply =
    Reply(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1><p>$text</p></body></html>".toByteArray(), "text/html; charset=utf-8")

/** Keeps an uploaded file and returns the URL it is served at. */
fun Call.saveUpload(bytes: ByteArray, type: String = "application/octet-stream"): String {
    val id = "upload-${store.nextId("uploadsSeq").also { store.insert("uploadsSeq", obj("id" to it)) }}"
    store.insert("uploads", obj("id" to id, "type" to type, "bytes" to java.util.Base64.getEncoder().encodeToString(bytes)))
    return "${store.base}/media/$id"
}

class Reply(val code: Int, val body: Any?, val type: String = "application/json; charset=utf-8")

/**
 * A refused request: [code] is the HTTP status, [error] the error's code (invalid_grant, ...), [type] the app's name for the kind
 * (ErrorType's INSUFFICIENT_GEMS) and [fields] its details (InsufficientGemsFields).
 */
class ApiError(val code: Int, message: String, val error: String? = null, val type: String? = null, val fields: JsonObject? = null) : RuntimeException(message) {
    /**
     * The answer in both forms the app's error readers take: the flat status, statusCode, code and message (campaigns' ApiError,
     * the mall's first ErrorResponse; status_code and status_message for the rankings' core_lib Error), and meta with error
     * {message, code, type, fields} (the commons ErrorResponse the campaign dialogs read errorType from, the ultra rate's and the
     * mall's v2 readers).
     */
    fun body(): JsonObject = obj("status" to false, "statusCode" to code.toString(), "code" to code.toString(), "message" to message,
        "status_code" to code, "status_message" to message,
        "meta" to obj("statusCode" to code, "message" to message, "timestamp" to iso(java.time.Instant.now())),
        "error" to obj("message" to message, "code" to error, "type" to type, "fields" to fields))
}

/** One request: path captures, query, body (JSON, form or multipart fields) and the signed-in user. */
class Call(val server: StandInServer, private val ex: HttpExchange, val path: Map<String, String>) {
    val store get() = server.store
    val query: Map<String, String> = parseForm(ex.requestURI.rawQuery)
    val raw: ByteArray = ex.requestBody.readBytes()
    val files = LinkedHashMap<String, ByteArray>()
    val body: JsonObject = readBody()
    /** The access token the request carries (`Authorization: Bearer <token>`), if any. */
    val bearer: String? = header("Authorization")?.removePrefix("Bearer")?.removePrefix("bearer")?.trim()
    val user: JsonObject? = bearer?.let { store.tokens.userOf(it) }

    fun header(name: String): String? = ex.requestHeaders.getFirst(name)

    /** The signed-in user; fails with 401 when there is none. */
    val me: JsonObject get() = user ?: throw ApiError(401, "Unauthorized", "invalid_token")
    val myId: Long get() = me.long("id")

    /** A value from the path, the query or the body, by any of [names] (case-insensitive). */
    fun arg(vararg names: String): String? {
        for (n in names) {
            path.entries.firstOrNull { it.key.equals(n, true) }?.let { return it.value }
            query.entries.firstOrNull { it.key.equals(n, true) }?.let { return it.value }
            body.entrySet().firstOrNull { it.key.equals(n, true) && !it.value.isJsonNull }?.let { return if (it.value.isJsonPrimitive) it.value.asString else it.value.toString() }
        }
        return null
    }

    fun longArg(vararg names: String): Long? = arg(*names)?.toDoubleOrNull()?.toLong()
    fun need(vararg names: String): String = arg(*names) ?: throw ApiError(400, "${names.first()} is required")

    private fun readBody(): JsonObject {
        if (raw.isEmpty()) return JsonObject()
        val type = header("Content-Type") ?: ""
        val text = raw.decodeToString()
        return when {
            type.startsWith("multipart/") -> multipart(type.substringAfter("boundary=").trim('"'))
            type.contains("x-www-form-urlencoded") -> JsonObject().apply { parseForm(text).forEach { (k, v) -> addProperty(k, v) } }
            else -> runCatching { JsonParser.parseString(text) }.getOrNull()?.let { if (it.isJsonObject) it.asJsonObject else obj("items" to it) } ?: JsonObject()
        }
    }

    private fun multipart(boundary: String): JsonObject {
        val out = JsonObject()
        val text = String(raw, Charsets.ISO_8859_1)
        for (part in text.split("--$boundary").drop(1)) {
            val head = part.substringBefore("\r\n\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val value = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            if (head.contains("filename=")) files[name] = value.toByteArray(Charsets.ISO_8859_1)
            else out.addProperty(name, String(value.toByteArray(Charsets.ISO_8859_1)))
        }
        return out
    }

    companion object {
        fun parseForm(s: String?): Map<String, String> = s.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }
}

/** The in-memory data: tables of JSON objects from the seed, changed by requests. */
class Store(seed: JsonObject) {
    var base = ""
        set(value) { field = value; tables.values.forEach { t -> t.forEach { fixUrls(it) } } }
    val tables = LinkedHashMap<String, MutableList<JsonObject>>()
    val tokens = Tokens(this)

    init {
        seed.entrySet().forEach { (k, v) -> tables[k] = if (v.isJsonArray) v.asJsonArray.map { it.asJsonObject }.toMutableList() else mutableListOf(v.asJsonObject) }
    }

    fun table(name: String): MutableList<JsonObject> = tables.getOrPut(name) { mutableListOf() }
    fun settings(name: String): JsonObject = table(name).firstOrNull() ?: JsonObject().also { table(name) += it }
    fun find(name: String, id: Any?): JsonObject? = table(name).firstOrNull { it.str("id") == id?.toString() }
    fun get(name: String, id: Any?): JsonObject = find(name, id) ?: throw ApiError(404, "No $name $id")
    private val issued = HashMap<String, Long>()

    /** The next id of [name]: above every id it holds, [floor] and every id given before, so a deleted row's id is never given again. */
    fun nextId(name: String, floor: Long = 0L): Long =
        (maxOf(issued[name] ?: 0L, floor, tables[name]?.maxOfOrNull { it.str("id")?.toLongOrNull() ?: 0L } ?: 0L) + 1).also { issued[name] = it }

    /** Adds [o] to [name] with the next id (unless it has one) and returns it. */
    fun insert(name: String, o: JsonObject): JsonObject {
        if (o.str("id") == null) o.addProperty("id", nextId(name))
        table(name) += o
        return o
    }

    fun user(id: Any?): JsonObject = get("users", id)
    fun userByName(name: String?): JsonObject? = table("users").firstOrNull { u ->
        name != null && listOf("username", "email", "phoneNumber").any { u.str(it).equals(name, true) }
    }

    private fun fixUrls(o: JsonObject) {
        for ((k, v) in o.entrySet().toList()) when {
            v.isJsonPrimitive && v.asString.startsWith("{base}") -> o.addProperty(k, v.asString.replace("{base}", base))
            v.isJsonObject -> fixUrls(v.asJsonObject)
            v.isJsonArray -> v.asJsonArray.filter { it.isJsonObject }.forEach { fixUrls(it.asJsonObject) }
        }
    }
}

/** HS256 JWTs with the claims the app's JwtToken checks (iss, sub, aud, exp, id, username), and refresh tokens. */
class Tokens(private val store: Store) {
    private val key = SecretKeySpec("belsarel-stand-in-secret".toByteArray(), "HmacSHA256")
    private val b64 = Base64.getUrlEncoder().withoutPadding()

    fun access(user: JsonObject, seconds: Long = ACCESS_SECONDS): String {
        val now = System.currentTimeMillis() / 1000
        val payload = obj("iss" to ISSUER, "sub" to user.str("id"), "aud" to AUDIENCE, "iat" to now, "exp" to now + seconds,
            "id" to user.long("id"), "username" to user.str("username"), "name" to user.str("fullName"))
        val unsigned = b64.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + b64.encodeToString(payload.toString().toByteArray())
        return unsigned + "." + sign(unsigned)
    }

    /**
     * A new token pair for [user]; the refresh token is remembered until it is used. Its expiration is the moment it ends, in epoch
     * seconds (the app's AccessTokenProvider compares it with the clock); expiresIn is the access token's lifetime.
     */
    fun issue(user: JsonObject): JsonObject {
        val refresh = "rt-" + java.util.UUID.randomUUID()
        val expires = System.currentTimeMillis() / 1000 + REFRESH_SECONDS
        store.insert("refreshTokens", obj("id" to refresh, "userId" to user.long("id"), "expires" to expires))
        return obj("accessToken" to access(user), "refreshToken" to refresh, "expiresIn" to ACCESS_SECONDS, "refreshTokenExpiration" to expires)
    }

    /** Trades a live refresh token for a new pair; the old one stops working. */
    fun refresh(token: String): JsonObject {
        val row = store.find("refreshTokens", token)?.takeIf { it.long("expires") > System.currentTimeMillis() / 1000 }
            ?: throw ApiError(401, "Invalid refresh token", "invalid_grant")
        store.table("refreshTokens").remove(row)
        return issue(store.user(row.long("userId")))
    }

    /** Ends [token] before its expiry (a log-out): it is refused from then on. */
    fun revoke(token: String) {
        store.insert("revokedTokens", obj("id" to token))
    }

    fun userOf(token: String): JsonObject? {
        val parts = token.split('.')
        if (store.find("revokedTokens", token) != null) return null
        if (parts.size != 3 || sign(parts[0] + "." + parts[1]) != parts[2]) return null
        val claims = JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
        if (claims.long("exp") < System.currentTimeMillis() / 1000) return null
        return store.find("users", claims.long("id"))
    }

    private fun sign(s: String) = b64.encodeToString(Mac.getInstance("HmacSHA256").apply { init(key) }.doFinal(s.toByteArray()))

    companion object {
        /** The issuer claim; the app's JwtToken compares it with BuildConfig.jwtIssuer(). */
        val ISSUER: String = System.getProperty("belsarel.jwt.issuer", "com.belsarel")
        const val AUDIENCE = "belsarel-app"
        const val ACCESS_SECONDS = 3600L
        const val REFRESH_SECONDS = 30L * 24 * 3600
    }
}

// ---- JSON helpers shared by the route files ----

fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply { pairs.forEach { (k, v) -> add(k, json(v)) } }

fun json(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject().apply { v.forEach { (k, x) -> add(k.toString(), json(x)) } }
    is Iterable<*> -> JsonArray().apply { v.forEach { add(json(it)) } }
    else -> StandInServer.GSON.toJsonTree(v)
}

fun JsonObject.str(k: String): String? = get(k)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
fun JsonObject.long(k: String): Long = str(k)?.toDoubleOrNull()?.toLong() ?: 0L
fun JsonObject.num(k: String): Double = str(k)?.toDoubleOrNull() ?: 0.0
fun JsonObject.bool(k: String): Boolean = str(k) == "true"
fun JsonObject.arr(k: String): JsonArray = get(k)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray().also { add(k, it) }
fun JsonObject.ids(k: String): List<Long> = arr(k).map { it.asLong }
fun JsonObject.set(k: String, v: Any?): JsonObject = apply { add(k, json(v)) }
fun JsonObject.copy(): JsonObject = deepCopy()

/** A copy without the keys a request may not set. */
fun JsonObject.without(vararg keys: String): JsonObject = deepCopy().apply { keys.forEach { remove(it) } }

/** Copies the body's fields onto [o] (not its id). */
fun JsonObject.merge(from: JsonObject): JsonObject = apply { from.entrySet().filter { it.key != "id" }.forEach { (k, v) -> add(k, v) } }

/** The usual answer envelope (the fields of the app's Response, Res and Base models). */
fun ok(data: Any?, count: Int? = null, hasMore: Boolean = false, message: String = "Success"): JsonObject = obj(
    "status" to true, "statusCode" to "200", "code" to "200", "message" to message, "hasMorePage" to hasMore, "hasMorePages" to hasMore,
    "count" to (count ?: (data as? Collection<*>)?.size ?: 1), "meta" to obj("statusCode" to 200, "message" to message), "data" to data)

/** One page of [items] by the request's page/offset parameters (1-based page, or offset), with the envelope. */
fun Call.page(items: List<Any?>): JsonObject {
    val size = longArg("pageSize", "pagesize", "itemsPerPage", "limit", "perPage", "size")?.toInt()?.takeIf { it > 0 } ?: 20
    val from = longArg("offset", "skip")?.toInt() ?: arg("lastId")?.let { id -> items.indexOfFirst { (it as? JsonObject)?.str("id") == id } + 1 }
        ?: ((longArg("pageIndex", "page", "pageNumber")?.toInt() ?: 1).coerceAtLeast(1) - 1) * size
    val part = items.drop(from).take(size)
    val more = from + part.size < items.size
    return ok(part, items.size, more).set("meta", obj("statusCode" to 200, "message" to "Success", "hasNextPage" to more, "pageIndex" to from / size + 1, "pageSize" to size))
}

/**
 * A moment in the form the app's date parsers read the server's dates: ISO-8601 in UTC to the millisecond,
 * "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" (Instant.toString gives up to nine fraction digits, which those parsers take as milliseconds).
 */
fun iso(i: java.time.Instant): String = ISO_MILLIS.format(i)
private val ISO_MILLIS = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC)

fun Call.now(): String = iso(java.time.Instant.now())

private fun String.isVar() = startsWith("{") || startsWith(":")
