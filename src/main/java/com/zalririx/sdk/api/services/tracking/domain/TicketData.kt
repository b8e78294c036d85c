package com.zalririx.sdk.api.services.tracking.domain

/**
 * The content of a ticket, in one of the forms below.
 */
interface TicketData
