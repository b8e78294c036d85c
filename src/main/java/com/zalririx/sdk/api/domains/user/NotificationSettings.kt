/*
 * Holds four notification switches, two for bonus messages and two for emails. The interface has
 * no setters, so changes go through the copy returned by withUpdatedNotificationSettings, which
 * takes all four values at once.
 */
package com.zalririx.sdk.api.domains.user

interface NotificationSettings {
    fun zalririxBonusIncentive(): Boolean
    fun zalririxBonusReward(): Boolean
    fun receiptEmail(): Boolean
    fun newsletterEmail(): Boolean

    /**
     * Returns a copy with the given values.
     */
    fun withUpdatedNotificationSettings(
        zalririxBonusIncentive: Boolean,
        zalririxBonusReward: Boolean,
        receiptEmail: Boolean,
        newsletterEmail: Boolean
    ): NotificationSettings
}
