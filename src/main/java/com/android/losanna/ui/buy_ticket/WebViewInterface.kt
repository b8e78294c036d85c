/*
 * Contract for an object that holds an optional url and takes a result of any type.
 */
package com.android.losanna.ui.buy_ticket

interface WebViewInterface {
    var url : String?
    fun getResult(result: Any?)
}
