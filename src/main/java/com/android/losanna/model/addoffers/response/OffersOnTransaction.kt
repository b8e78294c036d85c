/*
 * Holds one transaction from an add-offers response, with every property nullable and defaulting
 * to null so an instance can be built from any subset of fields.
 */
package com.android.losanna.model.addoffers.response

import com.android.losanna.model.common.ClassCodeType

/**
 * Fields typed Any? keep values of unfixed shape, and amountCHF stays null rather than zero when
 * absent.
 */
data class OffersOnTransaction(
    val amountCHF: Double? = null,
    val calcTime: Int? = null,
    val links: List<Any?>? = null,
    val locationBus: Any? = null,
    val locationLine: Any? = null,
    val locationStopDidok: Any? = null,
    val originSystem: ClassCodeType? = null,
    val payments: List<Any?>? = null,
    val proofs: Any? = null,
    val receiptExisted: Any? = null,
    val saleOrRefund: ClassCodeType? = null,
    val status: ClassCodeType? = null,
    val swissPassMemo: Boolean? = null,
    val techId: Int? = null,
    val terminalId: Int? = null,
    val transactionDateTime: String? = null,
    val transactionLines: List<TransactionLine>? = null,
    val version: Int? = null
)
