// Stand-in for the transport gateway's sales part (/gateway/services/...): best sellers, offers and
// prices computed from zones and the tariff table (stubs/server/data/tariff.json), transactions
// (create, add offers, remove), the e-tickets of paid transactions, and the payment methods with
// their logos. Payments themselves are the billing stand-in's (BillingStub).
package com.android.losanna.stubs

import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO
import kotlin.math.roundToLong
import okhttp3.mockwebserver.MockResponse

internal class GatewaySalesStub(
    private val net: TransitNetwork,
    private val accounts: Accounts,
    tariff: JsonObject = readDataFile("tariff.json"),
) : StubRoutes {

    class Zone(val code: Int, val colour: String, val description: String, val neighbors: List<Int>)

    class Article(
        val id: Int,
        val kind: String,
        val duration: String,
        val validityMinutes: Long,
        val name: String,
        val title: String,
        val description: String,
        val prices: List<Double>,
    )

    /** What an offer sells, kept until it is added to a transaction. */
    class Offer(
        val id: String,
        val article: Article,
        val classCode: String,
        val zones: List<Zone>,
        val allZones: Boolean,
        val path: String?,
        val from: String?,
        val to: String?,
        val price: Double,
        val category: String,
        val reduction: String,
        val startOfValidity: LocalDateTime,
        val title: String,
    )

    class Line(val techId: Int, val offer: Offer, val travelPassId: Int, val firstName: String?, val lastName: String?, val birthdate: String?)

    class Transaction(val techId: Int, val created: LocalDateTime) {
        val lines = mutableListOf<Line>()
        @Volatile var paid = false
        val amount: Double get() = lines.sumOf { it.offer.price }
    }

    private val tariffCommunity = tariff.int("tariffCommunity") ?: 0
    private val zones: Map<Int, Zone> = tariff.arr("zones").map { it.asJsonObject }.associate {
        it.int("code")!! to Zone(it.int("code")!!, it.str("colour")!!, it.str("description") ?: "", it.arr("neighbors").map { n -> n.asInt })
    }
    private val firstClassFactor = tariff.dbl("firstClassFactor") ?: 1.0
    private val classes: JsonObject = tariff.obj("classes") ?: JsonObject()
    private val reductions: JsonObject = tariff.obj("reductions") ?: JsonObject()
    private val categories: JsonObject = tariff.obj("categories") ?: JsonObject()
    private val articles: List<Article> = tariff.arr("articles").map { it.asJsonObject }.map {
        Article(it.int("id")!!, it.str("kind")!!, it.str("duration")!!, it.int("validityMinutes")!!.toLong(), it.str("name")!!,
            it.str("title")!!, it.str("description")!!, it.arr("prices").map { p -> p.asDouble })
    }
    private val salesTop: List<JsonObject> = tariff.arr("salesTop").map { it.asJsonObject }
    private val paymentMethods: List<JsonObject> = tariff.arr("paymentMethods").map { it.asJsonObject }
    private val stopsByCode = net.stops.associateBy { it.code }

    private val offers = ConcurrentHashMap<String, Offer>()
    private val transactions = ConcurrentHashMap<Int, Transaction>()
    private val ids = AtomicInteger(1000)

    override fun handle(request: StubRequest): MockResponse? {
        val p = request.path
        return when {
            request.method == "GET" && p == "/gateway/services/sales-top" -> salesTop(request)
            request.method == "POST" && p == "/gateway/services/offers" -> offers(request)
            request.method == "POST" && p == "/gateway/services/prices" -> prices(request)
            request.method == "GET" && p == "/gateway/services/transactions" -> createTransaction()
            request.method == "PUT" && TX_OFFERS.matches(p) -> addOffers(TX_OFFERS.find(p)!!.groupValues[1].toInt(), request)
            request.method == "DELETE" && TX_LINE.matches(p) ->
                TX_LINE.find(p)!!.groupValues.let { removeLine(it[1].toInt(), it[2].toInt()) }
            request.method == "GET" && p.startsWith("/gateway/services/eticket/") -> eticket(p.substringAfterLast('/'))
            request.method == "GET" && p == "/gateway/services/paymentMethods" -> paymentMethodsList(request)
            request.method == "GET" && p.startsWith("/logos/") -> logo(p.removePrefix("/logos/").removeSuffix(".svg"))
            else -> null
        }
    }

    // region for the billing stand-in

    fun transaction(id: Int?): Transaction? = id?.let { transactions[it] }

    fun markPaid(transactionId: Int) {
        transactions[transactionId]?.paid = true
    }

    // endregion

    // region best sellers

    private fun salesTop(request: StubRequest): MockResponse {
        val size = request.query("size")?.toIntOrNull() ?: salesTop.size
        return jsonResponse(mapOf("calcTime" to nowSeconds(), "results" to salesTop.take(size).map { s ->
            val article = articles.first { it.id == s.int("articleId") }
            val travel = s.str("travel") ?: ""
            val zoneCount = if (article.kind == "path") {
                travel.split(',').mapNotNull { it.trim().toIntOrNull() }.let { codes ->
                    if (codes.size == 2) zonePath(stopsByCode[codes[0]]?.zone, stopsByCode[codes[1]]?.zone)?.size ?: 1 else 1
                }
            } else {
                travel.split(',').count { it.isNotBlank() }
            }
            mapOf(
                "articleId" to article.id,
                "title" to s.str("title"),
                "articleTariffType" to "dès CHF %.2f".format(basePrice(article, zoneCount, false)),
                "travel" to travel,
                "articleDescription" to article.description,
                "searchedMethod" to s.str("searchedMethod"),
            )
        }))
    }

    // endregion

    // region offers and prices

    private fun offers(request: StubRequest): MockResponse {
        val body = request.json()?.asJsonObject ?: return errorResponse(400, "body")
        val (criteria, kind) = body.obj("zoneOfferSearchCriteria")?.let { it to "zone" }
            ?: body.obj("pathOfferSearchCriteria")?.let { it to "path" }
            ?: body.obj("timetableSearchCriteria")?.let { it to "timetable" }
            ?: return errorResponse(400, "no search criteria")

        class Area(val zones: List<Zone>, val allZones: Boolean, val path: String?, val from: String?, val to: String?)
        val area: Area = when (kind) {
            "zone" -> {
                val all = criteria.get("allZones")?.takeUnless { it.isJsonNull }?.asBoolean ?: false
                val codes = if (all) zones.keys.toList() else criteria.arr("zones").map { it.asInt }
                if (codes.isEmpty() || codes.any { it !in zones }) return errorResponse(400, "zones")
                Area(codes.distinct().map { zones.getValue(it) }, all, null, null, null)
            }
            "path" -> {
                val from = stopsByCode[criteria.obj("from")?.int("didok")] ?: return errorResponse(400, "from")
                val to = stopsByCode[criteria.obj("to")?.int("didok")] ?: return errorResponse(400, "to")
                val path = zonePath(from.zone, to.zone) ?: return errorResponse(400, "no zone path")
                Area(path.map { zones.getValue(it) }, false, "${from.name} - ${to.name}", from.name, to.name)
            }
            else -> {
                val segments = criteria.obj("timetable")?.arr("travelSegments")?.map { it.asJsonObject } ?: emptyList()
                val stops = segmentStops(segments) ?: return errorResponse(400, "travelSegments")
                Area(stops.map { it.zone }.distinct().map { zones.getValue(it) }, false,
                    "${stops.first().name} - ${stops.last().name}", stops.first().name, stops.last().name)
            }
        }

        val wanted = criteria.arr("articles").mapNotNull { it.takeIf { a -> a.isJsonObject }?.asJsonObject?.int("techId") }
        val duration = criteria.obj("duration")?.str("code") ?: "TRAVEL"
        val chosen = articles.filter { it.kind == (if (kind == "zone") "zone" else "path") }
            .filter { if (wanted.isNotEmpty()) it.id in wanted else it.duration == duration }

        val (category, reduction) = passenger(criteria)
        val start = criteria.str("startOfValidity")?.let { runCatching { LocalDateTime.parse(it) }.getOrNull() } ?: LocalDateTime.now()
        val results = chosen.flatMap { article ->
            listOf("CLASS_1", "CLASS_2").map { classCode ->
                val zoneCount = area.zones.size
                val title = if (article.kind == "zone") article.title.format(zoneCount) else article.title.format(area.path)
                val offer = Offer(
                    "OF-${ids.incrementAndGet()}", article, classCode, area.zones, area.allZones, area.path, area.from, area.to,
                    price(article, zoneCount, area.allZones, classCode, category, reduction), category, reduction, start, title,
                )
                offers[offer.id] = offer
                mapOf("transactionLine" to offerLine(offer))
            }
        }
        return jsonResponse(mapOf("calcTime" to nowSeconds(), "results" to results))
    }

    private fun prices(request: StubRequest): MockResponse {
        val body = request.json()?.asJsonObject ?: return errorResponse(400, "body")
        val segments = body.arr("timetables").flatMap { it.asJsonObject.arr("travelSegments") }.map { it.asJsonObject }
        val stops = segmentStops(segments) ?: return errorResponse(400, "travelSegments")
        val info = body.arr("customerInfos").firstOrNull()?.asJsonObject
        val customer = accounts.byTechId(body.arr("customers").firstOrNull()?.asJsonObject?.int("techId"))
        val category = when {
            customer != null -> categoryForAge(customer.birthdate)
            info?.obj("category")?.str("code") != null -> info.obj("category")!!.str("code")!!
            info?.int("age") != null -> categoryForAge(LocalDate.now().minusYears(info.int("age")!!.toLong()))
            else -> "ADULT"
        }
        val reduction = if (customer != null) "NO_REDUCTION" else info?.obj("reduction")?.str("code") ?: "NO_REDUCTION"
        val article = articles.first { it.kind == "path" && it.duration == "TRAVEL" }
        val zoneCount = stops.map { it.zone }.distinct().size
        val from = segments.first().str("departureTime")
        val to = from?.let { runCatching { LocalDateTime.parse(it).plusMinutes(article.validityMinutes).format(LOCAL) }.getOrNull() }
        return jsonResponse(mapOf("calcTime" to nowSeconds(), "priceSpecifications" to listOf("CLASS_1", "CLASS_2").map { classCode ->
            mapOf(
                "price" to price(article, zoneCount, false, classCode, category, reduction),
                "currency" to "CHF",
                "productNumber" to article.id,
                "productFactors" to mapOf(
                    "classTypeCode" to mapOf("code" to classCode, "displayText" to classes.str(classCode)),
                    "mediumType" to mapOf("code" to "E_TICKET", "displayText" to "Billet électronique"),
                ),
                "usagePeriod" to mapOf("tariffablePeriod" to mapOf("from" to from, "to" to to)),
            )
        }))
    }

    /** The stops of the travel segments (departure, stopovers, arrival), or null if one is unknown. */
    private fun segmentStops(segments: List<JsonObject>): List<TransitNetwork.Stop>? {
        if (segments.isEmpty()) return null
        val codes = segments.flatMap { s -> listOfNotNull(s.int("departure")) + s.arr("stopovers").map { it.asInt } + listOfNotNull(s.int("arrival")) }
        val stops = codes.map { stopsByCode[it] ?: return null }
        return stops.ifEmpty { null }
    }

    /** Category and reduction of the passenger an offer request is for. */
    private fun passenger(criteria: JsonObject): Pair<String, String> {
        val customer = accounts.byTechId(criteria.obj("customer")?.int("techId"))
        val birthdate = criteria.obj("saleParameters")?.str("birthdate")?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
        val category = when {
            customer != null -> categoryForAge(customer.birthdate)
            birthdate != null -> categoryForAge(birthdate)
            else -> criteria.obj("category")?.str("code") ?: "ADULT"
        }
        val reduction = criteria.obj("reduction")?.str("code")?.takeIf { reductions.has(it) } ?: "NO_REDUCTION"
        return category to reduction
    }

    private fun categoryForAge(birthdate: LocalDate?): String {
        val age = birthdate?.let { Period.between(it, LocalDate.now()).years } ?: return "ADULT"
        return categories.entrySet().firstOrNull { (_, c) ->
            age >= (c.asJsonObject.int("fromAge") ?: 0) && age <= (c.asJsonObject.int("toAge") ?: Int.MAX_VALUE)
        }?.key ?: "ADULT"
    }

    private fun basePrice(article: Article, zoneCount: Int, allZones: Boolean): Double =
        if (allZones) article.prices.last() else article.prices[(zoneCount.coerceAtLeast(1) - 1).coerceAtMost(article.prices.size - 1)]

    /** Second-class price by zones, times the first-class factor, times the passenger's factor, to 10 centimes. */
    private fun price(article: Article, zoneCount: Int, allZones: Boolean, classCode: String, category: String, reduction: String): Double {
        val base = basePrice(article, zoneCount, allZones) * if (classCode == "CLASS_1") firstClassFactor else 1.0
        val categoryFactor = categories.obj(category)?.dbl("factor") ?: 1.0
        val reductionFactor = reductions.obj(reduction)?.dbl(classCode) ?: 1.0
        return (base * minOf(categoryFactor, reductionFactor) * 10).roundToLong() / 10.0
    }

    /** The zones crossed going from one zone to another (fewest zones). */
    private fun zonePath(from: Int?, to: Int?): List<Int>? {
        if (from == null || to == null || from !in zones || to !in zones) return null
        val previous = HashMap<Int, Int>()
        val queue = ArrayDeque(listOf(from))
        val seen = mutableSetOf(from)
        while (queue.isNotEmpty()) {
            val z = queue.removeFirst()
            if (z == to) break
            for (n in zones.getValue(z).neighbors) if (seen.add(n)) {
                previous[n] = z
                queue += n
            }
        }
        if (to !in seen) return null
        val path = mutableListOf(to)
        while (path.last() != from) path += previous.getValue(path.last())
        return path.reversed()
    }

    private fun articleJson(a: Article) = mapOf(
        "techId" to a.id,
        "name" to a.name,
        "description" to a.description,
        "durationUnit" to mapOf("code" to a.duration, "displayText" to a.duration),
        "tariffCommunity" to mapOf("techId" to tariffCommunity),
    )

    private fun code(code: String, text: String?) = mapOf("code" to code, "displayText" to text)

    private fun travelPassJson(offer: Offer): Map<String, Any?> = mapOf(
        "travelPassClass" to code(offer.classCode, classes.str(offer.classCode)),
        "reduction" to code(offer.reduction, reductions.obj(offer.reduction)?.str("text")),
        "category" to code(offer.category, categories.obj(offer.category)?.str("text")),
        "validityArea" to mapOf(
            "isAllZones" to offer.allZones,
            "path" to offer.path,
            "zones" to offer.zones.map { mapOf("code" to it.code, "colour" to it.colour, "description" to it.description) },
        ),
        "article" to articleJson(offer.article),
        "amountCHFTotal" to offer.price,
        "displayTitle" to offer.title,
    )

    private fun offerLine(offer: Offer) = mapOf(
        "offerId" to offer.id,
        "amountCHFTotal" to offer.price,
        "displayTitle" to offer.title,
        "article" to articleJson(offer.article),
        "travelPass" to travelPassJson(offer),
    )

    // endregion

    // region transactions

    private fun createTransaction(): MockResponse {
        val tx = Transaction(ids.incrementAndGet(), LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS))
        transactions[tx.techId] = tx
        return jsonResponse(
            mapOf(
                "techId" to tx.techId,
                "status" to code("OPEN", "Ouverte"),
                "amountCHF" to 0.0,
                "transactionDateTime" to tx.created.format(LOCAL),
                "transactionLines" to emptyList<Any>(),
                "payments" to emptyList<Any>(),
                "links" to emptyList<Any>(),
                "calcTime" to nowSeconds(),
            )
        )
    }

    private fun addOffers(transactionId: Int, request: StubRequest): MockResponse {
        val tx = transactions[transactionId] ?: return errorResponse(404, "unknown transaction")
        if (tx.paid) return errorResponse(409, "transaction already paid")
        val body = request.json()?.asJsonObject ?: return errorResponse(400, "body")
        val customer = body.obj("customer")?.int("techId")?.let { accounts.byTechId(it) ?: return errorResponse(400, "unknown customer") }
        val wanted = body.arr("transactionLines").map { it.asJsonObject }
        val found = wanted.map { line -> (offers[line.str("offerId")] ?: return errorResponse(400, "unknown offer")) to line }
        synchronized(tx) {
            for ((offer, line) in found) {
                val sale = line.obj("saleParameters")
                tx.lines += Line(
                    ids.incrementAndGet(), offer, ids.incrementAndGet(),
                    customer?.firstName ?: sale?.str("firstName"),
                    customer?.lastName ?: sale?.str("lastName"),
                    customer?.birthdate?.toString() ?: sale?.str("birthdate"),
                )
            }
        }
        return jsonResponse(transactionJson(tx))
    }

    private fun removeLine(transactionId: Int, lineId: Int): MockResponse {
        val tx = transactions[transactionId] ?: return errorResponse(404, "unknown transaction")
        if (tx.paid) return errorResponse(409, "transaction already paid")
        synchronized(tx) {
            if (!tx.lines.removeIf { it.techId == lineId }) return errorResponse(404, "unknown transaction line")
        }
        return jsonResponse(transactionJson(tx))
    }

    private fun transactionJson(tx: Transaction): Map<String, Any?> = mapOf(
        "techId" to tx.techId,
        "amountCHF" to (tx.amount * 100).roundToLong() / 100.0,
        "status" to if (tx.paid) code("PAID", "Payée") else code("OPEN", "Ouverte"),
        "transactionDateTime" to tx.created.format(LOCAL),
        "saleOrRefund" to code("SALE", "Vente"),
        "originSystem" to code("APP", "Application"),
        "payments" to emptyList<Any>(),
        "links" to emptyList<Any>(),
        "calcTime" to nowSeconds(),
        "transactionLines" to tx.lines.map { line ->
            mapOf(
                "techId" to line.techId,
                "offerId" to line.offer.id,
                "displayTitle" to line.offer.title,
                "amountCHFTotal" to line.offer.price,
                "article" to articleJson(line.offer.article),
                "travelPass" to travelPassJson(line.offer) + mapOf("techId" to line.travelPassId),
            )
        },
    )

    // endregion

    // region e-tickets

    private fun eticket(id: String): MockResponse {
        val travelPassId = id.toIntOrNull() ?: return errorResponse(404, "unknown ticket")
        val (tx, line) = transactions.values.firstNotNullOfOrNull { tx -> tx.lines.firstOrNull { it.travelPassId == travelPassId }?.let { tx to it } }
            ?: return errorResponse(404, "unknown ticket")
        if (!tx.paid) return errorResponse(403, "transaction not paid")
        val offer = line.offer
        val firstDay = maxOf(offer.startOfValidity, tx.created).truncatedTo(ChronoUnit.SECONDS)
        val lastDay = firstDay.plusMinutes(offer.article.validityMinutes)
        val reference = "R${tx.techId}-${line.techId}"
        val zonesText = "Zones " + offer.zones.sortedBy { it.code }.joinToString(", ") { it.code.toString() }
        var valueId = 0
        fun value(key: String, v: String) = mapOf(
            "key" to key, "uniformValue" to v, "techId" to ++valueId, "label" to key, "value" to v,
            "storable" to true, "container" to null, "links" to emptyList<Any>(), "version" to 1,
        )
        val values = listOf(
            value("LEISTUNG_SICHERHEITSELEMENT_BARCODE", qrPngBase64(reference)),
            value("LEISTUNG_PREIS_BETRAG", "%.2f".format(offer.price)),
            value("LEISTUNG_PREIS_WAEHRUNG", "CHF"),
            value("LEISTUNG_KUNDENSEGMENT", reductions.obj(offer.reduction)?.str("text") ?: offer.reduction),
            value("LEISTUNG_SICHERHEITSELEMENT_ID", "TL-${line.travelPassId}"),
            value("LEISTUNG_REFERENZ", reference),
            value("LEISTUNG_PRODUKT_NUMMER", offer.article.id.toString()),
            value("LEISTUNG_WEGANGABE_ABGANG", offer.from ?: zonesText),
            value("LEISTUNG_WEGANGABE_BESTIMMUNG", offer.to ?: zonesText),
            value("LEISTUNG_VERKEHRSMITTELEINSCHRAENKUNG", "Valable en ${classes.str(offer.classCode)}"),
        )
        return jsonResponse(
            mapOf(
                "calcTime" to nowSeconds(),
                "travelPass" to travelPassJson(offer) + mapOf(
                    "techId" to line.travelPassId,
                    "firstDay" to firstDay.format(LOCAL),
                    "lastDay" to lastDay.format(LOCAL),
                    "customerFirstName" to line.firstName,
                    "customerLastName" to line.lastName,
                    "customerBirthDate" to line.birthdate,
                    "transactionDateTime" to tx.created.format(LOCAL),
                    "fqcode" to "TL-" + offer.zones.sortedBy { it.code }.joinToString("-") { it.code.toString() },
                    "transactionLineId" to line.techId,
                ),
                "values" to values,
            )
        )
    }

    private fun qrPngBase64(text: String): String {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            image.setRGB(x, y, if (matrix.get(x, y)) 0x000000 else 0xFFFFFF)
        }
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return Base64.getEncoder().encodeToString(out.toByteArray())
    }

    // endregion

    // region payment methods

    private fun paymentMethodsList(request: StubRequest): MockResponse {
        val methods = paymentMethods.map {
            val code = it.str("code")!!
            val url = "${request.origin}/logos/$code.svg"
            mapOf("PaymentMethod" to code, "LogoUrl" to url, "paymentMethod" to code, "logoUrl" to url)
        }
        return jsonResponse(mapOf("calcTime" to nowSeconds(), "PaymentMethods" to methods, "paymentMethods" to methods))
    }

    private fun logo(code: String): MockResponse? {
        val m = paymentMethods.firstOrNull { it.str("code") == code } ?: return null
        val svg = """<svg xmlns="http://www.w3.org/2000/svg" width="96" height="60" viewBox="0 0 96 60">""" +
            """<rect x="0" y="0" width="96" height="60" rx="8" fill="${m.str("color")}"/>""" +
            """<text x="48" y="36" font-size="16" font-family="sans-serif" text-anchor="middle" fill="#FFFFFF">${m.str("label")}</text></svg>"""
        return textResponse(svg, "image/svg+xml")
    }

    // endregion

    companion object {
        private val TX_OFFERS = Regex("^/gateway/services/transactions/(\\d+)/offers$")
        private val TX_LINE = Regex("^/gateway/services/transactions/(\\d+)/offers/(\\d+)$")
        val LOCAL: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    }
}
