/*
 * Carries a billing account through kotlinx.serialization and serves it via the BillingAccount
 * interface, each accessor returning its constructor field unchanged.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.Tag
import com.zalririx.sdk.api.domains.user.payment.BillingAccount
import com.zalririx.sdk.api.domains.user.payment.BillingAccountName
import com.zalririx.sdk.api.domains.user.payment.OwnerInfo
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * The insolvent field is written even when it is false, and name and tag elements are encoded by
 * contextual serializers that the Json module in use must register.
 */
@Serializable
internal data class BillingAccountRest(

    val ownerInfo: OwnerInfoRest?,

    @EncodeDefault
    val insolvent: Boolean = false,

    @Contextual
    val name: BillingAccountName,

    val tags: Set<@Contextual Tag>
) : BillingAccount {

    override fun ownerInfo(): OwnerInfo? {
        return ownerInfo
    }

    override fun insolvent(): Boolean {
        return insolvent
    }

    override fun name(): BillingAccountName {
        return name
    }

    override fun tags(): Set<Tag> {
        return tags
    }

}
