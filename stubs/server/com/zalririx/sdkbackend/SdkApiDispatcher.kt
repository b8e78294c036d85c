// Stand-in for the SDK backend's HTTP API (at `sdk_api_bro_url`): the endpoints the SDK's Retrofit clients call -
// info, user details and settings, passes, companions, payment profiles, tariffs, communities, stations, tracking parameters and
// extent, trackers (check-in, event batches, check-out), be-out status, journeys, transactions, telemetry, customer
// care. `users/me` and tracker endpoints need the access token the STS stand-in issued (`Authorization: Bearer ...`).
// Lists are paged with `items`/`after` and a `Link: <...?items=&after=>;rel=next` header; errors use the body
// `{"status", "code", "message", "data"}`.
package com.zalririx.sdkbackend

import com.zalririx.sdkbackend.SdkBackendState.ApiError
import com.zalririx.sdkbackend.SdkBackendState.Companion.string
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/**
 * Routes each request by method and path segments, where "*" matches any one segment, first over
 * endpoints that need no token and then, in authorized, over the users and trackers paths. On
 * those paths a missing or unknown token gives 401, while other unknown paths give 404 without
 * looking at the token. A thrown ApiError keeps its own status, and any other exception becomes a
 * 400. Changes go through SdkBackendState, and direct reads of a user's lists copy them under the
 * state's lock. In page(), an after cursor that matches no id makes indexOfFirst give -1, so the
 * page restarts from the first item.
 */
class SdkApiDispatcher(private val state: SdkBackendState) : Dispatcher() {

    private class Call(val request: RecordedRequest, val segments: List<String>) {
        val method: String get() = request.method ?: "GET"
        fun query(name: String): String? = request.requestUrl?.queryParameter(name)
        fun body(): JsonElement = request.body.readUtf8().let { if (it.isBlank()) JsonNull else Json.parseToJsonElement(it) }
        fun matches(method: String, vararg pattern: String): Boolean =
            this.method == method && pattern.size == segments.size &&
                pattern.indices.all { pattern[it] == "*" || pattern[it] == segments[it] }
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val segments = request.requestUrl?.pathSegments?.filter { it.isNotEmpty() } ?: emptyList()
        val response = try {
            route(Call(request, segments))
        } catch (e: ApiError) {
            error(e.status, e.code, e.message, e.data)
        } catch (e: Exception) {
            error(400, 400, "Bad request: ${e.message}")
        }
        // Like any HTTP server, the answer carries the server's time (the SDK syncs its clock from it).
        return response.setHeader("Date", httpDate(Instant.now()))
    }

    private fun route(call: Call): MockResponse {
        val s = call.segments
        return when {
            call.matches("GET", "v1", "info") -> json(info())
            call.matches("POST", "v1", "mobileTelemetry", "events") -> {
                state.telemetryEvents.add(call.body())
                noContent()
            }
            call.matches("GET", "v2", "tariffs") -> page(
                call,
                state.tariffs.filter { t -> call.query("communityId")?.let { it == t.string("communityId") } ?: true },
            )
            call.matches("GET", "v2", "tariffs", "*") ->
                json(state.tariffs.firstOrNull { it.string("id") == s[2] } ?: throw ApiError(404, 404, "No tariff ${s[2]}"))
            call.matches("GET", "v1", "communities") -> page(call, state.communities)
            call.matches("GET", "v1", "communities", "*") ->
                json(state.communities.firstOrNull { it.string("id") == s[2] } ?: throw ApiError(404, 404, "No community ${s[2]}"))
            call.matches("GET", "v3", "stations", "nearby") -> {
                val lon = call.request.getHeader("Longitude")?.toDoubleOrNull() ?: throw ApiError(400, 400, "Missing Longitude")
                val lat = call.request.getHeader("Latitude")?.toDoubleOrNull() ?: throw ApiError(400, 400, "Missing Latitude")
                json(JsonArray(state.nearbyStations(lon, lat).map(state::stationJson)))
            }
            // No station of the community is fitted with a beacon.
            call.matches("GET", "v3", "stations", "beacon") -> json(JsonArray(emptyList()))
            call.matches("GET", "v1", "trackingParameters", "*") ->
                json(buildJsonObject { put("hasExtent", state.extentJson(s[2]) != null) })
            call.matches("GET", "v1", "trackingParameters", "*", "extent") ->
                json(state.extentJson(s[2]) ?: throw ApiError(404, 404, "No extent for ${s[2]}")).setHeader("Last-Modified", EXTENT_DATE)
            call.matches("HEAD", "v1", "trackingParameters", "*", "extent") ->
                MockResponse().setResponseCode(if (state.extentJson(s[2]) != null) 200 else 404).setHeader("Last-Modified", EXTENT_DATE)
            call.matches("POST", "v1", "customerCare", "requests") -> {
                state.customerCareRequests.add(call.body())
                noContent()
            }
            else -> authorized(call)
        }
    }

    private fun authorized(call: Call): MockResponse {
        val user = state.userOf(call.request.getHeader("Authorization"))
        val s = call.segments
        if (s.size < 2 || (s[1] != "users" && s[1] != "trackers")) throw ApiError(404, 404, "Unknown endpoint ${call.method} /${s.joinToString("/")}")
        if (user == null) throw ApiError(401, 401, "Unauthorized")
        return when {
            // user details and settings
            call.matches("GET", "v1", "users", "me") -> json(user.details)
            call.matches("PUT", "v2", "users", "me") -> json(state.updateDetails(user, call.body().jsonObject))
            call.matches("PUT", "v1", "users", "me", "acceptedGtcs") -> call.body().also { state.setDetail(user, "acceptedGtcs", it) }.let(::json)
            call.matches("PUT", "v1", "users", "me", "acceptedPp") -> call.body().also { state.setDetail(user, "acceptedPp", it) }.let(::json)
            call.matches("POST", "v1", "users", "me", "originalCommunity") -> call.body().also { body ->
                val id = (body as? JsonObject)?.string("originalCommunityId") ?: (body as? JsonObject)?.string("value") ?: (body as? JsonPrimitive)?.content
                if (id != null) state.setDetail(user, "originalCommunity", JsonPrimitive(id))
            }.let(::json)
            call.matches("PUT", "v1", "users", "me", "pushToken") -> {
                user.pushToken = call.body().let { (it as? JsonObject)?.values?.firstOrNull()?.jsonPrimitive?.content ?: (it as? JsonPrimitive)?.content }
                noContent()
            }
            call.matches("GET", "v1", "users", "me", "notificationSettings") -> json(user.notificationSettings)
            call.matches("PUT", "v1", "users", "me", "notificationSettings") -> {
                user.notificationSettings = call.body().jsonObject
                json(user.notificationSettings)
            }
            // The community runs no promotion: every code is unknown.
            call.matches("POST", "v1", "users", "me", "promoCodeEntries") -> throw ApiError(422, 422, "Unknown promo code")
            call.matches("GET", "v1", "users", "me", "stationLookupConfiguration") ->
                json(buildJsonObject { put("beaconUuids", JsonArray(emptyList())) })

            // passes
            call.matches("GET", "v1", "users", "me", "passes") -> page(call, synchronized(state) { user.passes.toList() })
            call.matches("POST", "v1", "users", "me", "passes") -> json(state.addPass(user, call.body().jsonObject), 201)
            call.matches("DELETE", "v1", "users", "me", "passes", "*") -> {
                state.deletePass(user, s[4])
                noContent()
            }

            // companions and their passes
            call.matches("GET", "v1", "users", "me", "companions") -> json(JsonArray(synchronized(state) { user.companions.toList() }))
            call.matches("POST", "v1", "users", "me", "companions") -> json(state.addCompanion(user, call.body().jsonObject), 201)
            call.matches("GET", "v1", "users", "me", "companions", "*") -> json(state.companion(user, s[4]))
            call.matches("PUT", "v1", "users", "me", "companions", "*") -> json(state.updateCompanion(user, s[4], call.body().jsonObject))
            call.matches("DELETE", "v1", "users", "me", "companions", "*") -> {
                state.deleteCompanion(user, s[4])
                noContent()
            }
            call.matches("GET", "v1", "users", "me", "companions", "*", "passes") -> json(state.companion(user, s[4])["passes"]!!)
            call.matches("POST", "v1", "users", "me", "companions", "*", "passes") ->
                json(state.addCompanionPass(user, s[4], call.body().jsonObject), 201)
            call.matches("GET", "v1", "users", "me", "companions", "*", "passes", "*") ->
                json(state.companion(user, s[4])["passes"]!!.jsonArray.firstOrNull { (it as JsonObject).string("id") == s[6] }
                    ?: throw ApiError(404, 404, "No pass ${s[6]}"))
            call.matches("DELETE", "v1", "users", "me", "companions", "*", "passes", "*") -> {
                state.deleteCompanionPass(user, s[4], s[6])
                noContent()
            }

            // payment profiles
            call.matches("GET", "v1", "users", "me", "paymentProfile") ||
                call.matches("GET", "v1", "users", "me", "paymentProfiles", "active") ->
                json(state.paymentProfileJson(state.activePaymentProfile(user)))
            call.matches("GET", "v1", "users", "me", "paymentProfiles") -> {
                state.activePaymentProfile(user)
                json(JsonArray(synchronized(state) { user.paymentProfiles.toList() }.map(state::paymentProfileJson)))
            }
            call.matches("PUT", "v1", "users", "me", "paymentProfiles", "*", "active") -> {
                val profile = state.paymentProfile(user, s[4])
                synchronized(state) { user.activePaymentProfileId = profile.id }
                json(state.paymentProfileJson(profile))
            }
            call.matches("POST", "v1", "users", "me", "paymentProfiles") ->
                json(state.paymentProfileJson(state.createPaymentProfile(user, "Profile ${user.paymentProfiles.size + 1}", emptyList())), 201)
            call.matches("POST", "v2", "users", "me", "paymentProfiles") -> {
                val body = call.body().jsonObject
                val name = body.string("name") ?: "Profile ${user.paymentProfiles.size + 1}"
                val tags = (body["tags"] as? JsonArray)?.map { it.jsonPrimitive.content } ?: emptyList()
                json(state.paymentProfileJson(state.createPaymentProfile(user, name, tags)), 201)
            }
            call.matches("POST", "v1", "users", "me", "paymentProfiles", "*", "paymentMethods") ->
                json(state.addPaymentMethod(state.paymentProfile(user, s[4]), call.body().jsonObject), 201)
            call.matches("DELETE", "v1", "users", "me", "paymentProfiles", "*", "paymentMethods", "*") -> {
                state.deletePaymentMethod(state.paymentProfile(user, s[4]), s[6])
                noContent()
            }
            call.matches("PUT", "v1", "users", "me", "paymentProfiles", "*", "paymentProcessingConfig") -> {
                val profile = state.paymentProfile(user, s[4])
                val ids = call.body().jsonObject["ordering"]?.jsonArray?.map { it.jsonPrimitive.content } ?: emptyList()
                json(JsonArray(state.orderPaymentMethods(profile, ids)))
            }

            // trackers
            call.matches("GET", "v4", "users", "me", "trackers", "active") -> {
                val tracker = state.activeTracker(user) ?: throw ApiError(404, 404, "No active tracker")
                json(state.trackerJson(tracker, call.query("trackingToken")))
            }
            call.matches("POST", "v4", "users", "me", "trackers") -> {
                val tracker = state.checkIn(user, call.body().jsonObject)
                json(state.trackerJson(tracker, tracker.trackingToken), 201)
            }
            call.matches("POST", "v2", "users", "me", "trackers", "*", "eventBatches") -> {
                state.addEvents(user, s[4], call.query("trackingToken"), call.body().jsonArray, late = false)
                noContent()
            }
            call.matches("POST", "v2", "users", "me", "trackers", "*", "lateEventBatches") -> {
                state.addEvents(user, s[4], call.query("trackingToken"), call.body().jsonArray, late = true)
                noContent()
            }
            call.matches("POST", "v1", "users", "me", "trackers", "*", "userCheckoutEvents") -> {
                state.checkOutElsewhere(user, s[4], call.body().jsonObject)
                noContent()
            }
            call.matches("GET", "v2", "trackers", "*", "beOutStatus") -> json(state.beOutStatus(user, s[2]))

            // journeys and transactions
            call.matches("GET", "v3", "users", "me", "journeys") -> page(call, state.journeys(user))
            call.matches("GET", "v3", "users", "me", "journeys", "*") ->
                json(state.journeys(user).firstOrNull { it.string("id") == s[4] } ?: throw ApiError(404, 404, "No journey ${s[4]}"))
            call.matches("GET", "v3", "users", "me", "journeyByTrackerId", "*") ->
                json(synchronized(state) { state.journeyOfTracker(user, s[4]) ?: throw state.noJourneyOfTracker(user, s[4]) })
            call.matches("GET", "v2", "users", "me", "transactions") -> page(call, state.transactions(user))
            call.matches("GET", "v2", "users", "me", "transactions", "*") ->
                json(state.transactions(user).firstOrNull { it.string("id") == s[4] } ?: throw ApiError(404, 404, "No transaction ${s[4]}"))

            else -> throw ApiError(404, 404, "Unknown endpoint ${call.method} /${s.joinToString("/")}")
        }
    }

    private fun info() = buildJsonObject {
        put("clientCompatibility", "LATEST")
        put("time", SdkBackendState.format(Instant.now()))
        put("downloadPageUrl", JsonNull)
        put("gtcMetaUrl", JsonNull)
        put("ppMetaUrl", JsonNull)
        put("wrwMetaUrl", JsonNull)
    }

    /** One page of [all]: `items` of them after the one whose id is `after`, with a Link to the next page. */
    private fun page(call: Call, all: List<JsonObject>): MockResponse {
        val items = call.query("items")?.toIntOrNull()?.coerceAtLeast(1) ?: DEFAULT_PAGE_SIZE
        val after = call.query("after")
        val start = after?.let { cursor -> all.indexOfFirst { it.string("id") == cursor } + 1 } ?: 0
        val slice = all.drop(start).take(items)
        val response = json(JsonArray(slice))
        if (start + slice.size < all.size && slice.isNotEmpty()) {
            val path = "/" + call.segments.joinToString("/")
            val extra = call.query("communityId")?.let { "&communityId=$it" } ?: ""
            response.setHeader("Link", "<$path?items=$items&after=${slice.last().string("id")}$extra>;rel=next")
        }
        return response
    }

    private fun json(body: JsonElement, status: Int = 200) =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body.toString())

    private fun noContent() = MockResponse().setResponseCode(204)

    private fun error(status: Int, code: Int, message: String, data: JsonObject? = null) = json(
        buildJsonObject {
            put("status", status)
            put("code", code)
            put("message", message)
            put("data", data ?: JsonNull)
        },
        status,
    )

    companion object {
        const val DEFAULT_PAGE_SIZE = 20
        private val EXTENT_DATE: String = httpDate(Instant.parse("2024-01-01T00:00:00Z"))

        fun httpDate(instant: Instant): String = DateTimeFormatter.RFC_1123_DATE_TIME.withZone(ZoneOffset.UTC).format(instant)
    }
}
