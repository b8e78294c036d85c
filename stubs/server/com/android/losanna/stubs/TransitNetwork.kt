// The timetable stand-in's network, read from stubs/server/data/network.json: stops with their quays,
// lines with their two patterns, service journeys generated from headways, addresses, messages and the
// terms document. Geometry helpers (distances, encoded polylines) live here too.
package com.android.losanna.stubs

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

internal class TransitNetwork(json: JsonObject) {

    class Town(val code: String, val name: String)

    class Stop(
        val ref: String,
        val name: String,
        val town: Town,
        val code: Int,
        val zone: Int,
        val lat: Double,
        val lon: Double,
    ) {
        val quays = mutableListOf<Quay>()
        val lines = mutableListOf<Line>()
    }

    class Quay(val ref: String, val label: String, val stop: Stop, val lat: Double, val lon: Double, val index: Int)

    class Line(
        val ref: String,
        val name: String,
        val longName: String,
        val mode: String,
        val color: String,
        val textColor: String,
        val headways: List<Triple<Int, Int, Int>>,
        val delayEveryNth: Int,
        val delayMinutes: Int,
    ) {
        val patterns = mutableListOf<Pattern>()
    }

    /** One direction of a line: its quays in order and the minutes from the first one. [direction] is the
     *  pattern's index in the line (0 out, 1 back), which is how the app reads a directionRef. */
    class Pattern(val line: Line, val direction: Int, val quays: List<Quay>, val offsets: List<Int>) {
        val id: String get() = "${line.ref}:$direction"
        val last: Quay get() = quays.last()
    }

    /** One run of a pattern on a service day, leaving its first stop [startMinute] minutes after midnight. */
    inner class Journey(val pattern: Pattern, val day: LocalDate, val startMinute: Int, val index: Int) {
        private val dayStart = day.atStartOfDay(zone).toEpochSecond()
        val delaySeconds: Int =
            if (pattern.line.delayEveryNth > 0 && index % pattern.line.delayEveryNth == pattern.line.delayEveryNth - 1) {
                pattern.line.delayMinutes * 60
            } else {
                0
            }

        fun timetabled(pos: Int): Long = dayStart + (startMinute + pattern.offsets[pos]) * 60L
        fun estimated(pos: Int): Long = timetabled(pos) + delaySeconds

        val tripId: String get() = "${pattern.line.ref}:${pattern.direction}:${day.format(BASIC_DATE)}:$startMinute"
        val journeyRef: String get() = "${pattern.line.name}-${pattern.direction}-$startMinute"
        val operatingDayRef: String get() = day.toString()
    }

    class Address(val street: String, val houseNumber: String, val postCode: String, val town: Town, val lat: Double, val lon: Double)

    class Message(
        val id: String,
        val title: String,
        val content: String,
        val priority: String,
        val start: String,
        val end: String,
        val homePage: Boolean,
        val lines: List<Line>,
    )

    val zone: ZoneId = ZoneId.of(json.str("timeZone") ?: "Europe/Zurich")
    val operatorCode: String = json.obj("operator")?.str("code") ?: "TL"
    val operatorName: String = json.obj("operator")?.str("name") ?: operatorCode

    private val walk = json.obj("walk") ?: JsonObject()
    val walkSpeed: Double = walk.dbl("speedMetersPerSecond") ?: 1.2
    val detourFactor: Double = walk.dbl("detourFactor") ?: 1.3
    val maxAccessMeters: Double = walk.dbl("maxAccessMeters") ?: 1200.0
    val maxTransferMeters: Double = walk.dbl("maxTransferMeters") ?: 450.0
    val changeSeconds: Int = walk.int("changeSeconds") ?: 60

    val towns: Map<String, Town> = json.arr("towns").map { it.asJsonObject }
        .associate { it.str("code")!! to Town(it.str("code")!!, it.str("name")!!) }

    val stops: List<Stop> = json.arr("stops").map { it.asJsonObject }.map {
        Stop(it.str("ref")!!, it.str("name")!!, towns.getValue(it.str("town")!!), it.int("code")!!, it.int("zone")!!,
            it.dbl("lat")!!, it.dbl("lon")!!)
    }
    val stopByRef: Map<String, Stop> = stops.associateBy { it.ref }

    val quays: List<Quay>

    val lines: List<Line>

    val addresses: List<Address>
    val messages: List<Message>
    val cgu: JsonObject = json.obj("cgu") ?: JsonObject()

    init {
        // Quay A serves direction 0, quay B direction 1, a few metres either side of the stop.
        val allQuays = mutableListOf<Quay>()
        for (stop in stops) {
            for ((label, shift) in listOf("A" to 0.00008, "B" to -0.00008)) {
                val quay = Quay("${stop.ref}:$label", label, stop, stop.lat + shift, stop.lon + shift, allQuays.size)
                stop.quays += quay
                allQuays += quay
            }
        }
        quays = allQuays
        lines = json.arr("lines").map { it.asJsonObject }.map { l ->
            val delay = l.obj("delay") ?: JsonObject()
            val line = Line(
                l.str("ref")!!, l.str("name")!!, l.str("longName") ?: "", l.str("mode")!!, l.str("color")!!,
                l.str("textColor")!!,
                l.arr("headways").map { it.asJsonObject }.map {
                    Triple(minuteOfDay(it.str("from")!!), minuteOfDay(it.str("to")!!), it.int("every")!!)
                },
                delay.int("everyNth") ?: 0, delay.int("minutes") ?: 0,
            )
            val lineStops = l.arr("stops").map { stopByRef.getValue(it.asString) }
            val run = l.arr("runMinutes").map { it.asInt }
            val offsets = run.runningFold(0) { acc, m -> acc + m }
            line.patterns += Pattern(line, 0, lineStops.map { it.quays[0] }, offsets)
            val back = run.reversed().runningFold(0) { acc, m -> acc + m }
            line.patterns += Pattern(line, 1, lineStops.reversed().map { it.quays[1] }, back)
            lineStops.distinct().forEach { it.lines += line }
            line
        }
        addresses = json.arr("addresses").map { it.asJsonObject }.map {
            Address(it.str("street")!!, it.str("houseNumber")!!, it.str("postCode")!!, towns.getValue(it.str("town")!!),
                it.dbl("lat")!!, it.dbl("lon")!!)
        }
        messages = json.arr("messages").map { it.asJsonObject }.map { m ->
            Message(m.str("id")!!, m.str("title")!!, m.str("content")!!, m.str("priority")!!, m.str("start")!!,
                m.str("end")!!, m.get("homePage")?.asBoolean ?: false,
                m.arr("lines").mapNotNull { ref -> lineByRef(ref.asString) })
        }
    }

    val patterns: List<Pattern> get() = lines.flatMap { it.patterns }

    fun lineByRef(ref: String): Line? = lines.firstOrNull { it.ref == ref }

    /** The quays a ref stands for: all quays of a stop ("L:1002") or one quay ("L:1002:A"). */
    fun quaysOf(ref: String): List<Quay> =
        stopByRef[ref]?.quays ?: quays.filter { it.ref == ref }

    private val journeyCache = ConcurrentHashMap<Pair<String, LocalDate>, List<Journey>>()

    /** The journeys of [pattern] whose service day is [day], in departure order. */
    fun journeys(pattern: Pattern, day: LocalDate): List<Journey> =
        journeyCache.getOrPut(pattern.id to day) {
            val starts = mutableListOf<Int>()
            for ((from, to, every) in pattern.line.headways) {
                var t = from
                while (t < to) {
                    if (starts.isEmpty() || t > starts.last()) starts += t
                    t += every
                }
            }
            starts.mapIndexed { i, start -> Journey(pattern, day, start, i) }
        }

    /** Journeys of [pattern] on the service days that can run between the two instants. */
    fun journeysBetween(pattern: Pattern, fromEpoch: Long, toEpoch: Long): List<Journey> {
        val firstDay = java.time.Instant.ofEpochSecond(fromEpoch).atZone(zone).toLocalDate().minusDays(1)
        val lastDay = java.time.Instant.ofEpochSecond(toEpoch).atZone(zone).toLocalDate()
        val result = mutableListOf<Journey>()
        var day = firstDay
        while (!day.isAfter(lastDay)) {
            result += journeys(pattern, day)
            day = day.plusDays(1)
        }
        return result
    }

    /** The journey a tripId names, or null. */
    fun journeyByTripId(tripId: String): Journey? {
        val parts = tripId.split(':')
        if (parts.size < 4) return null
        val minute = parts[parts.size - 1].toIntOrNull() ?: return null
        val day = runCatching { LocalDate.parse(parts[parts.size - 2], BASIC_DATE) }.getOrNull() ?: return null
        val direction = parts[parts.size - 3].toIntOrNull() ?: return null
        val line = lineByRef(parts.subList(0, parts.size - 3).joinToString(":")) ?: return null
        val pattern = line.patterns.firstOrNull { it.direction == direction } ?: return null
        return journeys(pattern, day).firstOrNull { it.startMinute == minute }
    }

    /** Walking time in seconds over [meters] of straight line. */
    fun walkSeconds(meters: Double): Int = (meters * detourFactor / walkSpeed).roundToInt()

    companion object {
        val BASIC_DATE: DateTimeFormatter = DateTimeFormatter.BASIC_ISO_DATE

        fun load(): TransitNetwork = TransitNetwork(readDataFile("network.json"))

        /** "05:30" or "24:30" as minutes after midnight. */
        fun minuteOfDay(hhmm: String): Int {
            val (h, m) = hhmm.split(':').map { it.toInt() }
            return h * 60 + m
        }

        /** Great-circle distance in metres. */
        fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val r = 6_371_000.0
            val dLat = Math.toRadians(lat2 - lat1)
            val dLon = Math.toRadians(lon2 - lon1)
            val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
            return 2 * r * asin(sqrt(a))
        }

        /** Points as an encoded polyline (precision 1e5). */
        fun encodePolyline(points: List<Pair<Double, Double>>): String {
            val out = StringBuilder()
            var prevLat = 0
            var prevLon = 0
            for ((lat, lon) in points) {
                val iLat = Math.round(lat * 1e5).toInt()
                val iLon = Math.round(lon * 1e5).toInt()
                encodeValue(iLat - prevLat, out)
                encodeValue(iLon - prevLon, out)
                prevLat = iLat
                prevLon = iLon
            }
            return out.toString()
        }

        private fun encodeValue(value: Int, out: StringBuilder) {
            var v = if (value < 0) (value shl 1).inv() else value shl 1
            while (v >= 0x20) {
                out.append(((0x20 or (v and 0x1f)) + 63).toChar())
                v = v shr 5
            }
            out.append((v + 63).toChar())
        }

        fun localTimeOf(epoch: Long, zone: ZoneId): LocalTime = java.time.Instant.ofEpochSecond(epoch).atZone(zone).toLocalTime()
    }
}
