/*
 * Holds one transaction line from an add-offers response: the CHF amounts, the article, the travel
 * pass, medium and type codes, and identifiers. Every property is nullable and defaults to null,
 * so an instance can be built from any subset of fields, and code that reads it must handle null
 * for each one.
 */
package com.android.losanna.model.addoffers.response

import com.android.losanna.model.common.Article
import com.android.losanna.model.common.ClassCodeType
import com.android.losanna.model.common.TravelPass

/**
 * As a data class it gets equals, hashCode, copy and toString over all constructor properties. The
 * Any? fields are compared with their runtime equals, and the two lists are compared element by
 * element.
 */
data class TransactionLine(
    val afterSaleFunction: Any?=null,
    val amountCHFCustomer: Any?=null,
    val amountCHFCustomerToBePaid: Any?=null,
    val amountCHFMobilis: Double?=null,
    val amountCHFOtherTariffCommunity: Double?=null,
    val amountCHFSD: Double?=null,
    val amountCHFTotal: Double?=null,
    val amountCHFTransportCompany: Double?=null,
    val angebotsId: Any?=null,
    val article: Article?=null,
    val cancelledFromDate: Any?=null,
    val cancelledTransactionLine: Any?=null,
    val client: Any?=null,
    val comment: Any?=null,
    val contentIfNoTravelPass: Any?=null,
    val customer: Any?=null,
    val customerSpecialReimbursement: Any?=null,
    val displayTitle: String?=null,
    val fareCHF: Any?=null,
    val leistungsId: Long?=null,
    val leistungsReferenz: String?=null,
    val linkedLeistungsId: Any?=null,
    val linkedTransactionLine: Any?=null,
    val linkedVoucher: Any?=null,
    val links: List<Any?>?=null,
    val mediumTypeCode: ClassCodeType?=null,
    val offerId: Any?=null,
    val overlap: Boolean?=null,
    val pointOfSale: Any?=null,
    val refundArticleLocalTitle: Any?=null,
    val refundReason: Any?=null,
    val specialRefundTitle: Any?=null,
    val sponsorshipVoucher: Any?=null,
    val swissPassOrderTransaction: Boolean?=null,
    val swissPassTitle: Any?=null,
    val techId: Int?=null,
    val ticketStartDate: Any?=null,
    val ticketTitle: Any?=null,
    val titleIfNoTravelPass: Any?=null,
    val transactionDateTime: Any?=null,
    val transactionId: Any?=null,
    val transactionLineToBeReplaceId: Any?=null,
    val travelPass: TravelPass?=null,
    val type: ClassCodeType?=null,
    val user: Any?=null,
    val variableInstances: List<Any?>?=null,
    val vatRate: Double?=null,
    val version: Int?=null,
    val voucher: Any?=null
)
