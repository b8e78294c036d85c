/*
 * Encodes one parameter as name=value, URL-encoding both sides as UTF-8, so a space becomes + and
 * & becomes %26.
 */
package com.zalririx.sdk.api.services.http

import java.net.URLEncoder

internal object UrlQueryParamEncoder {
    fun encodeQueryParam(queryParam: UrlQueryParam) =
        "${URLEncoder.encode(queryParam.name, "UTF-8")}" +
            "=" +
            "${URLEncoder.encode(queryParam.value, "UTF-8")}"
}
