// Part of the stand-in backend for local runs and tests (not the real server): the core.
//
// How to use it
//   val server = StubServer()                    // seeds StubSeed's school, teacher, parent and students
//   val address = server.start()                 // port 0 = ephemeral, host 127.0.0.1
//   System.setProperty("ming.api.url", server.baseUrl)   // "http://127.0.0.1:PORT/"
//   ... server.state.sms.lastCode(phone) ... server.stop()
//   From a shell: java -cp <classes>:gson.jar:kotlin-stdlib.jar com.callaria.mingtongxue.stub.StubServerKt [port]
//
// How to add routes (one file per area, e.g. SchoolNoticeRoutes.kt)
//   fun StubServer.schoolNoticeRoutes() {
//       get("app/schoolNotice/queryById") { c -> ok(detailOf(c.q("id"))) }           // Bearer auth (default)
//       post("app/appLogin", Auth.NONE) { c -> ... }                                 // no auth
//       get("xm/prize/student/List/{studentId}") { c -> ok(c.path("studentId")) }   // path variable
//   }
//   and add `StubServer::schoolNoticeRoutes` to ROUTE_GROUPS below.
//   Paths are written as in ApiService (no leading slash). Methods: get, post, put, delete.
//   Auth.BEARER reads "Authorization: Bearer <token>", Auth.APP_TOKEN the header "APP_TOKEN: <token>";
//   a missing or unknown token answers {code:401,msg}. Auth.VISITOR is Bearer auth that also serves a
//   request with no token, as the server serves a visitor (a route the app calls before anyone signs in).
//   Handlers run one at a time under the State's lock (synchronized(state)); a test that reads or changes
//   the state while the server runs takes it too.
//
// Inside a handler (c: Call)
//   c.user                 the signed-in User (routes with auth)
//   c.state                the State (users, children, classes, notices...; see State.kt)
//   c.query("x"), c.q("x") query param, nullable / required (400 when missing); c.qInt("x", default)
//   c.path("studentId")    path variable
//   c.json()               body as JsonObject; read with .str("k"), .int("k"), .bool("k"), .obj("k"), .arr("k"), .req("k")
//   c.jsonArray()          body as JsonArray; c.body(Foo::class.java) body through Gson
//   c.header("X"), c.baseUrl ("http://host:port/" as the client addressed it)
// Answers (return one)
//   ok(data, msg)          {code:200,msg,data}
//   page(c, items) { map } flat page {code,msg,total,current,pages,size,rows}, paged by pageNum/pageSize (or current/size)
//   fail(code, msg)        {code,msg}; or throw ApiError(code, msg); need(cond, msg, code) and x.orFail(msg) throw it
//   html(text)             text/html page
// JSON views shared by all areas (user, child, member...) are in Views.kt.
//
// State (State.kt): users, tokens, schools/grades/classes, teachers and their classes (type 1 = lord),
// children (the school roster; a bound child has a guardian Member and members), system notices.
// Helpers: childFor(user, idOrStudentId) / lordChild(...) (403 otherwise), childrenOf(user), teacherOf(user),
// notify(userId, type, title, content, detailId, child) for the message centre, newId(prefix), nowText().
// An area keeps its own data in its own class: `val State.leaves get() = part { LeaveState() }`.
// Home badges (getNoticeNumV2) and red points count unread system notices by type (state.inbox.counterTypes,
// redPointTypes); an area may add computed counts (inbox.extraCounts, added on top) or give a red-point
// type its own counter (inbox.redPointCounters[type], used instead). The SMS outbox is state.sms, the object
// storage state.objects, points and tasks state.growth (addPoints, complete, addDynamic for trends).
package com.callaria.mingtongxue.stub

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Route groups registered on every server; add yours here. */
val ROUTE_GROUPS: List<StubServer.() -> Unit> = listOf(
    StubServer::accountRoutes,
    StubServer::childRoutes,
    StubServer::contentRoutes,
    StubServer::noticeRoutes,
    StubServer::growthRoutes,
    StubServer::deviceRoutes,
    StubServer::vipRoutes,
    StubServer::homeSchoolRoutes,
    StubServer::stubRoutes,
)

val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

enum class Auth { NONE, BEARER, APP_TOKEN, VISITOR }

class ApiError(val code: Int, message: String) : RuntimeException(message)

sealed class Reply {
    class Json(val body: Any?) : Reply()
    class Html(val text: String) : Reply()
    class Raw(val status: Int, val contentType: String, val bytes: ByteArray, val headers: Map<String, String> = emptyMap()) : Reply()
}

fun ok(data: Any? = null, msg: String = "操作成功"): Reply = Reply.Json(linkedMapOf("code" to 200, "msg" to msg, "data" to data))

fun fail(code: Int, msg: String): Reply = Reply.Json(linkedMapOf("code" to code, "msg" to msg))

fun html(text: String): Reply = Reply.Html(text)

fun <T> page(c: Call, items: List<T>, map: (T) -> Any?): Reply {
    val num = (c.query("pageNum") ?: c.query("current"))?.toIntOrNull()?.coerceAtLeast(1) ?: 1
    val size = (c.query("pageSize") ?: c.query("size"))?.toIntOrNull()?.takeIf { it > 0 } ?: 10
    val rows = items.drop((num - 1) * size).take(size).map(map)
    return Reply.Json(linkedMapOf("code" to 200, "msg" to "查询成功", "total" to items.size, "current" to num,
        "pages" to (items.size + size - 1) / size, "size" to size, "rows" to rows))
}

fun need(cond: Boolean, msg: String, code: Int = 400) {
    if (!cond) throw ApiError(code, msg)
}

fun <T> T?.orFail(msg: String, code: Int = 404): T = this ?: throw ApiError(code, msg)

fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }
    ?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

fun JsonObject.req(name: String): String = str(name)?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "缺少参数$name")

fun JsonObject.int(name: String): Int? = str(name)?.toDoubleOrNull()?.toInt()

fun JsonObject.bool(name: String): Boolean? = str(name)?.let { it == "true" || it == "1" }

fun JsonObject.obj(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject

fun JsonObject.arr(name: String): JsonArray? = get(name)?.takeIf { it.isJsonArray }?.asJsonArray

class Call(val server: StubServer, val exchange: HttpExchange, val path: String, private val vars: Map<String, String>, val rawBody: ByteArray) {
    val state: State get() = server.state
    val method: String get() = exchange.requestMethod
    private var signedIn: User? = null
    var user: User
        get() = signedIn ?: throw ApiError(401, "请先登录")
        internal set(value) { signedIn = value }
    private val params: Map<String, String> by lazy { parseQuery(exchange.requestURI.rawQuery) }

    fun query(name: String): String? = params[name]
    fun q(name: String): String = params[name]?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "缺少参数$name")
    fun qInt(name: String, default: Int): Int = params[name]?.toIntOrNull() ?: default
    fun path(name: String): String = vars[name] ?: throw ApiError(400, "缺少参数$name")
    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
    val bodyText: String get() = String(rawBody, Charsets.UTF_8)
    fun jsonElement(): JsonElement = try {
        JsonParser.parseString(bodyText.ifBlank { "null" })
    } catch (e: JsonSyntaxException) {
        throw ApiError(400, "请求格式错误")
    }
    fun json(): JsonObject = jsonElement().takeIf { it.isJsonObject }?.asJsonObject ?: throw ApiError(400, "请求体应为JSON对象")
    fun jsonArray(): JsonArray = jsonElement().takeIf { it.isJsonArray }?.asJsonArray ?: throw ApiError(400, "请求体应为JSON数组")
    fun <T> body(cls: Class<T>): T = gson.fromJson(bodyText, cls) ?: throw ApiError(400, "缺少请求体")
    val baseUrl: String get() = "http://${header("Host") ?: server.hostPort}/"
}

fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
    val i = it.indexOf('=')
    val k = if (i < 0) it else it.substring(0, i)
    val v = if (i < 0) "" else it.substring(i + 1)
    URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
}

class StubServer(val state: State = State()) {
    private class Route(val method: String, val parts: List<String>, val auth: Auth, val handler: (Call) -> Reply)

    private val exact = HashMap<String, Route>()
    private val templates = ArrayList<Route>()
    private var http: HttpServer? = null
    private var pool: ExecutorService? = null
    var verbose = false
    var hostPort = "127.0.0.1:0"
        private set

    /** "http://127.0.0.1:PORT/" once started. */
    val baseUrl: String get() = "http://$hostPort/"

    init {
        ROUTE_GROUPS.forEach { it(this) }
    }

    fun get(path: String, auth: Auth = Auth.BEARER, handler: (Call) -> Reply) = route("GET", path, auth, handler)
    fun post(path: String, auth: Auth = Auth.BEARER, handler: (Call) -> Reply) = route("POST", path, auth, handler)
    fun put(path: String, auth: Auth = Auth.BEARER, handler: (Call) -> Reply) = route("PUT", path, auth, handler)
    fun delete(path: String, auth: Auth = Auth.BEARER, handler: (Call) -> Reply) = route("DELETE", path, auth, handler)

    fun route(method: String, path: String, auth: Auth, handler: (Call) -> Reply) {
        val r = Route(method, path.trim('/').split('/'), auth, handler)
        if (path.contains('{')) templates += r else exact["$method ${path.trim('/')}"] = r
    }

    private fun find(method: String, path: String): Pair<Route, Map<String, String>>? {
        exact["$method $path"]?.let { return it to emptyMap() }
        val segs = path.split('/')
        for (r in templates) {
            if (r.method != method || r.parts.size != segs.size) continue
            val vars = HashMap<String, String>()
            val hit = r.parts.indices.all { i ->
                val p = r.parts[i]
                if (p.startsWith("{")) { vars[p.trim('{', '}')] = segs[i]; true } else p == segs[i]
            }
            if (hit) return r to vars
        }
        return null
    }

    fun start(port: Int = 0, host: String = "127.0.0.1"): InetSocketAddress {
        val server = HttpServer.create(InetSocketAddress(host, port), 0)
        pool = Executors.newFixedThreadPool(4).also { server.executor = it }
        server.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        server.start()
        http = server
        hostPort = "${server.address.hostString}:${server.address.port}"
        return server.address
    }

    fun stop() {
        http?.stop(0)
        pool?.shutdownNow()
        http = null
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        val body = ex.requestBody.readBytes()
        val found = find(ex.requestMethod, path)
        val reply = synchronized(state) {
            if (found == null) state.objects.serve(ex, path, body)
            else answer(Call(this, ex, path, found.second, body), found.first)
        }
        if (verbose) println("${ex.requestMethod} /$path -> ${describe(reply)}")
        send(ex, reply)
    }

    private fun answer(c: Call, route: Route): Reply = try {
        if (route.auth != Auth.NONE) {
            val token = if (route.auth == Auth.APP_TOKEN) c.header("APP_TOKEN")?.trim()
            else c.header("Authorization")?.removePrefix("Bearer")?.trim()
            if (route.auth != Auth.VISITOR || !token.isNullOrEmpty())
                c.user = state.userByToken(token) ?: throw ApiError(401, "登录已失效，请重新登录")
        }
        route.handler(c)
    } catch (e: ApiError) {
        fail(e.code, e.message ?: "")
    } catch (e: Exception) {
        if (verbose) e.printStackTrace()
        fail(500, "服务器错误: $e")
    }

    private fun describe(r: Reply): String = when (r) {
        is Reply.Json -> ((r.body as? Map<*, *>)?.get("code") ?: "json").toString()
        is Reply.Html -> "html"
        is Reply.Raw -> r.status.toString()
    }

    private fun send(ex: HttpExchange, r: Reply) {
        val (status, type, bytes) = when (r) {
            is Reply.Json -> Triple(200, "application/json; charset=utf-8", gson.toJson(r.body).toByteArray())
            is Reply.Html -> Triple(200, "text/html; charset=utf-8", r.text.toByteArray())
            is Reply.Raw -> Triple(r.status, r.contentType, r.bytes)
        }
        ex.responseHeaders.add("Content-Type", type)
        // no kept-alive connections: a client's pooled one can go stale between tests (EOF on reuse)
        ex.responseHeaders.add("Connection", "close")
        if (r is Reply.Raw) r.headers.forEach { (k, v) -> if (k.startsWith("x-oss-")) ex.responseHeaders.putAsWritten(k, v) else ex.responseHeaders.add(k, v) }
        val head = ex.requestMethod == "HEAD"
        if (head) ex.responseHeaders.add("Content-Length", bytes.size.toString())
        ex.sendResponseHeaders(status, if (head || bytes.isEmpty()) -1 else bytes.size.toLong())
        if (!head && bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }
}

/**
 * OSS sends its x-oss-* headers in lower case and the OSS SDK looks them up so, case-sensitively;
 * the JDK server would write them capitalised, so they go into its header map as written (the JVM
 * opens jdk.httpserver's com.sun.net.httpserver for this: surefire's argLine, .mvn/jvm.config).
 */
@Suppress("UNCHECKED_CAST")
private fun Headers.putAsWritten(name: String, value: String) {
    val map = Headers::class.java.getDeclaredField("map").apply { isAccessible = true }.get(this) as MutableMap<String, List<String>>
    map[name] = listOf(value)
}

/** Stand-in tools that are not app routes: the SMS outbox for a person with curl. */
fun StubServer.stubRoutes() {
    get("_stub/sms", Auth.NONE) { c ->
        val phone = c.query("phone")
        ok(state.sms.sent.filter { phone == null || it.phone == phone }.map {
            linkedMapOf("phone" to it.phone, "purpose" to it.purpose, "code" to it.code, "time" to it.time)
        })
    }
}

fun main(args: Array<String>) {
    val server = StubServer()
    server.verbose = true
    server.state.sms.echo = true
    server.start(args.firstOrNull()?.toIntOrNull() ?: 0)
    println("stub backend listening on ${server.baseUrl}")
    println("teacher ${StubSeed.TEACHER_PHONE}/${StubSeed.TEACHER_PASSWORD}, parent ${StubSeed.PARENT_PHONE}/${StubSeed.PARENT_PASSWORD}")
}
