// Shared plumbing of the app's server stand-ins (gateway, billing, sign-in): JSON answers, request
// parameters and the data files under stubs/server/data.
package com.android.losanna.stubs

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.URLDecoder
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

internal val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

internal fun jsonResponse(body: Any?, code: Int = 200): MockResponse =
    MockResponse()
        .setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(gson.toJson(body))

internal fun textResponse(body: String, contentType: String = "text/plain; charset=utf-8", code: Int = 200): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", contentType).setBody(body)

internal fun errorResponse(code: Int, message: String): MockResponse =
    jsonResponse(mapOf("error" to message), code)

internal fun redirectResponse(location: String): MockResponse =
    MockResponse().setResponseCode(302).setHeader("Location", location).setBody("")

/** Seconds since the epoch, the gateway's calcTime. */
internal fun nowSeconds(): Long = System.currentTimeMillis() / 1000

/** A request as the stand-ins read it: method, path without query, query parameters, body. */
internal class StubRequest(val raw: RecordedRequest) {
    val method: String = raw.method ?: "GET"
    val path: String = raw.requestUrl?.encodedPath ?: raw.path?.substringBefore('?') ?: "/"
    val body: String = raw.body.readUtf8()

    /** scheme://host:port of this server, for the absolute URLs an answer hands out. */
    val origin: String = raw.getHeader("Host")?.let { "http://$it" }
        ?: raw.requestUrl?.let { "${it.scheme}://${it.host}:${it.port}" } ?: ""

    fun query(name: String): String? = raw.requestUrl?.queryParameter(name)

    fun form(name: String): String? =
        body.split('&').map { it.split('=', limit = 2) }
            .firstOrNull { URLDecoder.decode(it[0], "UTF-8") == name }
            ?.let { URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") }

    fun json(): JsonElement? = runCatching { JsonParser.parseString(body) }.getOrNull()?.takeUnless { it.isJsonNull }
}

/** One part of a stand-in: answers the requests it knows, null for the others. */
internal interface StubRoutes {
    fun handle(request: StubRequest): MockResponse?
}

/** The folder of the stand-ins' data files: -Dstubs.data.dir, else stubs/server/data under the project. */
internal fun dataDir(): File {
    System.getProperty("stubs.data.dir")?.let { return File(it) }
    var dir: File? = File(System.getProperty("user.dir")).absoluteFile
    while (dir != null) {
        val candidate = File(dir, "stubs/server/data")
        if (candidate.isDirectory) return candidate
        dir = dir.parentFile
    }
    error("stubs/server/data not found from ${System.getProperty("user.dir")}")
}

internal fun readDataFile(name: String): JsonObject =
    JsonParser.parseString(File(dataDir(), name).readText(Charsets.UTF_8)).asJsonObject

internal fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
internal fun JsonObject.int(name: String): Int? = get(name)?.takeUnless { it.isJsonNull }?.asInt
internal fun JsonObject.dbl(name: String): Double? = get(name)?.takeUnless { it.isJsonNull }?.asDouble
internal fun JsonObject.obj(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject
internal fun JsonObject.arr(name: String): List<JsonElement> = get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.toList() ?: emptyList()
