/*
 * Defines the billing account contract and two factories that build it as a BillingAccountRest.
 * Both factories rewrap the given owner info into a new OwnerInfoRest built from its payment
 * methods, so the stored owner info is always the internal type, whatever OwnerInfo implementation
 * the caller passed.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.domains.Tag
import com.zalririx.sdk.internal.domains.user.payment.BillingAccountRest
import com.zalririx.sdk.internal.domains.user.payment.OwnerInfoRest

interface BillingAccount {
    fun ownerInfo(): OwnerInfo?
    fun insolvent(): Boolean
    fun name(): BillingAccountName
    fun tags(): Set<Tag>

    companion object {
        // This is the short form for a new account: insolvent is fixed to false and tags start as
        // an empty set.
        fun create(
            ownerInfo: OwnerInfo,
            name: BillingAccountName,
        ): BillingAccount {
            return BillingAccountRest(
                ownerInfo = OwnerInfoRest(
                    paymentMethods = ownerInfo.paymentMethods(),
                ),
                insolvent = false,
                name = name,
                tags = setOf(),
            )
        }

        fun create(
            ownerInfo: OwnerInfo,
            insolvent: Boolean,
            name: BillingAccountName,
            tags: Set<Tag>,
        ): BillingAccount {
            return BillingAccountRest(
                ownerInfo = OwnerInfoRest(
                    paymentMethods = ownerInfo.paymentMethods(),
                ),
                insolvent = insolvent,
                name = name,
                tags = tags,
            )
        }
    }
}
