/*
 * Parcelable offer holding one transaction line, empty by default.
 */
package com.android.losanna.model.offers.respose

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Offer(
    var transactionLine: TransactionLine = TransactionLine()
) : Parcelable
