// Journey planning of the timetable stand-in: round-based earliest-arrival search (one round per
// vehicle taken, at most two transfers) over the generated timetable, with walks to and from the
// stops and between nearby quays. Several departures give the list of trips the gateway returns.
package com.android.losanna.stubs

import com.android.losanna.stubs.TransitNetwork.Journey
import com.android.losanna.stubs.TransitNetwork.Pattern
import com.android.losanna.stubs.TransitNetwork.Quay

internal class JourneyPlanner(private val net: TransitNetwork) {

    /** A trip end: a stop (walks of 0 s to its quays) or a position (walks to the quays around it). */
    class Endpoint(val name: String, val lat: Double, val lon: Double, val stop: TransitNetwork.Stop?, val accesses: List<Access>)

    class Access(val quay: Quay, val seconds: Int, val meters: Double)

    sealed class Leg {
        abstract val start: Long
        abstract val end: Long
    }

    class Ride(val journey: Journey, val boardPos: Int, val alightPos: Int) : Leg() {
        override val start: Long get() = journey.estimated(boardPos)
        override val end: Long get() = journey.estimated(alightPos)
    }

    /** A walk; [from]/[to] are quays, or null for the trip's own start/end position. */
    class Walk(val from: Quay?, val to: Quay?, override val start: Long, val seconds: Int, val meters: Double) : Leg() {
        override val end: Long get() = start + seconds
    }

    class Plan(val legs: List<Leg>) {
        val departure: Long get() = legs.first().start
        val arrival: Long get() = legs.last().end
        val rides: List<Ride> get() = legs.filterIsInstance<Ride>()
        val transfers: Int get() = maxOf(0, rides.size - 1)
        val signature: String get() = legs.joinToString("|") {
            when (it) {
                is Ride -> "${it.journey.tripId}@${it.boardPos}-${it.alightPos}"
                is Walk -> "walk"
            }
        }
    }

    private sealed class Label
    private class AccessLabel(val access: Access) : Label()
    private class RideLabel(val journey: Journey, val boardPos: Int, val alightPos: Int) : Label()
    private class WalkLabel(val from: Quay, val seconds: Int, val meters: Double) : Label()

    private val footpaths: List<List<Access>> = net.quays.map { q ->
        net.quays.filter { it !== q }.mapNotNull { o ->
            val d = TransitNetwork.distance(q.lat, q.lon, o.lat, o.lon)
            if (d <= net.maxTransferMeters) Access(o, net.walkSeconds(d), d) else null
        }
    }

    private val patternsAt: List<List<Pair<Pattern, Int>>> = net.quays.map { q ->
        net.patterns.flatMap { p -> p.quays.withIndex().filter { it.value === q }.map { p to it.index } }
    }

    /** A stop as a trip end. */
    fun endpointAtStop(stop: TransitNetwork.Stop): Endpoint =
        Endpoint(stop.name, stop.lat, stop.lon, stop, stop.quays.map { Access(it, 0, 0.0) })

    /** A position as a trip end, with walks to the quays within reach. */
    fun endpointAt(name: String, lat: Double, lon: Double): Endpoint =
        Endpoint(name, lat, lon, null, net.quays.mapNotNull { q ->
            val d = TransitNetwork.distance(lat, lon, q.lat, q.lon)
            if (d <= net.maxAccessMeters) Access(q, net.walkSeconds(d), d) else null
        })

    /** Trips leaving [origin] from [departAfter] on, in departure order (at most [count]). */
    fun departingAfter(origin: Endpoint, destination: Endpoint, departAfter: Long, modes: Set<String>?, count: Int): List<Plan> {
        val found = LinkedHashMap<String, Plan>()
        directWalk(origin, destination, departAfter)?.let { found[it.signature] = it }
        var t = departAfter
        for (i in 0 until count * 3) {
            val plans = earliestArrival(origin, destination, t, modes)
            if (plans.isEmpty()) break
            plans.forEach { found.putIfAbsent(it.signature, it) }
            if (found.values.count { it.rides.isNotEmpty() } >= count) break
            t = plans.minOf { it.departure } + 60
        }
        return found.values.sortedWith(compareBy({ it.departure }, { it.arrival })).take(count + 1)
    }

    /** Trips reaching [destination] by [arriveBy], the latest departures last (at most [count]). */
    fun arrivingBefore(origin: Endpoint, destination: Endpoint, arriveBy: Long, modes: Set<String>?, count: Int): List<Plan> {
        val found = LinkedHashMap<String, Plan>()
        var t = arriveBy - 3 * 3600
        for (i in 0 until 60) {
            val plans = earliestArrival(origin, destination, t, modes)
            if (plans.isEmpty()) break
            plans.filter { it.arrival <= arriveBy }.forEach { found.putIfAbsent(it.signature, it) }
            if (plans.all { it.arrival > arriveBy }) break
            t = plans.minOf { it.departure } + 60
        }
        directWalk(origin, destination, arriveBy)?.let { walk ->
            found[walk.signature] = Plan(listOf(Walk(null, null, arriveBy - (walk.legs[0] as Walk).seconds, (walk.legs[0] as Walk).seconds, (walk.legs[0] as Walk).meters)))
        }
        return found.values.sortedWith(compareBy({ it.departure }, { it.arrival })).takeLast(count)
    }

    private fun directWalk(origin: Endpoint, destination: Endpoint, start: Long): Plan? {
        val d = TransitNetwork.distance(origin.lat, origin.lon, destination.lat, destination.lon)
        if (d <= 1.0 || d > net.maxAccessMeters) return null
        return Plan(listOf(Walk(null, null, start, net.walkSeconds(d), d)))
    }

    /**
     * Earliest arrival leaving at [depart]: one result per number of vehicles that arrives earlier
     * than with fewer vehicles.
     */
    fun earliestArrival(origin: Endpoint, destination: Endpoint, depart: Long, modes: Set<String>?): List<Plan> {
        val n = net.quays.size
        val rounds = MAX_RIDES
        val tau = Array(rounds + 1) { LongArray(n) { INF } }
        val labels = Array(rounds + 1) { arrayOfNulls<Label>(n) }
        val best = LongArray(n) { INF }
        val egress = destination.accesses.associateBy { it.quay.index }
        var targetBest = INF
        val plans = mutableListOf<Plan>()
        val journeysOf = HashMap<Pattern, List<Journey>>()

        var marked = mutableSetOf<Int>()
        for (a in origin.accesses) {
            val t = depart + a.seconds
            if (t < tau[0][a.quay.index]) {
                tau[0][a.quay.index] = t
                best[a.quay.index] = t
                labels[0][a.quay.index] = AccessLabel(a)
                marked += a.quay.index
            }
        }
        marked = relaxFootpaths(0, marked, tau, labels, best, targetBest)

        for (k in 1..rounds) {
            val routes = LinkedHashMap<Pattern, Int>()
            for (q in marked) {
                for ((p, pos) in patternsAt[q]) {
                    if (modes != null && modeOf(p) !in modes) continue
                    if (pos < (routes[p] ?: Int.MAX_VALUE)) routes[p] = pos
                }
            }
            val reached = mutableSetOf<Int>()
            for ((pattern, startPos) in routes) {
                val journeys = journeysOf.getOrPut(pattern) { net.journeysBetween(pattern, depart - 3600, depart + 2 * 86400) }
                var current: Journey? = null
                var boardPos = -1
                for (pos in startPos until pattern.quays.size) {
                    val q = pattern.quays[pos].index
                    if (current != null) {
                        val arr = current.estimated(pos)
                        if (arr < best[q] && arr < targetBest) {
                            tau[k][q] = arr
                            best[q] = arr
                            labels[k][q] = RideLabel(current, boardPos, pos)
                            reached += q
                        }
                    }
                    if (pos == pattern.quays.size - 1) continue
                    val ready = readyAt(tau, q, k - 1).first
                    if (ready >= INF) continue
                    if (current != null && ready > current.estimated(pos)) continue
                    val catchable = journeys.firstOrNull { it.estimated(pos) >= ready }
                    if (catchable != null && (current == null || catchable.estimated(pos) < current.estimated(pos))) {
                        current = catchable
                        boardPos = pos
                    }
                }
            }
            marked = relaxFootpaths(k, reached, tau, labels, best, targetBest)
            var arrival = INF
            var via: Access? = null
            for (q in marked) {
                val e = egress[q] ?: continue
                val t = tau[k][q] + e.seconds
                if (t < arrival) {
                    arrival = t
                    via = e
                }
            }
            if (via != null && arrival < targetBest) {
                targetBest = arrival
                plans += backtrack(k, via, tau, labels, origin)
            }
            if (marked.isEmpty()) break
        }
        return plans
    }

    private fun modeOf(p: Pattern): String = when (p.line.mode) {
        "bus", "rail", "tram", "metro", "water" -> p.line.mode
        else -> "other"
    }

    /** When a traveller who arrived in a round before [maxRound] can leave [q], and that round. */
    private fun readyAt(tau: Array<LongArray>, q: Int, maxRound: Int): Pair<Long, Int> {
        var bestT = INF
        var bestRound = -1
        for (j in 0..maxRound) {
            if (tau[j][q] >= INF) continue
            val t = tau[j][q] + if (j >= 1) net.changeSeconds else 0
            if (t < bestT) {
                bestT = t
                bestRound = j
            }
        }
        return bestT to bestRound
    }

    private fun relaxFootpaths(
        k: Int,
        reached: Set<Int>,
        tau: Array<LongArray>,
        labels: Array<Array<Label?>>,
        best: LongArray,
        targetBest: Long,
    ): MutableSet<Int> {
        val marked = reached.toMutableSet()
        for (q in reached) {
            for (f in footpaths[q]) {
                val t = tau[k][q] + f.seconds
                val o = f.quay.index
                if (t < best[o] && t < targetBest) {
                    tau[k][o] = t
                    best[o] = t
                    labels[k][o] = WalkLabel(net.quays[q], f.seconds, f.meters)
                    marked += o
                }
            }
        }
        return marked
    }

    private fun backtrack(k0: Int, egress: Access, tau: Array<LongArray>, labels: Array<Array<Label?>>, origin: Endpoint): Plan {
        val reversed = mutableListOf<Leg>()
        if (egress.seconds > 0) reversed += Walk(egress.quay, null, tau[k0][egress.quay.index], egress.seconds, egress.meters)
        var k = k0
        var q = egress.quay.index
        var accessLabel: AccessLabel? = null
        while (accessLabel == null) {
            when (val label = labels[k][q]) {
                is WalkLabel -> {
                    reversed += Walk(label.from, net.quays[q], tau[k][label.from.index], label.seconds, label.meters)
                    q = label.from.index
                }
                is RideLabel -> {
                    reversed += Ride(label.journey, label.boardPos, label.alightPos)
                    q = label.journey.pattern.quays[label.boardPos].index
                    k = readyAt(tau, q, k - 1).second
                }
                is AccessLabel -> accessLabel = label
                null -> error("no label at round $k for quay $q")
            }
        }
        val legs = reversed.asReversed().toMutableList()
        if (accessLabel.access.seconds > 0) legs.add(0, Walk(null, accessLabel.access.quay, 0, accessLabel.access.seconds, accessLabel.access.meters))
        // The walks before the first vehicle end when it leaves: the traveller sets off just in time.
        val firstRide = legs.indexOfFirst { it is Ride }
        if (firstRide > 0) {
            var end = legs[firstRide].start
            for (i in firstRide - 1 downTo 0) {
                val w = legs[i] as Walk
                legs[i] = Walk(w.from, w.to, end - w.seconds, w.seconds, w.meters)
                end -= w.seconds
            }
        }
        return Plan(legs)
    }

    companion object {
        const val MAX_RIDES = 3
        private const val INF = Long.MAX_VALUE / 4
    }
}
