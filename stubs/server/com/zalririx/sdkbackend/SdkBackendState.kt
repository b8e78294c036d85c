// Stand-in for the data kept by the SDK backend (the check-in/check-out service, a billing service out of reach):
// users and their SDK tokens, passes, companions, payment profiles, trackers with their events, the journeys billed for closed
// trackers and the invoices (transactions) for them, in memory. Stations, tariffs and communities are a small fixed
// catalogue of the Lausanne transport community "CH-tl". Invoices stay open (unpaid) and payment profiles have no
// payment method unless a caller adds one (POST .../paymentMethods) or a test's own call settles an invoice.
package com.zalririx.sdkbackend

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

class SdkBackendState {

    class Station(val id: String, val name: String, val longitude: Double, val latitude: Double, val communityId: String)

    class User(val id: String, var details: JsonObject) {
        var notificationSettings: JsonObject = buildJsonObject {
            put("zalririxBonusIncentive", false)
            put("zalririxBonusReward", false)
            put("receiptEmail", true)
            put("newsletterEmail", false)
        }
        var pushToken: String? = null
        val passes = mutableListOf<JsonObject>()
        val companions = mutableListOf<JsonObject>()
        val paymentProfiles = mutableListOf<PaymentProfile>()
        var activePaymentProfileId: String? = null
    }

    class PaymentProfile(val id: String, var name: String, var tags: List<String>) {
        val paymentMethods = mutableListOf<JsonObject>()
    }

    class Tracker(
        val id: String,
        val userId: String,
        val communityId: String,
        val checkInStation: Station,
        val checkedInAt: Instant,
        val trackingToken: String,
        val classLevel: String,
        val beOutEnabled: Boolean,
        val externalData: JsonElement,
    ) {
        val events = mutableListOf<JsonObject>()
        var checkedOutAt: Instant? = null
        var checkoutReason: String? = null
        var closedAt: Instant? = null
    }

    class ApiError(val status: Int, val code: Int, override val message: String, val data: JsonObject? = null) : Exception(message)

    val stations = listOf(
        Station("8501120", "Lausanne", 6.62909, 46.51679, COMMUNITY),
        Station("8501187", "Lausanne-Flon", 6.63005, 46.52080, COMMUNITY),
        Station("8592040", "Lausanne, Bessières", 6.63519, 46.52247, COMMUNITY),
        Station("8501169", "Lausanne, Ouchy-Olympique", 6.62657, 46.50805, COMMUNITY),
        Station("8501118", "Renens VD", 6.57886, 46.53762, COMMUNITY),
    )

    val communities: List<JsonObject> = listOf(
        buildJsonObject {
            put("type", "community")
            put("id", COMMUNITY)
            put("name", "Transports publics de la région lausannoise")
            putJsonObject("config") {
                put("firstName", "required")
                put("lastName", "required")
                put("dateOfBirth", "optional")
                put("financeEmail", "optional")
                put("dailyReceipt", "available")
                put("fareType", "available")
                put("classLevel", "available")
                put("mgmCampaignAmount", JsonNull)
                put("showClassLevel", true)
                putJsonObject("companionsConfig") {
                    put("maximumCompanions", 0)
                    putJsonArray("supportedCompanions") {}
                }
            }
        },
    )

    val tariffs: List<JsonObject> = listOf(
        tariff("T-CH-half-fare", "Demi-tarif", "halfFare"),
        tariff("CH-tl-swissPass", "SwissPass", "swissPass"),
        tariff("CH-tl-zones-11-12", "Abonnement zones 11-12", "zones", listOf("11", "12")),
        tariff("CH-tl-zones-11-15", "Abonnement zones 11-15", "zones", listOf("11", "12", "13", "14", "15")),
    )

    private val users = mutableMapOf<String, User>()
    private val accessTokens = mutableMapOf<String, String>()
    private val refreshTokens = mutableMapOf<String, String>()
    private val trackers = mutableListOf<Tracker>()
    private val journeys = mutableListOf<JsonObject>()
    private val transactions = mutableListOf<JsonObject>()
    val telemetryEvents: MutableList<JsonElement> = java.util.Collections.synchronizedList(mutableListOf())
    val customerCareRequests: MutableList<JsonElement> = java.util.Collections.synchronizedList(mutableListOf())

    /** Forgets every user, token, tracker, journey and invoice (a test's own call, between tests). */
    @Synchronized
    fun reset() {
        users.clear()
        accessTokens.clear()
        refreshTokens.clear()
        trackers.clear()
        journeys.clear()
        transactions.clear()
        telemetryEvents.clear()
        customerCareRequests.clear()
    }

    // --- STS ---

    @Synchronized
    fun signIn(claims: SdkIdToken.Claims): User =
        users.getOrPut(claims.subject) {
            User(
                claims.subject,
                buildJsonObject {
                    put("id", claims.subject)
                    claims.givenName?.let { put("firstName", it) }
                    claims.familyName?.let { put("lastName", it) }
                    claims.email?.let { put("email", it) }
                    put("language", "fr")
                    put("originalCommunity", COMMUNITY)
                    put("insolvent", false)
                    put("blocked", false)
                    put("archived", false)
                },
            )
        }

    /** A new access token (and refresh token unless one is passed) for [userId]. */
    @Synchronized
    fun issueTokens(userId: String, refreshToken: String? = null): Pair<String, String> {
        val access = UUID.randomUUID().toString()
        val refresh = refreshToken ?: UUID.randomUUID().toString()
        accessTokens[access] = userId
        refreshTokens[refresh] = userId
        return access to refresh
    }

    @Synchronized
    fun userOfRefreshToken(refreshToken: String): String? = refreshTokens[refreshToken]

    @Synchronized
    fun revoke(refreshToken: String) {
        val userId = refreshTokens.remove(refreshToken) ?: return
        if (userId !in refreshTokens.values) accessTokens.values.removeAll { it == userId }
    }

    /** The user an `Authorization` header value stands for, or null. */
    @Synchronized
    fun userOf(authorization: String?): User? {
        val token = authorization?.removePrefix("Bearer ")?.trim() ?: return null
        return accessTokens[token]?.let { users[it] }
    }

    @Synchronized
    fun user(id: String): User? = users[id]

    // --- user ---

    /** A profile update; like the community's sign-up rules, a profile keeps a first and a last name. */
    @Synchronized
    fun updateDetails(user: User, update: JsonObject): JsonObject {
        if (update.string("firstName").isNullOrBlank() || update.string("lastName").isNullOrBlank()) {
            throw ApiError(400, 400, "First and last name are required")
        }
        val merged = user.details.toMutableMap()
        for ((key, value) in update) {
            if (key in IMMUTABLE_USER_FIELDS) continue
            merged[key] = value
        }
        user.details = JsonObject(merged)
        return user.details
    }

    @Synchronized
    fun setDetail(user: User, key: String, value: JsonElement) {
        user.details = JsonObject(user.details + (key to value))
    }

    // --- passes ---

    @Synchronized
    fun addPass(user: User, pass: JsonObject): JsonObject = validPass(pass, user.passes).also { user.passes.add(it) }

    /** A pass as stored: checked, with an id and creation time; the same pass twice is a conflict. */
    private fun validPass(pass: JsonObject, existing: List<JsonObject>): JsonObject {
        val type = pass["type"]?.jsonPrimitive?.content
            ?: throw ApiError(400, 400, "Pass without type")
        if (type !in PASS_TYPES) throw ApiError(422, 422, "Unknown pass type $type")
        if (type == "swissPass" && pass["ckmNumber"]?.jsonPrimitive?.content.isNullOrBlank()) {
            throw ApiError(422, 422, "A SwissPass needs its CKM number")
        }
        val tariffId = pass["tariffId"]?.jsonPrimitive?.content
        if (type != "swissPass" && tariffs.none { it["id"]?.jsonPrimitive?.content == tariffId }) {
            throw ApiError(422, 422, "Unknown tariff $tariffId")
        }
        val same = if (type == "swissPass") "ckmNumber" else "tariffId"
        if (existing.any { it.string("type") == type && it.string(same) == pass.string(same) }) {
            throw ApiError(409, 409, "The pass already exists")
        }
        val now = Instant.now()
        val stored = JsonObject(
            pass + mapOf(
                "id" to JsonPrimitive(UUID.randomUUID().toString()),
                "createdAt" to JsonPrimitive(format(now)),
                "validFrom" to (pass["validFrom"]?.takeIf { it !is JsonNull } ?: JsonPrimitive(format(now))),
            ),
        )
        return stored
    }

    @Synchronized
    fun deletePass(user: User, passId: String) {
        if (!user.passes.removeAll { it["id"]?.jsonPrimitive?.content == passId }) {
            throw ApiError(404, 404, "No pass $passId")
        }
    }

    // --- companions ---

    /** A companion (`{"type": "human"|"dog"|"bike", "id", "displayName", "passes", ...}`) from a draft. */
    @Synchronized
    fun addCompanion(user: User, draft: JsonObject): JsonObject {
        val type = draft.string("type")
        if (type !in COMPANION_TYPES) throw ApiError(422, 422, "Unknown companion type $type")
        val companion = buildJsonObject {
            put("type", type)
            put("id", UUID.randomUUID().toString())
            put("displayName", companionName(draft) ?: throw ApiError(422, 422, "A companion needs a name"))
            putJsonArray("passes") {}
            if (type == "human") {
                put("firstName", draft["firstName"] ?: JsonNull)
                put("lastName", draft["lastName"] ?: JsonNull)
                put("dateOfBirth", draft["dateOfBirth"] ?: JsonNull)
            }
        }
        user.companions.add(companion)
        return companion
    }

    @Synchronized
    fun companion(user: User, id: String): JsonObject =
        user.companions.firstOrNull { it.string("id") == id } ?: throw ApiError(404, 404, "No companion $id")

    @Synchronized
    fun updateCompanion(user: User, id: String, update: JsonObject): JsonObject {
        val old = companion(user, id)
        if (update.string("type") != old.string("type")) throw ApiError(422, 422, "A companion keeps its type")
        val fields = old.toMutableMap()
        for ((key, value) in update) if (key != "id" && key != "type" && key != "passes" && value !is JsonNull) fields[key] = value
        if (old.string("type") == "human") companionName(JsonObject(fields))?.let { fields["displayName"] = JsonPrimitive(it) }
        return replaceCompanion(user, JsonObject(fields))
    }

    @Synchronized
    fun deleteCompanion(user: User, id: String) {
        if (!user.companions.removeAll { it.string("id") == id }) throw ApiError(404, 404, "No companion $id")
    }

    @Synchronized
    fun addCompanionPass(user: User, companionId: String, pass: JsonObject): JsonObject {
        val companion = companion(user, companionId)
        val stored = validPass(pass, companion["passes"]!!.jsonArray.map { it as JsonObject })
        replaceCompanion(user, JsonObject(companion + ("passes" to JsonArray(companion["passes"]!!.jsonArray + stored))))
        return stored
    }

    @Synchronized
    fun deleteCompanionPass(user: User, companionId: String, passId: String) {
        val companion = companion(user, companionId)
        val passes = companion["passes"]!!.jsonArray
        val kept = passes.filter { (it as JsonObject).string("id") != passId }
        if (kept.size == passes.size) throw ApiError(404, 404, "No pass $passId")
        replaceCompanion(user, JsonObject(companion + ("passes" to JsonArray(kept))))
    }

    private fun replaceCompanion(user: User, companion: JsonObject): JsonObject {
        val index = user.companions.indexOfFirst { it.string("id") == companion.string("id") }
        user.companions[index] = companion
        return companion
    }

    private fun companionName(fields: JsonObject): String? =
        if (fields.string("type") == "human") {
            listOfNotNull(fields.string("firstName"), fields.string("lastName")).joinToString(" ").ifBlank { null }
        } else {
            fields.string("displayName")?.ifBlank { null }
        }

    // --- payment profiles ---

    /** The user's active payment profile; a user has one ("Default", without payment method) from the start. */
    @Synchronized
    fun activePaymentProfile(user: User): PaymentProfile {
        if (user.paymentProfiles.isEmpty()) createPaymentProfile(user, "Default", emptyList())
        val active = user.activePaymentProfileId
        return user.paymentProfiles.firstOrNull { it.id == active } ?: user.paymentProfiles.first()
    }

    @Synchronized
    fun createPaymentProfile(user: User, name: String, tags: List<String>): PaymentProfile =
        PaymentProfile(UUID.randomUUID().toString(), name, tags).also {
            user.paymentProfiles.add(it)
            if (user.activePaymentProfileId == null) user.activePaymentProfileId = it.id
        }

    @Synchronized
    fun paymentProfile(user: User, id: String): PaymentProfile =
        user.paymentProfiles.firstOrNull { it.id == id } ?: throw ApiError(404, 404, "No payment profile $id")

    /** Registers a payment method from a draft (`{"type": "visa", "alias", "paymentProviderType", ...}`). */
    @Synchronized
    fun addPaymentMethod(profile: PaymentProfile, draft: JsonObject): JsonObject {
        val type = draft["type"]?.jsonPrimitive?.content ?: throw ApiError(400, 400, "Payment method without type")
        val method = buildJsonObject {
            put("type", type)
            put("id", UUID.randomUUID().toString())
            put("displayName", draft["alias"]?.jsonPrimitive?.content ?: type)
            put("createdAt", format(Instant.now()))
            put("status", "authorized")
            draft["paymentProviderType"]?.let { put("paymentProviderType", it) }
            draft["expiry"]?.let { put("expiry", it) }
            draft["maskedCreditCard"]?.let { put("maskedCreditCard", it) }
        }
        profile.paymentMethods.add(method)
        return method
    }

    @Synchronized
    fun deletePaymentMethod(profile: PaymentProfile, methodId: String) {
        if (!profile.paymentMethods.removeAll { it["id"]?.jsonPrimitive?.content == methodId }) {
            throw ApiError(404, 404, "No payment method $methodId")
        }
    }

    @Synchronized
    fun orderPaymentMethods(profile: PaymentProfile, ids: List<String>): List<JsonObject> {
        val byId = profile.paymentMethods.associateBy { it["id"]?.jsonPrimitive?.content }
        val ordered = ids.mapNotNull { byId[it] } + profile.paymentMethods.filter { it["id"]?.jsonPrimitive?.content !in ids }
        profile.paymentMethods.clear()
        profile.paymentMethods.addAll(ordered)
        return ordered
    }

    fun paymentProfileJson(profile: PaymentProfile): JsonObject = buildJsonObject {
        put("id", profile.id)
        put("name", profile.name)
        put("tags", JsonArray(profile.tags.map { JsonPrimitive(it) }))
        putJsonObject("billingAccount") {
            if (profile.paymentMethods.isEmpty()) {
                put("ownerInfo", JsonNull)
            } else {
                putJsonObject("ownerInfo") { put("paymentMethods", JsonArray(profile.paymentMethods.toList())) }
            }
            put("insolvent", false)
            put("name", profile.name)
            put("tags", JsonArray(profile.tags.map { JsonPrimitive(it) }))
        }
    }

    // --- stations ---

    fun nearbyStations(longitude: Double, latitude: Double): List<Station> =
        stations.map { it to distanceMeters(longitude, latitude, it.longitude, it.latitude) }
            .filter { it.second <= NEARBY_RADIUS_METERS }
            .sortedBy { it.second }
            .map { it.first }

    fun stationJson(station: Station): JsonObject = buildJsonObject {
        put("id", station.id)
        put("name", station.name)
        putJsonObject("location") {
            put("type", "Point")
            putJsonArray("coordinates") { add(JsonPrimitive(station.longitude)); add(JsonPrimitive(station.latitude)) }
        }
        putJsonArray("communities") { add(JsonPrimitive(station.communityId)) }
    }

    /** The area the community's trackers run in: the bounding box of its stations, widened by about 3 km. */
    fun extentJson(communityId: String): JsonObject? {
        val own = stations.filter { it.communityId == communityId }.ifEmpty { return null }
        val west = own.minOf { it.longitude } - 0.04
        val east = own.maxOf { it.longitude } + 0.04
        val south = own.minOf { it.latitude } - 0.03
        val north = own.maxOf { it.latitude } + 0.03
        val ring = listOf(west to south, east to south, east to north, west to north, west to south)
        return buildJsonObject {
            put("type", "FeatureCollection")
            putJsonArray("features") {
                add(
                    buildJsonObject {
                        put("type", "Feature")
                        putJsonObject("geometry") {
                            put("type", "Polygon")
                            putJsonArray("coordinates") {
                                add(buildJsonArray { ring.forEach { (lon, lat) -> add(buildJsonArray { add(JsonPrimitive(lon)); add(JsonPrimitive(lat)) }) } })
                            }
                        }
                    },
                )
            }
        }
    }

    // --- trackers ---

    @Synchronized
    fun activeTracker(user: User): Tracker? = trackers.lastOrNull { it.userId == user.id && it.closedAt == null }

    @Synchronized
    fun tracker(user: User, id: String): Tracker =
        trackers.firstOrNull { it.id == id && it.userId == user.id } ?: throw ApiError(404, 404, "No tracker $id")

    /** Opens a tracker from a check-in (`TrackerCreationDataRest`); refused while no payment method is set up. */
    @Synchronized
    fun checkIn(user: User, creation: JsonObject): Tracker {
        if (activePaymentProfile(user).paymentMethods.isEmpty()) {
            throw ApiError(
                422, CODE_INSOLVENT, "No valid payment method",
                buildJsonObject { put("reason", "invalidPaymentMethodForSelectedRegion") },
            )
        }
        // A user tracks one journey at a time.
        if (activeTracker(user) != null) throw ApiError(409, 409, "The user already has an active tracker")
        val communityId = creation.string("communityId") ?: throw ApiError(400, 400, "Missing communityId")
        val stationId = creation.string("checkInStationId") ?: throw ApiError(400, 400, "Missing checkInStationId")
        val station = stations.firstOrNull { it.id == stationId && it.communityId == communityId }
            ?: throw ApiError(422, 422, "Station $stationId is not in $communityId")
        val token = creation.string("trackingToken") ?: throw ApiError(400, 400, "Missing trackingToken")
        val classLevel = creation["travelOptions"]?.jsonObject?.string("classLevel") ?: "2"
        return Tracker(
            id = UUID.randomUUID().toString(),
            userId = user.id,
            communityId = communityId,
            checkInStation = station,
            checkedInAt = Instant.now(),
            trackingToken = token,
            classLevel = classLevel,
            beOutEnabled = creation["beOutEnabled"]?.jsonPrimitive?.content == "true",
            externalData = creation["externalData"] ?: JsonNull,
        ).also { trackers.add(it) }
    }

    /**
     * Takes a batch of tracking events. A "checkout" event checks the tracker out, a "closed" event closes it and
     * bills the journey. Refused for a closed tracker and for a tracking token other than the tracker's.
     */
    @Synchronized
    fun addEvents(user: User, trackerId: String, trackingToken: String?, events: JsonArray, late: Boolean) {
        val tracker = tracker(user, trackerId)
        if (trackingToken != tracker.trackingToken) throw ApiError(409, CODE_TRACKING_TOKEN_MISMATCH, "Tracking token mismatch")
        if (!late && tracker.closedAt != null) throw ApiError(409, CODE_TRACKER_CLOSED, "Tracker already closed")
        for (event in events) {
            val obj = event as? JsonObject ?: continue
            tracker.events.add(obj)
            if (late) continue
            val at = obj.string("timestamp")?.let(::parse) ?: Instant.now()
            when (obj.string("type")) {
                "checkout" -> if (tracker.checkedOutAt == null) {
                    tracker.checkedOutAt = at
                    tracker.checkoutReason = obj.string("reason") ?: "userAction"
                }
                "closed" -> if (tracker.closedAt == null) {
                    close(tracker, tracker.checkedOutAt ?: at, tracker.checkoutReason ?: "userAction")
                }
            }
        }
    }

    /** A check-out sent for a tracker that runs on another device: it checks out and closes the tracker. */
    @Synchronized
    fun checkOutElsewhere(user: User, trackerId: String, event: JsonObject) {
        val tracker = tracker(user, trackerId)
        if (tracker.closedAt != null) throw ApiError(409, CODE_TRACKER_CLOSED, "Tracker already closed")
        tracker.events.add(event)
        val at = event.string("timestamp")?.let(::parse) ?: Instant.now()
        close(tracker, at, event.string("reason") ?: "closedElsewhere")
    }

    private fun close(tracker: Tracker, checkedOutAt: Instant, reason: String) {
        tracker.checkedOutAt = checkedOutAt
        tracker.checkoutReason = reason
        tracker.closedAt = Instant.now()
        val user = users.getValue(tracker.userId)
        val endStation = lastPosition(tracker)?.let { (lon, lat) ->
            stations.minByOrNull { distanceMeters(lon, lat, it.longitude, it.latitude) }
        } ?: tracker.checkInStation
        val price = fare(user, tracker)
        val journeyId = UUID.randomUUID().toString()
        journeys.add(journeyJson(journeyId, user, tracker, endStation, price))
        transactions.add(invoiceJson(journeyId, user, tracker, endStation, price))
    }

    private fun lastPosition(tracker: Tracker): Pair<Double, Double>? =
        tracker.events.lastOrNull { it.string("type") == "position" }?.let { event ->
            val coordinates = event["position"]?.jsonObject?.get("coordinates")?.jsonArray ?: return@let null
            val lon = coordinates.getOrNull(0)?.jsonPrimitive?.doubleOrNull ?: return@let null
            val lat = coordinates.getOrNull(1)?.jsonPrimitive?.doubleOrNull ?: return@let null
            lon to lat
        }

    /** The fare in 1/10000 CHF: 3.00 in 2nd class, 5.10 in 1st, half with a valid half-fare pass. */
    private fun fare(user: User, tracker: Tracker): Int {
        val full = if (tracker.classLevel == "1") 51_000 else 30_000
        return if (hasHalfFare(user)) full / 2 else full
    }

    private fun hasHalfFare(user: User): Boolean {
        val now = Instant.now()
        return user.passes.any { pass ->
            pass.string("type") == "halfFare" && (pass.string("validTo")?.let(::parse)?.isAfter(now) ?: true)
        }
    }

    fun trackerJson(tracker: Tracker, trackingToken: String?): JsonObject {
        val user = users.getValue(tracker.userId)
        return buildJsonObject {
            put("id", tracker.id)
            put("communityId", tracker.communityId)
            put("checkedInAt", format(tracker.checkedInAt))
            put("checkedOutAt", tracker.checkedOutAt?.let { JsonPrimitive(format(it)) } ?: JsonNull)
            put("checkInStationId", tracker.checkInStation.id)
            put("checkInStationName", tracker.checkInStation.name)
            putJsonArray("travelAuthorisationsAndTravellers") {
                add(
                    buildJsonObject {
                        putJsonObject("travelAuthorisation") {
                            putJsonObject("travelToken") {
                                put("tokenType", "stringCode")
                                put("data", "TL-${tracker.id.take(8).uppercase()}")
                            }
                            putJsonObject("metadata") {
                                put("checkinStationId", tracker.checkInStation.id)
                                put("checkinStationName", tracker.checkInStation.name)
                                put("communityId", tracker.communityId)
                                put("description", "Billet Zalririx, classe ${tracker.classLevel}")
                                put("language", user.details.string("language") ?: "fr")
                                put("travelAuthorisationExternalId", tracker.id)
                                put("validFrom", format(tracker.checkedInAt))
                                put("validUntil", format(tracker.checkedInAt.plusSeconds(TICKET_VALIDITY_SECONDS)))
                                put("validityDescription", "Valable jusqu'au check-out")
                                put("validityDetails", "Zones ${tracker.communityId}")
                            }
                        }
                        putJsonArray("travellers") {
                            add(
                                buildJsonObject {
                                    put("type", "user")
                                    put("id", user.id)
                                    putJsonArray("passes") {}
                                    put("classLevel", tracker.classLevel)
                                    user.details["dateOfBirth"]?.let { put("dateOfBirth", it) }
                                    put("fareType", if (hasHalfFare(user)) "half" else "full")
                                    put("fareTypeDisplayName", if (hasHalfFare(user)) "Demi-tarif" else "Plein tarif")
                                    user.details["firstName"]?.let { put("firstName", it) }
                                    user.details["lastName"]?.let { put("lastName", it) }
                                    put("requiresAdditionalCheck", false)
                                },
                            )
                        }
                    },
                )
            }
            putJsonArray("clientOptions") {}
            put("beaconScanning", JsonNull)
            put("owned", trackingToken == tracker.trackingToken)
            put("externalData", tracker.externalData)
        }
    }

    // --- journeys and invoices ---

    private fun journeyJson(id: String, user: User, tracker: Tracker, end: Station, price: Int) = buildJsonObject {
        put("id", id)
        put("userId", user.id)
        put("trackerId", tracker.id)
        put("supportPartnerId", JsonNull)
        putJsonObject("checkin") { put("timestamp", format(tracker.checkedInAt)) }
        putJsonObject("checkout") {
            put("reason", tracker.checkoutReason ?: "userAction")
            put("timestamp", format(tracker.checkedOutAt ?: tracker.closedAt!!))
            put("trackerClosedAt", format(tracker.closedAt!!))
        }
        putJsonArray("legs") {
            add(
                buildJsonObject {
                    put("type", "PT")
                    putJsonObject("routeInfo") {
                        put("agencyId", "tl")
                        put("agencyName", "Transports publics de la région lausannoise")
                        put("extendedGtfsType", JsonNull)
                        put("gtfsType", "3")
                        put("name", "${tracker.checkInStation.name} - ${end.name}")
                        put("shortName", JsonNull)
                    }
                    putJsonArray("stations") {
                        add(buildJsonObject { put("stationName", tracker.checkInStation.name); put("departAt", format(tracker.checkedInAt)) })
                        add(buildJsonObject { put("stationName", end.name); put("arriveAt", format(tracker.checkedOutAt ?: tracker.closedAt!!)) })
                    }
                },
            )
        }
        putJsonArray("clientOptions") {}
        putJsonObject("community") { put("id", tracker.communityId); put("name", communityName(tracker.communityId)) }
        put("currency", "CHF")
        put("price", price)
        put("rawPrice", price)
        put("finalPrice", price)
        putJsonObject("ticketOptions") { put("classLevel", tracker.classLevel); put("fareTypeDisplayName", JsonNull) }
        put("userFeedback", JsonNull)
        put("paymentProfile", JsonNull)
        putJsonArray("passes") {}
        putJsonArray("tickets") {
            add(
                buildJsonObject {
                    put("extId", tracker.id)
                    put("price", price)
                    put("soldAt", format(tracker.closedAt!!))
                    putJsonArray("zoneIds") { add(JsonPrimitive("11")) }
                },
            )
        }
        putJsonArray("zones") { add(buildJsonObject { put("id", "11"); put("name", "Zone 11") }) }
        putJsonArray("companions") {}
    }

    private fun invoiceJson(journeyId: String, user: User, tracker: Tracker, end: Station, price: Int) = buildJsonObject {
        val now = Instant.now()
        put("type", "invoice")
        put("id", UUID.randomUUID().toString())
        put("externalId", "INV-${journeyId.take(8).uppercase()}")
        put("userId", user.id)
        put("currency", "CHF")
        put("amount", price)
        put("community", tracker.communityId)
        put("createdAt", format(now))
        put("openedAt", format(now))
        put("settledAt", JsonNull)
        put("transactionDate", DateTimeFormatter.ISO_LOCAL_DATE.withZone(ZoneOffset.UTC).format(now))
        put("status", "open")
        putJsonObject("billingAccount") {
            put("ownerInfo", JsonNull)
            put("insolvent", false)
            put("name", activePaymentProfile(user).name)
            putJsonArray("tags") {}
        }
        putJsonArray("items") {
            add(
                buildJsonObject {
                    put("type", "journey")
                    put("amount", price)
                    put("journeyId", journeyId)
                    put("journeyPrice", price)
                    putJsonObject("start") { put("at", format(tracker.checkedInAt)); put("stationName", tracker.checkInStation.name) }
                    putJsonObject("end") { put("at", format(tracker.checkedOutAt ?: now)); put("stationName", end.name) }
                    putJsonObject("ticketOptions") { put("classLevel", tracker.classLevel); put("fareTypeDisplayName", JsonNull) }
                },
            )
        }
    }

    @Synchronized
    fun journeys(user: User): List<JsonObject> = journeys.filter { it.string("userId") == user.id }.reversed()

    @Synchronized
    fun journeyOfTracker(user: User, trackerId: String): JsonObject? =
        journeys.lastOrNull { it.string("userId") == user.id && it.string("trackerId") == trackerId }

    /**
     * Why a tracker has no journey (yet): while the user's tracker is open its journey is not billed yet (asked
     * again later); for a tracker the backend does not know, no journey will exist.
     */
    @Synchronized
    fun noJourneyOfTracker(user: User, trackerId: String): ApiError =
        if (trackers.any { it.id == trackerId && it.userId == user.id && it.closedAt == null }) {
            ApiError(404, CODE_JOURNEY_NOT_YET, "The journey of tracker $trackerId is not billed yet")
        } else {
            ApiError(404, CODE_JOURNEY_WILL_NOT_EXIST, "No journey will exist for tracker $trackerId")
        }

    @Synchronized
    fun transactions(user: User): List<JsonObject> = transactions.filter { it.string("userId") == user.id }.reversed()

    /** Marks an invoice paid: only a test's own call does this; the stand-in never settles by itself. */
    @Synchronized
    fun settleTransaction(transactionId: String) {
        val index = transactions.indexOfFirst { it.string("id") == transactionId }
        require(index >= 0) { "No transaction $transactionId" }
        transactions[index] = JsonObject(
            transactions[index] + mapOf("status" to JsonPrimitive("settled"), "settledAt" to JsonPrimitive(format(Instant.now()))),
        )
    }

    /** Be-out status of a tracker: "out" once it is checked out, else "in". */
    @Synchronized
    fun beOutStatus(user: User, trackerId: String): JsonObject {
        val tracker = tracker(user, trackerId)
        return buildJsonObject {
            put("status", if (tracker.checkedOutAt != null) "out" else "in")
            put("updatedAt", format(tracker.checkedOutAt ?: tracker.checkedInAt))
            put("countdownDuration", BE_OUT_COUNTDOWN_MILLIS)
            put("trackerId", tracker.id)
            put("userId", user.id)
        }
    }

    private fun communityName(id: String) =
        communities.firstOrNull { it.string("id") == id }?.string("name") ?: id

    /** A tariff of the community; a zone subscription's pass meta lists the zones it covers. */
    private fun tariff(id: String, name: String, passType: String, zones: List<String> = emptyList()) = buildJsonObject {
        put("id", id)
        put("name", name)
        put("communityId", COMMUNITY)
        putJsonArray("passMetas") {
            add(
                buildJsonObject {
                    put("type", passType)
                    if (zones.isNotEmpty()) putJsonArray("zones") { zones.forEach { add(buildJsonObject { put("id", it); put("name", "Zone $it") }) } }
                },
            )
        }
    }

    companion object {
        const val COMMUNITY = "CH-tl"
        const val CODE_TRACKER_CLOSED = 67207169
        const val CODE_TRACKING_TOKEN_MISMATCH = 67207185
        const val CODE_INSOLVENT = 67207172
        const val CODE_JOURNEY_NOT_YET = 50462720
        const val CODE_JOURNEY_WILL_NOT_EXIST = 50462976
        const val NEARBY_RADIUS_METERS = 1500.0
        const val TICKET_VALIDITY_SECONDS = 4 * 3600L
        const val BE_OUT_COUNTDOWN_MILLIS = 120_000L
        private val COMPANION_TYPES = setOf("human", "dog", "bike")
        private val PASS_TYPES = setOf("tariff", "zones", "halfFare", "swissPass", "generic", "vvvCard")
        private val IMMUTABLE_USER_FIELDS = setOf("id", "insolvent", "blocked", "archived", "account")
        private val FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

        fun format(instant: Instant): String = FORMAT.format(instant)

        fun parse(text: String): Instant? = runCatching { Instant.parse(text) }.getOrNull()

        fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

        fun distanceMeters(lon1: Double, lat1: Double, lon2: Double, lat2: Double): Double {
            val r = 6_371_000.0
            val dLat = Math.toRadians(lat2 - lat1)
            val dLon = Math.toRadians(lon2 - lon1)
            val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
            return 2 * r * atan2(sqrt(a), sqrt(1 - a))
        }
    }
}
