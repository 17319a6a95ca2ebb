/*
 * Stand-in for the race-area sync server (an AWS AppSync GraphQL API, which can't be had here), for
 * tests and local runs. One local TLS port serves, from in-memory storage:
 *  - GET /config: the JSON that SyncClient.autoconfigured reads ({"graphql":{"url","region","api_key"}});
 *  - POST /graphql: the app's queries and mutations, run by graphql-java over SCHEMA (Schema.kt);
 *  - a websocket on /graphql (subprotocol graphql-ws) speaking AppSync's realtime frames, which
 *    pushes onUpdateRaceArea/onDeleteRaceArea after the mutations.
 * The certificate is self-signed and made once per JVM; start() makes this JVM trust it
 * (javax.net.ssl.trustStore) and points SyncClient.autoconfigured at the server (CONFIG_PROPERTY).
 * Started on its own (main), it prints the -D options that point another JVM at it.
 */
package info.zenlezo.stubs.sync

import graphql.ExecutionInput
import graphql.GraphQL
import graphql.GraphQLContext
import graphql.execution.AsyncExecutionStrategy
import graphql.execution.CoercedVariables
import graphql.language.Value
import graphql.schema.Coercing
import graphql.schema.DataFetchingEnvironment
import graphql.schema.GraphQLScalarType
import graphql.schema.idl.RuntimeWiring
import graphql.schema.idl.SchemaGenerator
import graphql.schema.idl.SchemaParser
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.Closeable
import java.io.File
import java.security.KeyStore
import java.time.Instant
import java.util.Base64
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** The system property that SyncClient.autoconfigured reads its configuration URL from. */
const val CONFIG_PROPERTY = "sync.config.url"

class SyncServer(private val apiKey: String = "stand-in-api-key") : Closeable {
    private val server = MockWebServer()
    private val areas = LinkedHashMap<String, MutableMap<String, Any?>>()

    /** Joined racers by their token: {areaId, boat}. */
    private val racers = HashMap<String, Map<String, Any?>>()
    private val subscriptions = CopyOnWriteArrayList<Subscription>()

    private class Subscription(val id: String, val socket: WebSocket, val request: Map<String, Any?>)

    /** What a mutation tells the subscriptions: the field that pushes it, the area and the payload. */
    private class Published(val field: String, val areaId: Any?, val payload: Any?)

    val configUrl: String get() = server.url("/config").toString()

    /** The subscriptions that are started now on the websocket. */
    val subscriptionCount: Int get() = subscriptions.size

    fun start(port: Int = 0): SyncServer {
        server.useHttps(serverCertificates.sslSocketFactory(), false)
        server.protocols = listOf(Protocol.HTTP_1_1)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = serve(request)
        }
        server.start(port)
        System.setProperty(CONFIG_PROPERTY, configUrl)
        return this
    }

    override fun close() = server.shutdown()

    private fun serve(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath
        return when {
            request.getHeader("Upgrade") == "websocket" && path == "/graphql" -> upgrade(request)
            request.method == "GET" && path == "/config" -> json(
                mapOf("graphql" to mapOf("url" to server.url("/graphql").toString(), "region" to "local", "api_key" to apiKey))
            )
            request.method == "POST" && path == "/graphql" ->
                if (request.getHeader("x-api-key") != apiKey) json(error("UnauthorizedException"), 401)
                else json(execute(map(parse(request.body.readUtf8())), request.getHeader("x-race-token")))
            else -> MockResponse().setResponseCode(404)
        }
    }

    private val graphQL = GraphQL.newGraphQL(
        SchemaGenerator().makeExecutableSchema(SchemaParser().parse(SCHEMA), wiring())
    ).subscriptionExecutionStrategy(AsyncExecutionStrategy()).build()

    /** Runs one GraphQL request; root is what a subscription is run against. */
    @Synchronized
    private fun execute(request: Map<String, Any?>, token: String?, root: Published? = null): Map<String, Any?> =
        graphQL.execute(
            ExecutionInput.newExecutionInput(request["query"] as String)
                .operationName(request["operationName"] as String?)
                .variables(map(request["variables"] ?: emptyMap<String, Any?>()))
                .graphQLContext { context -> token?.let { context.put("token", it) } }
                .root(root)
                .build()
        ).toSpecification()

    private fun wiring() = RuntimeWiring.newRuntimeWiring()
        .scalar(passThrough("AWSDateTime"))
        .scalar(passThrough("AWSTimestamp"))
        .type("Query") { type ->
            type.dataFetcher("getRaceArea") { e -> areas[e.arg("id")]?.let { view(it, e.token) } }
                .dataFetcher("listRaceAreas") { e -> list(e.arg("filter"), e.arg("limit"), e.arg("nextToken")) }
        }
        .type("Mutation") { type ->
            type.dataFetcher("createRaceArea") { e -> create(e.arg("input")) }
                .dataFetcher("updateRaceArea") { e -> update(e.arg("input"), e.token) }
                .dataFetcher("deleteRaceArea") { e -> delete(e.arg("id"), e.token) }
                .dataFetcher("joinRaceArea") { e -> join(e.arg("areaId"), e.arg("boatClass"), e.arg("sailNumber")) }
                .dataFetcher("leaveRaceArea") { e -> leave(e.arg("areaId"), e.token) }
        }
        .type("Subscription") { type ->
            for (field in listOf("onUpdateRaceArea", "onDeleteRaceArea")) {
                type.dataFetcher(field) { e ->
                    e.getRoot<Published?>()?.takeIf { it.field == field && it.areaId == e.arg<Any?>("id") }?.payload
                }
            }
            type
        }
        .build()

    private val DataFetchingEnvironment.token: String? get() = graphQlContext.get("token")

    @Suppress("UNCHECKED_CAST")
    private fun <T> DataFetchingEnvironment.arg(name: String) = getArgument<T>(name) as T

    private fun create(input: Map<String, Any?>): Map<String, Any?> {
        val id = UUID.randomUUID().toString()
        val now = Instant.now().epochSecond
        val tokens = ROLES.keys.associateWith { UUID.randomUUID().toString() }
        val area = (input + mapOf("id" to id, "created" to now, "updated" to now, "tokens" to tokens)).toMutableMap()
        areas[id] = area
        return view(area, tokens["owner"])
    }

    private fun update(input: Map<String, Any?>, token: String?): Map<String, Any?> {
        val area = areas[input["id"]] ?: throw IllegalArgumentException("No race area ${input["id"]}")
        if (role(area, token) != "Owner" && role(area, token) != "Copilot") throw IllegalAccessException("Not allowed to update this race area")
        area.putAll(input - "id")
        area["updated"] = Instant.now().epochSecond
        publish(Published("onUpdateRaceArea", area["id"], view(area, null)))
        return view(area, token)
    }

    private fun delete(id: String, token: String?): Map<String, Any?>? {
        val area = areas[id] ?: return null
        if (role(area, token) != "Owner") throw IllegalAccessException("Not allowed to delete this race area")
        areas.remove(id)
        racers.values.removeIf { it["areaId"] == id }
        publish(Published("onDeleteRaceArea", id, view(area, null)))
        return view(area, token)
    }

    private fun join(areaId: String, boatClass: String, sailNumber: String): Map<String, Any?> {
        if (areaId !in areas) throw IllegalArgumentException("No race area $areaId")
        val token = UUID.randomUUID().toString()
        val racer = mapOf("areaId" to areaId, "boat" to mapOf("boatClass" to boatClass, "sailNumber" to sailNumber))
        racers[token] = racer
        return racer + ("token" to token)
    }

    /** The racer whose token is given leaves; null when that token joined no such area. */
    private fun leave(areaId: String, token: String?): Map<String, Any?>? {
        val racer = racers[token]?.takeIf { it["areaId"] == areaId } ?: return null
        racers.remove(token)
        return racer
    }

    private fun list(filter: Map<String, Any?>?, limit: Int?, nextToken: String?): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val box = (filter?.get("location") as Map<String, Any?>?)?.get("in") as Map<String, Map<String, Double>>?
        val found = areas.values.filter { box == null || inside(it["location"] as Map<*, *>, box) }
        val from = nextToken?.toInt() ?: 0
        val to = limit?.let { minOf(from + it, found.size) } ?: found.size
        return mapOf("items" to found.subList(from, to).map { view(it, null) }, "nextToken" to if (to < found.size) "$to" else null)
    }

    /** A box whose south-west corner lies east of its north-east one spans the 180° meridian. */
    private fun inside(location: Map<*, *>, box: Map<String, Map<String, Double>>): Boolean {
        val lat = (location["lat"] as Number).toDouble()
        val lon = (location["lon"] as Number).toDouble()
        val sw = box.getValue("sw")
        val ne = box.getValue("ne")
        val west = sw.getValue("longitude")
        val east = ne.getValue("longitude")
        return lat in sw.getValue("latitude")..ne.getValue("latitude") &&
            if (west <= east) lon in west..east else lon >= west || lon <= east
    }

    /** The role that a token gives in an area: one of the area's six tokens, or a joined racer's. */
    private fun role(area: Map<String, Any?>, token: String?): String? {
        if (token == null) return null
        val tokens = area["tokens"] as Map<*, *>
        return ROLES.entries.firstOrNull { tokens[it.key] == token }?.value
            ?: "Sailor".takeIf { racers[token]?.get("areaId") == area["id"] }
    }

    /** The area as the holder of token sees it: its role, and the tokens for the owner only. */
    private fun view(area: Map<String, Any?>, token: String?): Map<String, Any?> {
        val role = role(area, token)
        return area + mapOf("role" to role, "tokens" to area["tokens"].takeIf { role == "Owner" })
    }

    /** Sends a mutation's result to each started subscription whose field and area it matches. */
    private fun publish(published: Published) {
        for (subscription in subscriptions) {
            val result = execute(subscription.request, null, published)
            if ((result["data"] as Map<*, *>?)?.values?.any { it != null } == true) {
                subscription.socket.send(text(mapOf("type" to "data", "id" to subscription.id, "payload" to result)))
            }
        }
    }

    /** AppSync's realtime protocol: the key comes in the header parameter, each start carries its request as text. */
    private fun upgrade(request: RecordedRequest): MockResponse {
        val header = request.requestUrl?.queryParameter("header")?.let { map(parse(String(Base64.getDecoder().decode(it)))) }
        if (header?.get("x-api-key") != apiKey) return json(error("UnauthorizedException"), 401)
        return MockResponse().addHeader("Sec-WebSocket-Protocol", "graphql-ws").withWebSocketUpgrade(object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                val message = map(parse(text))
                val id = message["id"]
                when (message["type"]) {
                    "connection_init" -> {
                        webSocket.send(text(mapOf("type" to "connection_ack", "payload" to mapOf("connectionTimeoutMs" to 300000))))
                        // Sends a single keep-alive right after the ack and none later, unlike
                        // AppSync, which keeps sending ka messages for as long as the connection
                        // stays open.
                        webSocket.send(text(mapOf("type" to "ka")))
                    }
                    "start" -> {
                        val data = map(message["payload"])["data"] as String
                        subscriptions += Subscription(id as String, webSocket, map(parse(data)))
                        webSocket.send(text(mapOf("type" to "start_ack", "id" to id)))
                    }
                    "stop" -> {
                        subscriptions.removeIf { it.socket == webSocket && it.id == id }
                        webSocket.send(text(mapOf("type" to "complete", "id" to id)))
                    }
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                subscriptions.removeIf { it.socket == webSocket }
                webSocket.close(code, null)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                subscriptions.removeIf { it.socket == webSocket }
            }
        })
    }

    private fun error(message: String) = mapOf("errors" to listOf(mapOf("message" to message)))

    private fun json(body: Any?, code: Int = 200) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(text(body))

    companion object {
        /** Token field by the role it gives. */
        private val ROLES = mapOf(
            "owner" to "Owner", "copilot" to "Copilot", "mark" to "Mark", "finish" to "Finish",
            "competitor" to "Sailor", "spectator" to "Spectator",
        )

        private val serverCertificates: HandshakeCertificates by lazy {
            val certificate = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()
            val trustStore = File.createTempFile("sync-stand-in", ".p12").apply { deleteOnExit() }
            trustStore.outputStream().use {
                KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("sync", certificate.certificate) }
                    .store(it, "stand-in".toCharArray())
            }
            System.setProperty("javax.net.ssl.trustStore", trustStore.path)
            System.setProperty("javax.net.ssl.trustStorePassword", "stand-in")
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            HandshakeCertificates.Builder().heldCertificate(certificate).build()
        }

        /** AWSDateTime (ISO-8601 text) and AWSTimestamp (epoch seconds) are stored and answered as sent. */
        private fun passThrough(name: String) = GraphQLScalarType.newScalar().name(name).coercing(object : Coercing<Any, Any> {
            // These coercings accept any value as it is and refuse inline literals, unlike
            // AppSync, which accepts both scalars as literals and rejects an AWSDateTime that is
            // not ISO-8601 text or an AWSTimestamp that is not a whole number.
            override fun serialize(value: Any, context: GraphQLContext, locale: Locale) = value
            override fun parseValue(input: Any, context: GraphQLContext, locale: Locale) = input
            override fun parseLiteral(input: Value<*>, variables: CoercedVariables, context: GraphQLContext, locale: Locale) =
                throw UnsupportedOperationException("The app sends $name values as variables")
        }).build()

        @Suppress("UNCHECKED_CAST")
        private fun map(value: Any?) = value as Map<String, Any?>

        private fun parse(text: String): Any? = plain(Json.parseToJsonElement(text))

        private fun plain(element: JsonElement): Any? = when (element) {
            is JsonObject -> element.mapValues { plain(it.value) }
            is JsonArray -> element.map { plain(it) }
            JsonNull -> null
            is JsonPrimitive -> if (element.isString) element.content else element.booleanOrNull ?: element.longOrNull ?: element.content.toDouble()
        }

        private fun text(value: Any?): String = element(value).toString()

        private fun element(value: Any?): JsonElement = when (value) {
            null -> JsonNull
            is Map<*, *> -> JsonObject(value.entries.associate { "${it.key}" to element(it.value) })
            is Iterable<*> -> JsonArray(value.map { element(it) })
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            else -> JsonPrimitive(value.toString())
        }
    }
}

/** Starts the stand-in on the port given (or any free one) and says how to point the app at it. */
fun main(args: Array<String>) {
    val server = SyncServer().start(args.firstOrNull()?.toInt() ?: 0)
    println("Sync stand-in running: -D$CONFIG_PROPERTY=${server.configUrl}")
    println("  -Djavax.net.ssl.trustStore=${System.getProperty("javax.net.ssl.trustStore")} -Djavax.net.ssl.trustStorePassword=stand-in -Djavax.net.ssl.trustStoreType=PKCS12")
    Thread.currentThread().join()
}
