/*
 * Immutable, serializable holder of four notification preference flags, exposed through the
 * NotificationSettings accessors. An update produces a new instance instead of changing this one.
 */
package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.domains.user.NotificationSettings
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization takes the format from the constructor property names, so renaming a
 * property changes its serialized key.
 */
@Serializable
data class NotificationSettingsImpl(
    val zalririxBonusIncentive: Boolean,
    val zalririxBonusReward: Boolean,
    val receiptEmail: Boolean,
    val newsletterEmail: Boolean
) : NotificationSettings {

    override fun zalririxBonusIncentive() = zalririxBonusIncentive
    override fun zalririxBonusReward() = zalririxBonusReward
    override fun newsletterEmail() = newsletterEmail
    override fun receiptEmail() = receiptEmail

    override fun withUpdatedNotificationSettings(
        zalririxBonusIncentive: Boolean,
        zalririxBonusReward: Boolean,
        receiptEmail: Boolean,
        newsletterEmail: Boolean
    ): NotificationSettings {
        // Every field is replaced, so the receiver stays unchanged and callers must use the
        // returned copy.
        return this.copy(
            zalririxBonusIncentive = zalririxBonusIncentive,
            zalririxBonusReward = zalririxBonusReward,
            receiptEmail = receiptEmail,
            newsletterEmail = newsletterEmail,
        )
    }
}
