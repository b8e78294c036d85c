/*
 * Callback through which a chosen AliasItem card is returned.
 */
package com.android.losanna.ui.buy_ticket

import com.android.losanna.model.login.AliasItem

interface CardInterface {
    fun getCard(card: AliasItem)
}
