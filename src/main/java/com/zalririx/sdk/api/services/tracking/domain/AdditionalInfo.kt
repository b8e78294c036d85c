/*
 * Each nested interface is one shape of the codes, and Empty carries none; callers tell the shapes
 * apart by a type check.
 */
package com.zalririx.sdk.api.services.tracking.domain

/**
 * Partner codes that come with a travel authorisation.
 */
interface AdditionalInfo {
    interface Empty : AdditionalInfo

    interface StringCode : AdditionalInfo {
        val shortCode: String
    }

    interface Nova : AdditionalInfo {
        val fqCode: String?
        val novaTicketId: String?
    }

    /**
     * Unlike Nova, every field here is non-null.
     */
    interface NovaPt : AdditionalInfo {
        val fqCode: String
        val novaTicketId: String
        val originalSystem: String
    }

    interface Sncb : AdditionalInfo {
        val ticketNumber: String
        val shortSmsCode: String
        val longSmsCode: String
    }
}
