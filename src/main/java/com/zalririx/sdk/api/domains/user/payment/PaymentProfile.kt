/*
 * Models a payment profile that groups an id, a billing account, tags and a name; create builds it
 * as a PaymentProfileRest.
 */
package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.domains.Tag

interface PaymentProfile {
    fun id(): PaymentProfileId
    fun billingAccount(): BillingAccount
    fun tags(): Set<Tag>
    fun name(): PaymentProfileName

    companion object {
        /**
         * Unlike BillingAccount.create, this passes every argument through as given, with no
         * defaults.
         */
        fun create(
            id: PaymentProfileId,
            billingAccount: BillingAccount,
            tags: Set<Tag>,
            name: PaymentProfileName,
        ): PaymentProfile {
            return PaymentProfileRest(
                id = id,
                billingAccount = billingAccount,
                tags = tags,
                name = name,
            )
        }
    }
}
