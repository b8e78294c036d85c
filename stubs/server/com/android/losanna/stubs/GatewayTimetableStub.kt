// Stand-in for the transport gateway's timetable and information part (/gateway/services/...):
// stops around a position, stops and addresses by name, departures, lines, journeys between two
// places, the calls of a journey, traffic messages and the terms document. Every answer is computed
// from the network in stubs/server/data/network.json (see TransitNetwork, JourneyPlanner).
package com.android.losanna.stubs

import com.android.losanna.stubs.JourneyPlanner.Plan
import com.android.losanna.stubs.JourneyPlanner.Ride
import com.android.losanna.stubs.JourneyPlanner.Walk
import com.android.losanna.stubs.TransitNetwork.Journey
import com.android.losanna.stubs.TransitNetwork.Line
import com.android.losanna.stubs.TransitNetwork.Pattern
import com.android.losanna.stubs.TransitNetwork.Quay
import com.android.losanna.stubs.TransitNetwork.Stop
import java.text.Normalizer
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import okhttp3.mockwebserver.MockResponse

internal class GatewayTimetableStub(val net: TransitNetwork) : StubRoutes {

    private val planner = JourneyPlanner(net)

    override fun handle(request: StubRequest): MockResponse? {
        if (request.method != "GET" && !(request.method == "POST" && request.path == "/travelerInformation/v1/linesDiscovery")) return null
        return when (request.path) {
            "/gateway/services/stopPlaces" -> stopPlaces(request)
            "/gateway/services/locationInformation" -> locationInformation(request)
            "/gateway/services/stopEvents" -> stopEvents(request)
            "/gateway/services/linesDiscovery" -> linesDiscovery(request)
            "/gateway/services/lineInformation" -> lineInformation(request)
            "/gateway/services/linesOnStop" -> linesOnStop(request)
            "/gateway/services/trip" -> trip(request)
            "/gateway/services/tripDetails" -> tripDetails(request)
            "/gateway/services/generalMessages" -> generalMessages(request)
            "/gateway/services/cgu" -> cgu(request)
            "/travelerInformation/v1/linesDiscovery" -> operatorLines(request)
            else -> if (request.path.startsWith("/docs/cgu-")) cguPage(request) else null
        }
    }

    // region stops and places

    private fun stopPlaces(request: StubRequest): MockResponse {
        val lat = request.query("geoPosition.latitude")?.toDoubleOrNull() ?: return errorResponse(400, "geoPosition.latitude")
        val lon = request.query("geoPosition.longitude")?.toDoubleOrNull() ?: return errorResponse(400, "geoPosition.longitude")
        val radius = request.query("geoPosition.radius")?.toDoubleOrNull() ?: 500.0
        val modes = request.query("ptModeFilter")?.split(',')?.map { it.trim() }?.toSet()
        val found = net.stops
            .filter { stop -> modes == null || stop.lines.any { it.mode in modes } }
            .map { it to TransitNetwork.distance(lat, lon, it.lat, it.lon) }
            .filter { it.second <= radius }
            .sortedBy { it.second }
        return jsonResponse(
            mapOf(
                "calcTime" to nowSeconds(),
                "stopPlaces" to found.map { (stop, d) ->
                    mapOf("distance" to Math.round(d).toInt(), "probability" to 100, "stopPlace" to stopPlaceJson(stop))
                },
                "resultDump" to emptyList<Any>(),
            )
        )
    }

    private fun locationInformation(request: StubRequest): MockResponse {
        val name = request.query("locationName") ?: return errorResponse(400, "locationName")
        val types = (request.query("restrictionTypes") ?: "stop").split(',').map { it.trim() }.toSet()
        val lat = request.query("geoPosition.latitude")?.toDoubleOrNull()
        val lon = request.query("geoPosition.longitude")?.toDoubleOrNull()
        val query = normalize(name)
        if (query.isBlank()) return jsonResponse(mapOf("calcTime" to nowSeconds(), "locations" to emptyList<Any>()))

        class Hit(val score: Int, val lat: Double, val lon: Double, val json: Map<String, Any?>)
        val hits = mutableListOf<Hit>()
        if ("stop" in types) {
            for (stop in net.stops) {
                val score = matchScore(query, stop.name, stop.town.name)
                if (score > 0) {
                    hits += Hit(score, stop.lat, stop.lon, mapOf(
                        "locationType" to "stopPlace",
                        "locationName" to stop.name,
                        "probability" to score,
                        "geoPosition" to geo(stop.lat, stop.lon),
                        "stopPlace" to stopPlaceJson(stop),
                    ))
                }
            }
        }
        if ("address" in types) {
            for (a in net.addresses) {
                val score = matchScore(query, "${a.street} ${a.houseNumber}", a.town.name)
                if (score > 0) {
                    hits += Hit(score, a.lat, a.lon, mapOf(
                        "locationType" to "address",
                        "locationName" to "${a.street} ${a.houseNumber}, ${a.town.name}",
                        "probability" to score,
                        "geoPosition" to geo(a.lat, a.lon),
                        "address" to mapOf(
                            "street" to a.street,
                            "houseNumber" to a.houseNumber,
                            "postCode" to a.postCode,
                            "topographicPlaceName" to a.town.name,
                            "topographicPlaceRef" to a.town.code,
                            "addressCode" to "A:${a.postCode}:${normalize(a.street).replace(' ', '-')}:${a.houseNumber}",
                            "addressName" to "${a.street} ${a.houseNumber}",
                            "countryName" to "Suisse",
                            "geoPosition" to geo(a.lat, a.lon),
                        ),
                    ))
                }
            }
        }
        val ranked = hits.map { hit ->
            val d = if (lat != null && lon != null) TransitNetwork.distance(lat, lon, hit.lat, hit.lon) else null
            hit to d
        }.sortedWith(compareBy({ -it.first.score }, { it.second ?: 0.0 }))
            .take(20)
            .map { (hit, d) -> hit.json + mapOf("distance" to d?.let { Math.round(it).toDouble() }) }
        return jsonResponse(mapOf("calcTime" to nowSeconds(), "locations" to ranked))
    }

    /** 100 for a prefix of the name, 80 for a prefix of one of its words, 60 for a part of it, 40 for the town. */
    private fun matchScore(query: String, name: String, town: String): Int {
        val n = normalize(name)
        return when {
            n.startsWith(query) -> 100
            n.split(' ', '-', '\'').any { it.startsWith(query) } -> 80
            n.contains(query) -> 60
            normalize(town).startsWith(query) -> 40
            else -> 0
        }
    }

    private fun normalize(s: String): String =
        Normalizer.normalize(s, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").lowercase().trim()

    // endregion

    // region departures

    private fun stopEvents(request: StubRequest): MockResponse {
        val refs = request.query("stopPlaceRefs")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
            ?: return errorResponse(400, "stopPlaceRefs")
        val lineFilter = request.query("lineFilter")?.takeIf { it.isNotBlank() }
        val directionFilter = request.query("directionFilter")?.toIntOrNull()
        val start = request.query("startTime")?.let { parseStartTime(it) } ?: nowSeconds()
        val window = request.query("timeWindow")?.toLongOrNull() ?: 86_400L
        val maxResults = request.query("maxResults")?.toIntOrNull() ?: 20

        val events = mutableListOf<Map<String, Any?>>()
        for (ref in refs) {
            val perRef = mutableListOf<Triple<Long, Journey, Int>>()
            for (pattern in net.patterns) {
                if (lineFilter != null && pattern.line.ref != lineFilter) continue
                if (directionFilter != null && pattern.direction != directionFilter) continue
                for ((pos, quay) in pattern.quays.withIndex()) {
                    // the terminus has arrivals only
                    if (pos == pattern.quays.size - 1) continue
                    if (quay.ref != ref && !quay.ref.startsWith("$ref:")) continue
                    for (j in net.journeysBetween(pattern, start, start + window)) {
                        val t = j.timetabled(pos)
                        if (t >= start && t < start + window) perRef += Triple(j.estimated(pos), j, pos)
                    }
                }
            }
            perRef.sortedWith(compareBy({ it.first }, { it.second.pattern.line.ref }))
                .take(maxResults)
                .forEach { (_, j, pos) -> events += stopEventJson(j, pos) }
        }
        return jsonResponse(mapOf("calcTime" to nowSeconds(), "stopEvents" to events))
    }

    /** Epoch seconds, or a local date-time. */
    private fun parseStartTime(s: String): Long? =
        s.toLongOrNull() ?: runCatching { LocalDateTime.parse(s).atZone(net.zone).toEpochSecond() }.getOrNull()
            ?: runCatching { Instant.parse(s).epochSecond }.getOrNull()

    private fun stopEventJson(j: Journey, pos: Int): Map<String, Any?> {
        val quay = j.pattern.quays[pos]
        return mapOf(
            "thisCall" to mapOf(
                "stopPlaceRef" to quay.ref,
                "stopPlaceName" to quay.stop.name,
                "plannedQuay" to quay.label,
                "estimatedQuay" to quay.label,
                "order" to pos,
                "serviceDeparture" to serviceInfo(j, pos, departure = true),
                "serviceArrival" to serviceInfo(j, pos, departure = false),
                "notServicedStop" to false,
                "requestStop" to false,
                "unplannedStop" to false,
            ),
            "service" to mapOf(
                "destinationText" to j.pattern.last.stop.name,
                "destinationCode" to j.pattern.last.stop.ref,
                "cancelled" to false,
                "unplanned" to false,
                "service" to serviceX(j),
            ),
        )
    }

    private fun serviceInfo(j: Journey, pos: Int, departure: Boolean): Map<String, Any?> {
        val delay = if (j.delaySeconds > 0) "+${j.delaySeconds / 60}" else ""
        return mapOf(
            "timetabledTime" to j.timetabled(pos).toInt(),
            "estimatedTime" to j.estimated(pos).toInt(),
            "delayText" to delay,
            "departureDelayText" to if (departure) delay else "",
            "arrivalDelayText" to if (departure) "" else delay,
            "indefiniteDelay" to false,
        )
    }

    private fun serviceX(j: Journey): Map<String, Any?> = mapOf(
        "lineRef" to j.pattern.line.ref,
        "publishedLineName" to j.pattern.line.name,
        "lineColor" to j.pattern.line.color,
        "textColor" to j.pattern.line.textColor,
        "mode" to j.pattern.line.mode,
        "directionRef" to j.pattern.direction.toString(),
        "tripId" to j.tripId,
        "journeyRef" to j.journeyRef,
        "operatingDayRef" to j.operatingDayRef,
    )

    // endregion

    // region lines

    private fun linesDiscovery(request: StubRequest): MockResponse {
        val name = request.query("lineName")?.trim()?.lowercase() ?: ""
        val lines = net.lines.filter { it.name.lowercase().startsWith(name) }
            .sortedWith(compareBy({ it.name.lowercase() != name }, { it.name.length }, { it.name }))
        return jsonResponse(mapOf("calcTime" to nowSeconds(), "linesInformation" to lines.map { lineJson(it, withPatterns = false) }))
    }

    private fun operatorLines(request: StubRequest): MockResponse {
        val operatorRef = request.query("operatorRef") ?: return errorResponse(400, "operatorRef")
        val lines = if (operatorRef.toLongOrNull() != null) net.lines else emptyList()
        return jsonResponse(mapOf("calcTime" to nowSeconds(), "lines" to lines.map { lineJson(it, withPatterns = true) }))
    }

    private fun lineInformation(request: StubRequest): MockResponse {
        val line = request.query("lineId")?.let { net.lineByRef(it) } ?: return errorResponse(404, "unknown line")
        return jsonResponse(mapOf("calcTime" to nowSeconds(), "lineInformation" to lineJson(line, withPatterns = true)))
    }

    private fun linesOnStop(request: StubRequest): MockResponse {
        val stopId = request.query("stopId") ?: return errorResponse(400, "stopId")
        val quays = net.quaysOf(stopId)
        if (quays.isEmpty()) return errorResponse(404, "unknown stop")
        val lines = net.patterns.filter { p -> p.quays.any { it in quays } }.map { it.line }.distinct()
        return jsonResponse(mapOf("calcTime" to nowSeconds(), "linesOnStop" to lines.map { line ->
            mapOf(
                "lineRef" to line.ref,
                "lineName" to line.name,
                "lineColor" to line.color,
                "textColor" to line.textColor,
                "mode" to line.mode,
                "operatorCode" to net.operatorCode,
                "operatorName" to net.operatorName,
                "probability" to 0.0,
            )
        }))
    }

    private fun lineJson(line: Line, withPatterns: Boolean): Map<String, Any?> = mapOf(
        "lineRef" to line.ref,
        "lineName" to line.name,
        "lineColor" to line.color,
        "textColor" to line.textColor,
        "mode" to line.mode,
        "operatorCode" to net.operatorCode,
        "operatorName" to net.operatorName,
        "probability" to 0,
        "patterns" to if (withPatterns) line.patterns.map { patternJson(it) } else emptyList(),
    )

    private fun patternJson(p: Pattern): Map<String, Any?> = mapOf(
        "id" to p.id,
        "directionRef" to p.direction.toString(),
        "origin" to endJson(p.quays.first()),
        "destination" to endJson(p.quays.last()),
        "stops" to p.quays.mapIndexed { i, q -> mapOf("order" to i, "stopPlace" to quayJson(q)) },
    )

    private fun endJson(q: Quay): Map<String, Any?> = mapOf(
        "geoPosition" to geo(q.lat, q.lon),
        "privateCode" to q.label,
        "stopPlaceName" to q.stop.name,
        "stopPlaceRef" to q.ref,
        "topographicPlace" to topographicPlace(q.stop),
    )

    // endregion

    // region journeys

    private fun trip(request: StubRequest): MockResponse {
        val origin = endpoint(request, "origin") ?: return errorResponse(400, "origin")
        val destination = endpoint(request, "destination") ?: return errorResponse(400, "destination")
        val modes = request.query("params.ptModeFilter")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet()
        val cursor = request.query("pageCursor")?.let { decodeCursor(it) }
        val departAt = request.query("origin.depArrTime")?.let { parseLocal(it) ?: return errorResponse(400, "origin.depArrTime") }
        val arriveAt = request.query("destination.depArrTime")?.let { parseLocal(it) ?: return errorResponse(400, "destination.depArrTime") }

        val plans = when {
            cursor != null -> planner.departingAfter(origin, destination, cursor, modes, TRIPS_PER_PAGE)
            arriveAt != null && departAt == null -> planner.arrivingBefore(origin, destination, arriveAt, modes, TRIPS_PER_PAGE)
            else -> planner.departingAfter(origin, destination, departAt ?: nowSeconds(), modes, TRIPS_PER_PAGE)
        }
        val next = plans.filter { it.rides.isNotEmpty() }.maxOfOrNull { it.departure }?.let { it + 60 }
        return jsonResponse(
            mapOf(
                "calcTime" to nowSeconds(),
                "nextPageCursor" to next?.let { encodeCursor(it) },
                "trips" to plans.mapIndexed { i, plan -> tripJson(i, plan, origin, destination) },
            )
        )
    }

    private fun endpoint(request: StubRequest, prefix: String): JourneyPlanner.Endpoint? {
        val ref = request.query("$prefix.stopPlaceRef")?.takeIf { it.isNotBlank() }
        if (ref != null) {
            val stop = net.stopByRef[ref] ?: net.quaysOf(ref).firstOrNull()?.stop
            if (stop != null) return planner.endpointAtStop(stop)
        }
        val lat = request.query("$prefix.geoPosition.latitude")?.toDoubleOrNull() ?: return null
        val lon = request.query("$prefix.geoPosition.longitude")?.toDoubleOrNull() ?: return null
        return planner.endpointAt(request.query("$prefix.locationName") ?: "Position", lat, lon)
    }

    /** A local date-time as the app writes it (seconds and fraction optional), in the network's zone. */
    private fun parseLocal(s: String): Long? =
        runCatching { LocalDateTime.parse(s).atZone(net.zone).toEpochSecond() }.getOrNull()

    private fun encodeCursor(epoch: Long) = "after-$epoch"
    private fun decodeCursor(cursor: String): Long? = cursor.removePrefix("after-").toLongOrNull()

    private fun tripJson(index: Int, plan: Plan, origin: JourneyPlanner.Endpoint, destination: JourneyPlanner.Endpoint): Map<String, Any?> {
        val legs = plan.legs.mapIndexed { i, leg ->
            when (leg) {
                is Ride -> mapOf("legId" to i + 1, "legType" to "timedLeg", "timedLeg" to timedLegJson(leg))
                is Walk -> mapOf("legId" to i + 1, "legType" to "transferLeg", "transferLeg" to transferLegJson(leg, origin, destination))
            }
        }
        return mapOf(
            "resultId" to "R${index + 1}",
            "trip" to mapOf(
                "tripId" to "P-" + Integer.toHexString(plan.signature.hashCode()),
                "duration" to (plan.arrival - plan.departure).toInt(),
                "startTime" to plan.departure.toInt(),
                "endTime" to plan.arrival.toInt(),
                "transfers" to plan.transfers,
                "tripLegs" to legs,
            ),
            "novaBookingDetails" to bookingDetails(plan),
        )
    }

    private fun timedLegJson(ride: Ride): Map<String, Any?> {
        val j = ride.journey
        val board = j.pattern.quays[ride.boardPos]
        val alight = j.pattern.quays[ride.alightPos]
        val points = j.pattern.quays.subList(ride.boardPos, ride.alightPos + 1)
        return mapOf(
            "legBoard" to mapOf(
                "stopPlaceRef" to board.ref,
                "stopPlaceName" to board.stop.name,
                "plannedQuay" to board.label,
                "estimatededQuay" to board.label,
                "order" to ride.boardPos,
                "serviceDeparture" to serviceInfo(j, ride.boardPos, departure = true),
            ),
            "legAlight" to mapOf(
                "stopPlaceRef" to alight.ref,
                "stopPlaceName" to alight.stop.name,
                "plannedQuay" to alight.label,
                "estimatedQuay" to alight.label,
                "serviceArrival" to serviceInfo(j, ride.alightPos, departure = false),
            ),
            "service" to mapOf("destinationText" to j.pattern.last.stop.name, "service" to serviceX(j)),
            "legGeometry" to geometry(points.map { it.lat to it.lon }),
            "extensions" to mapOf("lineColor" to j.pattern.line.color, "publishedJourneyName" to j.pattern.line.name),
            "transferMode" to j.pattern.line.mode,
        )
    }

    private fun transferLegJson(walk: Walk, origin: JourneyPlanner.Endpoint, destination: JourneyPlanner.Endpoint): Map<String, Any?> {
        val start = walk.from?.let { Triple(it.ref, it.stop.name, it.lat to it.lon) }
            ?: Triple(origin.stop?.ref, origin.name, origin.lat to origin.lon)
        val end = walk.to?.let { Triple(it.ref, it.stop.name, it.lat to it.lon) }
            ?: Triple(destination.stop?.ref, destination.name, destination.lat to destination.lon)
        return mapOf(
            "transferMode" to "walk",
            "legStart" to mapOf("stopPlaceRef" to start.first, "stopPlaceName" to start.second, "geoPosition" to geo(start.third.first, start.third.second)),
            "legEnd" to mapOf("stopPlaceRef" to end.first, "stopPlaceName" to end.second, "geoPosition" to geo(end.third.first, end.third.second)),
            "duration" to walk.seconds,
            "walkDuration" to (walk.seconds + 59) / 60,
            "walkDistance" to Math.round(walk.meters).toDouble(),
            "timeWindowStart" to walk.start.toInt(),
            "timeWindowEnd" to walk.end.toInt(),
            "legGeometry" to geometry(listOf(start.third, end.third)),
            "changeQuai" to (walk.from != null && walk.to != null && walk.from.stop === walk.to.stop),
        )
    }

    private fun geometry(points: List<Pair<Double, Double>>): Map<String, Any?> = mapOf(
        "length" to points.zipWithNext { a, b -> TransitNetwork.distance(a.first, a.second, b.first, b.second) }.sum().toInt(),
        "points" to TransitNetwork.encodePolyline(points),
    )

    /** The booking view of a plan: numeric stop codes and UTC times, as the prices request reads them. */
    private fun bookingDetails(plan: Plan): Map<String, Any?>? {
        val rides = plan.rides
        if (rides.isEmpty()) return null
        val utc = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        fun time(epoch: Long) = LocalDateTime.ofEpochSecond(epoch, 0, ZoneOffset.UTC).format(utc)
        return mapOf(
            "departure" to rides.first().journey.pattern.quays[rides.first().boardPos].stop.code.toString(),
            "arrival" to rides.last().journey.pattern.quays[rides.last().alightPos].stop.code.toString(),
            "segments" to rides.map { r ->
                val quays = r.journey.pattern.quays
                mapOf(
                    "from" to quays[r.boardPos].stop.code.toString(),
                    "to" to quays[r.alightPos].stop.code.toString(),
                    "departureTime" to time(r.journey.timetabled(r.boardPos)),
                    "arrivalTime" to time(r.journey.timetabled(r.alightPos)),
                    "operator" to net.operatorCode,
                    "infoPlusTarifCode" to net.operatorCode,
                    "transport" to mapOf("code" to r.journey.pattern.line.mode.uppercase(), "number" to r.journey.pattern.line.name),
                    "intermediateStops" to quays.subList(r.boardPos + 1, r.alightPos).map {
                        mapOf("uicCode" to it.stop.code.toString(), "context" to it.stop.name)
                    },
                )
            },
        )
    }

    private fun tripDetails(request: StubRequest): MockResponse {
        val j = request.query("tripId")?.let { net.journeyByTripId(it) } ?: return errorResponse(404, "unknown trip")
        return jsonResponse(
            mapOf(
                "calcTime" to nowSeconds(),
                "service" to serviceX(j),
                "calls" to j.pattern.quays.mapIndexed { i, q ->
                    mapOf(
                        "order" to i,
                        "stopPlaceRef" to q.ref,
                        "stopPlaceName" to q.stop.name,
                        "plannedQuay" to q.label,
                        "estimatedQuay" to q.label,
                        "serviceArrival" to serviceInfo(j, i, departure = false),
                        "serviceDeparture" to serviceInfo(j, i, departure = true),
                    )
                },
            )
        )
    }

    // endregion

    // region messages and terms

    private fun generalMessages(request: StubRequest): MockResponse {
        val lineName = request.query("lineName")?.takeIf { it.isNotBlank() }
        val now = Instant.now()
        val active = net.messages.filter { m ->
            !Instant.parse(m.start).isAfter(now) && !Instant.parse(m.end).isBefore(now) &&
                (lineName == null || m.lines.any { it.name.equals(lineName, ignoreCase = true) })
        }
        return jsonResponse(mapOf("calcTime" to nowSeconds(), "infoMessages" to active.map { m ->
            mapOf(
                "messageId" to m.id,
                "title" to m.title,
                "content" to m.content,
                "priority" to m.priority,
                "startDate" to m.start,
                "endDate" to m.end,
                "impactStartDate" to m.start,
                "impactEndDate" to m.end,
                "homePage" to m.homePage,
                "impactedEquipments" to emptyList<String>(),
                "attachments" to emptyList<Any>(),
                "broadcastLines" to m.lines.map { mapOf("lineId" to it.ref, "shortName" to it.name, "longName" to it.longName) },
                "impactedLines" to m.lines.map {
                    mapOf(
                        "lineId" to it.ref, "shortName" to it.name, "longName" to it.longName, "lineColor" to it.color,
                        "lineName" to it.name, "mode" to it.mode, "textColor" to it.textColor,
                    )
                },
            )
        }))
    }

    private fun cgu(request: StubRequest): MockResponse {
        val updatedAt = net.cgu.str("updatedAt") ?: ""
        return jsonResponse(
            mapOf(
                "revisions" to net.cgu.arr("revisions").map { mapOf("updatedAt" to it.asString) },
                "pages" to mapOf(
                    "fr" to mapOf("url" to "${request.origin}/docs/cgu-fr.html"),
                    "en" to mapOf("url" to "${request.origin}/docs/cgu-en.html"),
                ),
                "calcTime" to nowSeconds(),
                "updatedAt" to updatedAt,
            )
        )
    }

    private fun cguPage(request: StubRequest): MockResponse? {
        val lang = request.path.removePrefix("/docs/cgu-").removeSuffix(".html")
        val page = net.cgu.obj("pages")?.str(lang) ?: return null
        return textResponse(page, "text/html; charset=utf-8")
    }

    // endregion

    // region shared fragments

    private fun geo(lat: Double, lon: Double) = mapOf("latitude" to lat, "longitude" to lon)

    private fun topographicPlace(stop: Stop) = mapOf("code" to stop.town.code, "parentCode" to stop.ref, "name" to stop.town.name)

    /** A stop as StopPlace. */
    fun stopPlaceJson(stop: Stop): Map<String, Any?> = mapOf(
        "stopPlaceRef" to stop.ref,
        "stopPlaceName" to stop.name,
        "geoPosition" to geo(stop.lat, stop.lon),
        "mode" to stop.lines.map { it.mode }.distinct(),
        "privateCode" to stop.code.toString(),
        "topographicPlace" to topographicPlace(stop),
    )

    /** A quay as StopPlace (the stops of a line's patterns). */
    private fun quayJson(q: Quay): Map<String, Any?> = mapOf(
        "stopPlaceRef" to q.ref,
        "stopPlaceName" to q.stop.name,
        "geoPosition" to geo(q.lat, q.lon),
        "mode" to q.stop.lines.map { it.mode }.distinct(),
        "privateCode" to q.label,
        "topographicPlace" to topographicPlace(q.stop),
    )

    // endregion

    companion object {
        const val TRIPS_PER_PAGE = 4
    }
}
