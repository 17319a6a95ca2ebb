/*
 * Wraps a GraphQL API that is reached over HTTP for queries and mutations and over a websocket for
 * subscriptions. It turns the app's race-area model into generated input types, and turns returned
 * fragments back into model objects. A client is normally built through autoconfigured, which
 * downloads and decodes the connection configuration first. Every request then goes through mutate
 * or query, which attach an optional race token, raise server errors as AppsyncErrors and return
 * the payload for the public methods to map. Subscriptions run as background jobs in a map keyed
 * by area id, and all of them share one attempt counter. Starter state travels as gzipped JSON
 * text, and start events are reduced to flag lists and one sound string.
 */
package info.zenlezo.starterkit.synchronization

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import com.apollographql.apollo3.network.ws.AppSyncWsProtocol

import info.zenlezo.starterkit.Starter
import info.zenlezo.starterkit.actions.FlagsAction
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.common.Color
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.events.AStartEventKey
import info.zenlezo.starterkit.events.AStartKey
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.events.StartStatus
import info.zenlezo.starterkit.general.JSONHelper
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.TimeZone
import info.zenlezo.starterkit.glue.gzip
import info.zenlezo.starterkit.glue.ungzip
import info.zenlezo.starterkit.sequence.StartEventNotifications
import info.zenlezo.starterkit.sequence.StartState
import info.zenlezo.starterkit.settings.RaceMode
import info.zenlezo.starterkit.synchronization.apollo.CreateRaceAreaMutation
import info.zenlezo.starterkit.synchronization.apollo.DeleteRaceAreaMutation
import info.zenlezo.starterkit.synchronization.apollo.GetRaceAreaQuery
import info.zenlezo.starterkit.synchronization.apollo.JoinRaceAreaMutation
import info.zenlezo.starterkit.synchronization.apollo.LeaveRaceAreaMutation
import info.zenlezo.starterkit.synchronization.apollo.ListRaceAreasQuery
import info.zenlezo.starterkit.synchronization.apollo.OnDeleteRaceAreaSubscription
import info.zenlezo.starterkit.synchronization.apollo.OnUpdateRaceAreaSubscription
import info.zenlezo.starterkit.synchronization.apollo.TimeQuery
import info.zenlezo.starterkit.synchronization.apollo.UpdateFinishesMutation
import info.zenlezo.starterkit.synchronization.apollo.UpdateMarkRoundingsMutation
import info.zenlezo.starterkit.synchronization.apollo.UpdateRaceAreaMutation
import info.zenlezo.starterkit.synchronization.apollo.UpdateStartsMutation
import info.zenlezo.starterkit.synchronization.apollo.fragment.Boat as BoatComplete
import info.zenlezo.starterkit.synchronization.apollo.fragment.BoatClass as BoatClassComplete
import info.zenlezo.starterkit.synchronization.apollo.fragment.BoatTime as BoatTimeComplete
import info.zenlezo.starterkit.synchronization.apollo.fragment.Event as EventComplete
import info.zenlezo.starterkit.synchronization.apollo.fragment.Flag as FlagComplete
import info.zenlezo.starterkit.synchronization.apollo.fragment.Location as LocationComplete
import info.zenlezo.starterkit.synchronization.apollo.fragment.Race as RaceComplete
import info.zenlezo.starterkit.synchronization.apollo.fragment.RaceAreaComplete
import info.zenlezo.starterkit.synchronization.apollo.fragment.RaceAreaTokensComplete
import info.zenlezo.starterkit.synchronization.apollo.type.BoatClassInput
import info.zenlezo.starterkit.synchronization.apollo.type.BoatInput
import info.zenlezo.starterkit.synchronization.apollo.type.BoatTimeInput
import info.zenlezo.starterkit.synchronization.apollo.type.CoordinatesBoundingBoxInput
import info.zenlezo.starterkit.synchronization.apollo.type.CoordinatesFilterInput
import info.zenlezo.starterkit.synchronization.apollo.type.CoordinatesInput
import info.zenlezo.starterkit.synchronization.apollo.type.CreateRaceAreaInput
import info.zenlezo.starterkit.synchronization.apollo.type.EventInput
import info.zenlezo.starterkit.synchronization.apollo.type.FlagBackgroundCombination
import info.zenlezo.starterkit.synchronization.apollo.type.FlagInput
import info.zenlezo.starterkit.synchronization.apollo.type.LocationInput
import info.zenlezo.starterkit.synchronization.apollo.type.MarkTimesInput
import info.zenlezo.starterkit.synchronization.apollo.type.RaceAreaConfigurationInput
import info.zenlezo.starterkit.synchronization.apollo.type.RaceAreaFilterInput
import info.zenlezo.starterkit.synchronization.apollo.type.RaceAreaStatus
import info.zenlezo.starterkit.synchronization.apollo.type.RaceInput
import info.zenlezo.starterkit.synchronization.apollo.type.RaceStatus
import info.zenlezo.starterkit.synchronization.apollo.type.StringFilterInput
import info.zenlezo.starterkit.synchronization.apollo.type.UpdateRaceAreaInput

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.Url

import java.io.IOException

import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Holds one Apollo client set up for both transports, plus the table of live area subscriptions.
 * Subscription jobs are launched in GlobalScope, so they last until they are cancelled through
 * this class.
 */
class SyncClient(
    private val configuration: Configuration
) : Logging {

    // websocket endpoint of the same AppSync API
    private val realtimeUrl = URLBuilder(configuration.graphql.url).run {
        // The websocket URL is derived from the GraphQL HTTP URL: the scheme is forced to HTTPS
        // here, and the host is rewritten on the next line.
        protocol = URLProtocol.HTTPS
        // A host containing ".appsync-api." gets ".appsync-realtime-api." in that place; a host
        // without that piece passes through unchanged.
        host = host.replace(".appsync-api.", ".appsync-realtime-api.")
        build()
    }

    /**
     * HTTP requests get the API key as a header through the interceptor. Both websocket settings
     * get a map holding the original HTTP host, not the realtime host, together with the same key.
     */
    private var client = ApolloClient.Builder()
        .serverUrl(configuration.graphql.url)
        .addInterceptor(AuthorizationInterceptor(configuration.graphql))
        .webSocketServerUrl(
            AppSyncWsProtocol.buildUrl(
                "$realtimeUrl",
                mapOf(
                    "host" to Url(configuration.graphql.url).host,
                    "x-api-key" to configuration.graphql.apiKey,
                )
            )
        )
        .wsProtocol(
            AppSyncWsProtocol.Factory(
                mapOf(
                    "host" to Url(configuration.graphql.url).host,
                    "x-api-key" to configuration.graphql.apiKey,
                )
            )
        )
        .build()

    /**
     * Maps an area id to its running subscription job. subscribeToRaceArea replaces the entry for
     * an id and the unsubscribe methods remove entries, so at most one job per id is kept.
     */
    private var raceAreaSubscriptions = mutableMapOf<String, RaceAreaSubscription>()

    /**
     * Counter shared by every subscription of this client. Any response from any subscription sets
     * it back to 1, and each caught network failure raises it by one.
     */
    private var attempt = 1

    /**
     * Adds the API key as an x-api-key header by building a new request from the incoming one. It
     * returns the response flow of the rest of the chain untouched.
     */
    private class AuthorizationInterceptor(val configuration: GraphQLConfiguration) : ApolloInterceptor {
        override fun <D : Operation.Data> intercept(
            request: ApolloRequest<D>,
            chain: ApolloInterceptorChain
        ): Flow<ApolloResponse<D>> {
            return chain.proceed(
                request.newBuilder()
                    .addHttpHeader("x-api-key", configuration.apiKey)
                    .build()
            )
        }
    }

    /**
     * Shape of the JSON served by the configuration server, decoded in autoconfigured.
     */
    @Serializable
    data class Configuration(
        val graphql: GraphQLConfiguration,
    )

    /**
     * The key is read from the JSON name api_key, while url and region keep their property names.
     */
    @Serializable
    data class GraphQLConfiguration(
        val url: String,
        val region: String,
        @SerialName("api_key")
        val apiKey: String
    )

    /**
     * The lower-case constant names are used verbatim inside the default configuration URL built
     * by autoconfigured.
     */
    enum class Environment {
        dev, prod;
    }

    /**
     * Extends Throwable directly rather than Exception, so a catch of Exception does not catch it.
     * autoconfigured raises it with the underlying IOException as its cause.
     */
    class IOError : Throwable {
        constructor(message: String, cause: Throwable) : super(message, cause)
    }

    /**
     * Wraps the background job of one area's subscriptions so the map entry can be cancelled with
     * one call.
     */
    private data class RaceAreaSubscription(
        val subscription: Job
    ) {
        /**
         * Cancelling the job also ends both flow collections running inside it, because they run
         * in its child coroutines.
         */
        fun cancel() {
            subscription.cancel()
        }
    }

    companion object : Logging {
        /**
         * Builds a client from configuration fetched over HTTP. The system property
         * sync.config.url, when set, replaces the default address that embeds the environment
         * name.
         */
        @Throws(IOError::class, CancellationException::class)
        suspend fun autoconfigured(
            environment: Environment
        ): SyncClient {
            try {
                val configurationUrl = System.getProperty("sync.config.url")
                    ?: "https://cfg.${environment.name}.sync-config.example"
                // The HTTP client exists only for this one fetch; use closes it after the body has
                // been read as text, and also when the read fails.
                val configResponse = HttpClient {
                    // Allows up to three retries, under the plugin's own retry conditions, before
                    // a failure reaches the catch below.
                    install(HttpRequestRetry) {
                        maxRetries = 3
                    }
                }.use { it.get { url(configurationUrl) }.body<String>() }
                // Decoding failures from kotlinx.serialization are not IOExceptions, so they leave
                // this method as they are rather than as IOError.
                val configuration = JSONHelper().jsonSerializer()
                    .decodeFromString(Configuration.serializer(), configResponse)
                // Prints a copy with the key replaced by asterisks, so the rest of the
                // configuration is shown without the key itself.
                println("Sync Configuration ${configuration.copy(graphql = configuration.graphql.copy(apiKey = "***"))}")

                return SyncClient(
                    configuration = configuration
                )
            } catch (e: IOException) {
                // Only IOException is logged and wrapped here; any other failure propagates
                // unchanged.
                log.error(e, "Configuration Server error")
                throw IOError("Configuration Server communication failure", e)
            }
        }
    }

    /**
     * The message joins the server's error messages with ", ". For two errors with messages A and
     * B it reads "A, B".
     */
    data class AppsyncErrors(
        val errors: List<Error>
    ) : Throwable(errors.joinToString { it.message })

    /**
     * Shared path for the mutations: attach the optional race token, execute, turn a response
     * carrying errors into AppsyncErrors, then return the data. The data may still be null, and
     * callers handle that case.
     */
    private suspend fun <D : Mutation.Data> mutate(
        mutation: Mutation<D>, token: String?
    ) = client
        .mutation<D>(mutation)
        .also {
            // A null token leaves the x-race-token header out entirely instead of sending it
            // empty.
            token?.let { token ->
                it.addHttpHeader("x-race-token", token)
            }
        }
        .execute()
        .throwError()
        .data

    /**
     * Same steps as mutate, applied to queries, so a query given a token also carries the
     * x-race-token header.
     */
    private suspend fun <D : Query.Data> query(
        query: Query<D>, token: String?
    ) = client
        .query<D>(query)
        .also {
            token?.let { token ->
                it.addHttpHeader("x-race-token", token)
            }
        }
        .execute()
        .throwError()
        .data

    /**
     * Sends no race token. Status and mode are mapped by constant name, so a name missing from the
     * generated enum throws IllegalArgumentException before anything is sent.
     */
    @Throws(AppsyncErrors::class, CancellationException::class)
    suspend fun createRaceArea(
        status: StartState,
        timezone: TimeZone,
        state: Starter.State,
        classes: List<BoatClass>,
        club: String,
        name: String,
        flag: Flag,
        mode: RaceMode,
        location: Location,
        races: List<Race>,
        buoyZoneCode: String?,
        requireSpectatorToken: Boolean,
        requireCompetitorToken: Boolean
    ): RaceArea {
        // races is always sent, as an empty list when there are none, because presentIfNotNull
        // leaves out only null; a null buoyZoneCode is left absent.
        val result = mutate(
            CreateRaceAreaMutation(
                raceArea = CreateRaceAreaInput(
                    status = enumValueOf(status.name),
                    timezone = timezone.identifier,
                    state = serializeState(state),
                    classes = classes.map { it.toBoatClassInput() },
                    club = club,
                    name = name,
                    flag = flag.toFlagInput(),
                    mode = enumValueOf(mode.name),
                    location = location.toRaceAreaLocation(),
                    races = Optional.presentIfNotNull(races.map { it.toRaceInput() }),
                    configuration = RaceAreaConfigurationInput(
                        requireSpectatorToken = requireSpectatorToken,
                        requireCompetitorToken = requireCompetitorToken,
                        buoyZoneCode = Optional.presentIfNotNull(buoyZoneCode)
                    )
                )
            ), null
        )
        // A reply with no errors but no data also fails, as an IllegalStateException from error().
        return result?.createRaceArea?.toRaceArea()
            ?: error("Got no result for createRaceArea")
    }

    @Throws(AppsyncErrors::class, CancellationException::class)
    suspend fun updateFinishes(
        areaId: String,
        finishes: List<BoatTime>,
        token: String?
    ): RaceArea {
        // Sends the finish times with the caller's token and returns the area as the server sends
        // it back.
        val result = mutate(
            UpdateFinishesMutation(
                areaId,
                finishes.map { it.toBoatTimeInput() }
            ), token
        )
        return result?.updateFinishes?.toRaceArea()
            ?: error("Got no result for updateFinishes")
    }

    @Throws(AppsyncErrors::class, CancellationException::class)
    suspend fun updateStarts(
        areaId: String,
        starts: List<BoatTime>,
        token: String?
    ): RaceArea {
        // Same pattern as updateFinishes, applied to start times.
        val result = mutate(
            UpdateStartsMutation(
                id = areaId,
                starts = starts.map { it.toBoatTimeInput() }
            ), token
        )
        return result?.updateStarts?.toRaceArea()
            ?: error("Got no result for updateStarts")
    }

    @Throws(AppsyncErrors::class, CancellationException::class)
    suspend fun updateMarkRoundings(
        areaId: String,
        mark: String,
        roundings: List<BoatTime>,
        token: String?
    ): RaceArea {
        // The roundings go into the generated mutation's argument named finishes, together with
        // the mark they belong to.
        val result = mutate(
            UpdateMarkRoundingsMutation(
                id = areaId,
                mark = mark,
                finishes = roundings.map { it.toBoatTimeInput() }
            ), token
        )
        return result?.updateMarkRoundings?.toRaceArea()
            ?: error("Got no result for updateMarkRoundings")
    }

    @Throws(AppsyncErrors::class, CancellationException::class)
    suspend fun time(
        now: ADate,
        iteration: Int
    ): ADate {
        // The local time and the iteration number are sent as query arguments with no token, and
        // only the server time is taken from the reply.
        val result = query(
            TimeQuery(
                now, iteration
            ), null
        )
        return result?.time?.server
            ?: error("Got no result for updateMarkRoundings")
    }

    /**
     * Any non-null error list fails the whole response, even when data came back as well, so
     * callers never receive partial results.
     */
    private fun <D : Operation.Data> ApolloResponse<D>.throwError() =
        if (errors != null) throw AppsyncErrors(errors!!) else this

    /**
     * status must be the name of a RaceAreaStatus constant, or enumValueOf throws
     * IllegalArgumentException before the request is made.
     */
    @Throws(AppsyncErrors::class, CancellationException::class)
    suspend fun updateRaceArea(
        id: String,
        status: String? = null,
        state: Starter.State? = null,
        classes: List<BoatClass>? = null,
        club: String? = null,
        name: String? = null,
        location: Location? = null,
        races: List<Race>? = null,
        events: List<StartEvent>? = null,
        buoyZoneCode: String? = null,
        requireSpectatorToken: Boolean? = null,
        requireCompetitorToken: Boolean? = null,
        token: String?
    ): RaceArea {
        // Each null argument is left absent, so the server gets only the fields to change;
        // configuration is sent when any of its fields is given: a null token flag is then sent as
        // false and a null buoyZoneCode is left absent.
        val result = mutate(
            UpdateRaceAreaMutation(
                UpdateRaceAreaInput(
                    id = id,
                    status = Optional.presentIfNotNull(status?.let { enumValueOf<RaceAreaStatus>(it) }),
                    state = Optional.presentIfNotNull(state?.let { serializeState(it) }),
                    classes = Optional.presentIfNotNull(classes?.map { it.toBoatClassInput() }),
                    club = Optional.presentIfNotNull(club),
                    name = Optional.presentIfNotNull(name),
                    location = Optional.presentIfNotNull(location?.toRaceAreaLocation()),
                    races = Optional.presentIfNotNull(races?.map { it.toRaceInput() }),
                    events = Optional.presentIfNotNull(events?.map { it.toEventInput() }),
                    configuration = Optional.presentIfNotNull(
                        if (requireSpectatorToken != null || requireCompetitorToken != null || buoyZoneCode != null)
                        RaceAreaConfigurationInput(
                            requireSpectatorToken = requireSpectatorToken ?: false,
                            requireCompetitorToken = requireCompetitorToken ?: false,
                            buoyZoneCode = Optional.presentIfNotNull(buoyZoneCode)
                        ) else null
                    )
                )
            ), token
        )
        return result?.updateRaceArea?.toRaceArea()
            ?: error("Got no result for updateRaceArea")
    }

    /**
     * Returns null when the reply carries no deleted area, instead of throwing like the update
     * methods do.
     */
    @Throws(AppsyncErrors::class, CancellationException::class)
    suspend fun deleteRaceArea(
        id: String,
        token: String?
    ): RaceArea? {
        val result = mutate(
            DeleteRaceAreaMutation(id), token
        )
        return result?.deleteRaceArea?.toRaceArea()
    }

    @Throws(AppsyncErrors::class, CancellationException::class)
    suspend fun deleteRaceArea(
        area: RaceArea
    ): RaceArea? {
        // Uses the owner token stored on the area. An area whose tokens or owner token are null
        // throws NullPointerException before any request is made.
        return deleteRaceArea(area.id, area.tokens!!.owner!!)
    }

    @Throws(AppsyncErrors::class, CancellationException::class)
    suspend fun getRaceArea(
        id: String,
        token: String?
    ): RaceArea? {
        // Null when the reply carries no area, whereas the update methods throw in that case.
        val result = query(
            GetRaceAreaQuery(id), token
        )
        return result?.getRaceArea?.toRaceArea()
    }

    /**
     * One step of paging. Filter and limit are carried from page to page, nextToken marks where
     * the next page starts, and raceAreas holds only this page's items.
     */
    private data class RaceAreasPage(
        val filter: RaceAreaFilterInput?,
        val nextToken: String?,
        val limit: Int?,
        val raceAreas: List<RaceArea>,
    )

    /**
     * Fetches the page that follows previous and copies filter and limit forward. A missing items
     * list counts as an empty page, but a missing listRaceAreas result throws.
     */
    @Throws(AppsyncErrors::class, CancellationException::class)
    private suspend fun listRaceAreas(
        previous: RaceAreasPage
    ) = query(
        ListRaceAreasQuery(
            filter = Optional.presentIfNotNull(previous.filter),
            limit = Optional.presentIfNotNull(previous.limit),
            nextToken = Optional.presentIfNotNull(previous.nextToken)
        ), null
    )?.listRaceAreas?.let { nextPage ->
        RaceAreasPage(
            filter = previous.filter,
            nextToken = nextPage.nextToken,
            limit = previous.limit,
            raceAreas = (nextPage.items ?: emptyList()).map { it.toRaceArea() }
        )
    } ?: error("Got no result for listRaceAreas")

    /**
     * Each filter argument left null is absent inside the filter, but the filter object itself is
     * always sent, even when every field in it is absent.
     */
    @Throws(AppsyncErrors::class, CancellationException::class)
    suspend fun listAllRaceAreas(
        status: StringFilter? = null,
        classes: StringFilter? = null,
        club: StringFilter? = null,
        name: StringFilter? = null,
        location: CoordinatesFilter? = null
    ): List<RaceArea> {
        val allRaceAreas = mutableListOf<RaceArea>()
        // The first request carries no nextToken and no limit, so the page size is up to the
        // server.
        var page = RaceAreasPage(
            filter = RaceAreaFilterInput(
                status = Optional.presentIfNotNull(status?.toStringFilterInput()),
                classes = Optional.presentIfNotNull(classes?.toStringFilterInput()),
                club = Optional.presentIfNotNull(club?.toStringFilterInput()),
                name = Optional.presentIfNotNull(name?.toStringFilterInput()),
                location = Optional.presentIfNotNull(location?.toCoordinatesFilterInput())
            ),
            nextToken = null,
            limit = null,
            raceAreas = emptyList()
        )
        // A do-while loop sends the first request before nextToken is checked, and stops at the
        // first page whose nextToken is null. Empty pages are passed through: pages of 2, 0 and 3
        // areas, with tokens set on the first two, give a list of 5.
        do {
            page = listRaceAreas(page)
            allRaceAreas.addAll(
                page.raceAreas
            )
        } while (page.nextToken != null)
        return allRaceAreas
    }

    @Throws(AppsyncErrors::class, CancellationException::class)
    suspend fun joinRace(
        areaId: String,
        boatClass: String,
        sailNumber: String
    ): NewRacer {
        // The generated mutation takes area id, sail number and boat class in that order, which
        // differs from this method's parameter order.
        val result = mutate(
            JoinRaceAreaMutation(areaId, sailNumber, boatClass), null
        )
        // The return inside let leaves the method, so only a missing result falls through to
        // error().
        result?.joinRaceArea?.let {
            return NewRacer(
                areaId = it.areaId,
                boat = it.boat.toBoat(),
                token = it.token,
            )
        }
        error("Got no result for joinRace")
    }

    @Throws(AppsyncErrors::class, CancellationException::class)
    suspend fun leaveRace(
        areaId: String,
        token: String?
    ): Boolean {
        // Success means the server echoed the same area id. A null result or a different id gives
        // false, while server errors throw.
        val result = mutate(
            LeaveRaceAreaMutation(areaId), token
        )
        return result?.leaveRaceArea?.areaId == areaId
    }

    /**
     * Runs both the update and the delete subscription for one area inside one background job, so
     * cancelling that job stops both. The callbacks run on that job's coroutines, not on the
     * caller's.
     */
    fun subscribeToRaceArea(
        areaId: String,
        onUpdated: suspend (RaceArea) -> Unit,
        onDeleted: suspend (RaceArea) -> Unit,
        onError: suspend (Throwable, Int) -> Unit
    ) {
        // first we clear if the are was already subscribed
        unsubscribeFromRaceArea(areaId)
        // then we creata a coroutine that performs the subscription for backside
        val subscriptionJob = GlobalScope.launch(ApplicationDispatcher) {
            // Only ApolloNetworkException is caught, so other exceptions never reach onError.
            try {
                // coroutineScope returns only after both the update child and the delete
                // collection below have finished. A failure in either one cancels the other and
                // surfaces here.
                coroutineScope {
                    // Updates are collected in a child coroutine, so the delete subscription below
                    // runs at the same time.
                    launch {
                client
                    .subscription(OnUpdateRaceAreaSubscription(areaId))
                    .toFlow()
                    .collect { response ->
                        attempt = 1
                        // A response without update data still resets the counter but triggers no
                        // callback.
                        response.data?.onUpdateRaceArea?.let { onUpdated(it.toRaceArea()) }
                    }
                    }
                // Collected directly in the scope body, running alongside the update child.
                client
                    .subscription(OnDeleteRaceAreaSubscription(areaId))
                    .toFlow()
                    .collect { response ->
                        attempt = 1
                        response.data?.onDeleteRaceArea?.let { onDeleted(it.toRaceArea()) }
                    }
                }
                // Reached only once both flows have completed without an exception.
                println("Subscribed to area $areaId")
                // reset count of attempts after first successful call
                attempt = 1
            } catch (e: ApolloNetworkException) {
                // For example, a first failure prints attempt 1, raises the counter to 2 and calls
                // onError with 1. A second failure before any response calls onError with 2.
                println("Attempt $attempt. Network error in subscription: $e")
                attempt++
                onError(e, attempt - 1)
            }
        }
        // The old entry for this id was removed at the start of the method, so the map now holds
        // only the new job.
        raceAreaSubscriptions[areaId] = RaceAreaSubscription(
            subscription = subscriptionJob
        )
    }

    /**
     * Removes the job for the id and cancels it; an unknown id does nothing.
     */
    fun unsubscribeFromRaceArea(areaId: String) {
        raceAreaSubscriptions.remove(areaId)?.cancel()
    }

    fun unsubscribeFromAllRaceAreas() {
        // Cancels from a snapshot taken before the live map is cleared, so the loop never iterates
        // the map it is emptying.
        val raceAreasToUnsubscribeFrom = raceAreaSubscriptions
            .toMap()
        raceAreaSubscriptions.clear()
        raceAreasToUnsubscribeFrom.forEach {
            it.value.cancel()
        }
    }

    /**
     * A missing second colour falls back to black, and a missing combination falls back to Single.
     * The combination is matched by raw value name, so a value the local enum lacks throws.
     * Without a background, background2 is not read.
     */
    private fun FlagComplete.toFlag(): Flag =
        Flag(name = name,
            background = background?.let {
                Flag.Background(
                    color = Color(it),
                    color2 = background2?.let { b2 -> Color(b2) }
                        ?: Color.black,
                    combination = backgroundCombination
                        ?.let { bg -> enumValueOf<Flag.Background.Combination>(bg.rawValue) }
                        ?: Flag.Background.Combination.Single,
                )
            },
            text = text,
            logo = logo,
            foregroundColor = foreground?.let { fg -> Color(fg) },
            isCustom = custom ?: false
        )

    /**
     * A class whose boats list is null is sent with an empty list.
     */
    private fun BoatClass.toBoatClassInput(): BoatClassInput {
        return BoatClassInput(
            name = name,
            flag = flag.toFlagInput(),
            boats = boats?.map { it.toBoatInput() } ?: emptyList()
        )
    }

    private fun BoatComplete.toBoat(): Boat {
        return Boat(
            boatClass = boatClass,
            sailNumber = sailNumber,
            altSailNumber = altSailNumber,
            helm = helm,
            crew = crew
        )
    }

    /**
     * Optional boat fields that are null are left absent from the input rather than sent as null.
     */
    private fun Boat.toBoatInput(): BoatInput {
        return BoatInput(
            boatClass = boatClass,
            sailNumber = sailNumber,
            altSailNumber = Optional.presentIfNotNull(altSailNumber),
            helm = Optional.presentIfNotNull(helm),
            crew = Optional.presentIfNotNull(crew)
        )
    }

    /**
     * Both colours and the combination are sent only when the flag has a background. Colours go
     * out as hex strings, which toFlag parses back with Color.
     */
    private fun Flag.toFlagInput(): FlagInput {
        return FlagInput(
            name = name,
            background = Optional.presentIfNotNull(background?.color?.hex),
            background2 = Optional.presentIfNotNull(background?.color2?.hex),
            backgroundCombination = Optional.presentIfNotNull(background?.combination?.let {
                enumValueOf<FlagBackgroundCombination>(
                    it.name
                )
            }),
            text = Optional.presentIfNotNull(text),
            logo = Optional.presentIfNotNull(logo),
            foreground = Optional.presentIfNotNull(foregroundColor?.hex),
            custom = Optional.presentIfNotNull(isCustom)
        )
    }

    /**
     * Times keep the caller's order on the way out; they are sorted only when read back in toRace.
     */
    private fun MarkTimes.toMarkTimesInput(): MarkTimesInput {
        return MarkTimesInput(
            mark = mark,
            rounding = rounding,
            times = times.map { it.toBoatTimeInput() }
        )
    }

    private fun RaceAreaTokensComplete.toRaceAreaTokens(): RaceAreaTokens {
        return RaceAreaTokens(
            owner = owner,
            copilot = copilot,
            mark = mark,
            finish = finish,
            spectator = spectator,
            competitor = competitor
        )
    }

    private fun BoatTimeComplete.toBoatTime(): BoatTime {
        return BoatTime(
            sailNumber = sailNumber,
            time = time,
            recordTime = recordTime
        )
    }

    /**
     * A null time is left absent, while the record time is always sent.
     */
    private fun BoatTime.toBoatTimeInput(): BoatTimeInput {
        return BoatTimeInput(
            sailNumber = sailNumber,
            time = Optional.presentIfNotNull(time),
            recordTime = recordTime
        )
    }

    /**
     * Status is matched by raw value name to StartStatus. Rounding groups are sorted by rounding
     * number, and times within each group by time; sortedBy places null times first. Missing
     * finish, start and rounding lists stay null.
     */
    private fun RaceComplete.toRace(): Race {
        return Race(
            id = AStartKey(id),
            classes = classes.toSet(),
            status = StartStatus.valueOf(status.rawValue),
            warning = warning,
            start = start,
            firstFinish = firstFinish,
            lastFinish = lastFinish,
            finishes = finishes
                ?.map { it.toBoatTime() },
            starts = starts
                ?.map { it.toBoatTime() },
            roundings = roundings
                ?.map {
                    MarkTimes(
                        mark = it.mark,
                        rounding = it.rounding,
                        times = it.times
                            .map { rt -> rt.toBoatTime() }
                            .sortedBy { bt -> bt.time }
                    )
                }
                ?.sortedBy { it.rounding }
        )
    }

    /**
     * Each comparison operator is sent only when it is set; between is converted with toList.
     */
    private fun StringFilter.toStringFilterInput() = StringFilterInput(
        ne = Optional.presentIfNotNull(ne),
        eq = Optional.presentIfNotNull(eq),
        le = Optional.presentIfNotNull(le),
        lt = Optional.presentIfNotNull(lt),
        ge = Optional.presentIfNotNull(ge),
        gt = Optional.presentIfNotNull(gt),
        contains = Optional.presentIfNotNull(contains),
        notContains = Optional.presentIfNotNull(notContains),
        between = Optional.presentIfNotNull(between?.toList()),
        beginsWith = Optional.presentIfNotNull(beginsWith),
    )

    private fun Coordinates.toCoordinatesInput() = CoordinatesInput(
        latitude = latitude,
        longitude = longitude
    )

    /**
     * The bounding box is always sent, built from its north-east and south-west corners.
     */
    private fun CoordinatesFilter.toCoordinatesFilterInput() =
        CoordinatesFilterInput(
            `in` = Optional.presentIfNotNull(
                CoordinatesBoundingBoxInput(
                    ne = `in`.ne.toCoordinatesInput(),
                    sw = `in`.sw.toCoordinatesInput()
                )
            )
        )

    /**
     * Renames field by field: latitude becomes lat, longitude becomes lon and timestamp becomes
     * time.
     */
    private fun Location.toRaceAreaLocation() =
        LocationInput(
            lat = latitude,
            lon = longitude,
            time = timestamp
        )

    /**
     * The key's value becomes the id, and status is matched by name to RaceStatus. The class set
     * becomes a list in the set's iteration order.
     */
    private fun Race.toRaceInput() = RaceInput(
        id = id.value,
        classes = classes.toList(),
        status = RaceStatus.valueOf(status.name),
        warning = Optional.presentIfNotNull(warning),
        start = Optional.presentIfNotNull(start),
        firstFinish = Optional.presentIfNotNull(firstFinish),
        lastFinish = Optional.presentIfNotNull(lastFinish),
        finishes = Optional.presentIfNotNull(finishes?.map { it.toBoatTimeInput() }),
        starts = Optional.presentIfNotNull(starts?.map { it.toBoatTimeInput() }),
        roundings = Optional.presentIfNotNull(roundings?.map { it.toMarkTimesInput() })
    )

    /**
     * Gives the rest of the module access to the private fragment mapping, for a RaceAreaComplete
     * obtained elsewhere.
     */
    internal fun toRaceArea(area: RaceAreaComplete) = area.toRaceArea()

    /**
     * Mode and status are mapped by raw value name, so unknown values throw
     * IllegalArgumentException. Missing races and events become empty lists, a missing role
     * becomes Spectator, and a missing state or missing tokens stay null.
     */
    private fun RaceAreaComplete.toRaceArea(): RaceArea {
        return RaceArea(
            id = id,
            timezone = TimeZone(timezone),
            mode = enumValueOf(mode.rawValue),
            status = enumValueOf<StartState>(status.rawValue),
            state = state?.let { deserializeState(it) },
            classes = classes.map { it.toBoatClass() },
            club = club,
            name = name,
            flag = flag.toFlag(),
            location = location.toLocation(),
            races = races?.map { it.toRace() } ?: emptyList(),
            events = events?.map { it.toStartEvent() }
                ?: emptyList(),
            role = role?.let { enumValueOf<RaceRole>(it.rawValue) }
                ?: RaceRole.Spectator,
            tokens = tokens?.toRaceAreaTokens()
        )
    }

    /**
     * Unlike the input direction, the fragment's boats list is not null-checked here.
     */
    private fun BoatClassComplete.toBoatClass(): BoatClass {
        return BoatClass(
            name = name,
            flag = flag.toFlag(),
            boats = boats.map { it.toBoat() }
        )
    }

    private fun LocationComplete.toLocation(): Location {
        return Location(
            latitude = lat,
            longitude = lon,
            timestamp = time
        )
    }

    /**
     * Reverses serializeState: the text is ungzipped first, then decoded from JSON into a
     * Starter.State.
     */
    private fun deserializeState(content: String): Starter.State {
        return JSONHelper().jsonSerializer()
            .decodeFromString(Starter.State.serializer(), ungzip(content))
    }

    /**
     * JSON-encodes the state, then gzips the result into the text sent to the API.
     * deserializeState undoes the same two steps in reverse order.
     */
    private fun serializeState(state: Starter.State): String {
        return gzip(
            JSONHelper().jsonSerializer()
                .encodeToString(Starter.State.serializer(), state)
        )
    }

    /**
     * Only non-conditional actions are sent. Each display or removal becomes one list of flags.
     * Every sound action becomes a string, and only the longest one is kept, the first one on a
     * tie.
     */
    private fun StartEvent.toEventInput(): EventInput {
        return EventInput(
            id = key.value,
            date = on,
            display = this.actions
                .filterIsInstance<FlagsAction.Display>()
                .filter { !it.isConditional }
                .map { display -> display.flags.map { flag -> flag.toFlagInput() } },
            remove = this.actions
                .filterIsInstance<FlagsAction.Remove>()
                .filter { !it.isConditional }
                .map { remove -> remove.flags.map { flag -> flag.toFlagInput() } },
            sounds = Optional.presentIfNotNull(
                this.actions
                    .filterIsInstance<SoundAction>()
                    .filter { !it.isConditional }
                    .map {
                        val repeating = it.repeating
                        // The codes of the lengths are concatenated with no separator, and "*" is
                        // appended when the sound repeats.
                        val pattern = it.pattern.joinToString("") { e -> "${e.code}" }
                        "$pattern${if (repeating) "*" else ""}"
                    }
                    .maxByOrNull { it.length }
            ),
            start = isStart,
        )
    }

    /**
     * Actions are rebuilt in a fixed order, displays first, then removals, then the sound,
     * whatever order they had when they were sent.
     */
    private fun EventComplete.toStartEvent(): StartEvent {
        // Rebuilds at most one sound action: a trailing "*" marks it repeating, and commas are
        // removed before each remaining character is mapped back to a length. Notifications and
        // interactions are not stored on the server, so they always come back empty.
        return StartEvent(
            AStartEventKey(id),
            date,
            display
                .map { flags ->
                    FlagsAction.Display(
                        flags = flags.map { flag -> flag.toFlag() })
                } +
                    remove
                        .map { flags ->
                            FlagsAction.Remove(
                                flags = flags.map { flag -> flag.toFlag() })
                        } +
                    sounds?.let { soundString ->
                        listOf(
                            SoundAction(
                                pattern = soundString
                                    .removeSuffix("*")
                                    .replace(",", "")
                                    .map { SoundAction.Length.fromCode(it) },
                                repeating = soundString.endsWith("*")
                            )
                        )
                    }.orEmpty(),
            start,
            false,
            notifications = StartEventNotifications.none,
            interactions = emptyList()
        )
    }
}
