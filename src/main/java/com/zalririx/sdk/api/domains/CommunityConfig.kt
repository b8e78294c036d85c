/*
 * Declares what a community asks of its users: one requirement per user detail, plus receipt, fare
 * type, class level, companion and campaign settings.
 */
package com.zalririx.sdk.api.domains

/**
 * Which user details a community requires and what it offers.
 */
interface CommunityConfig {
    fun firstName(): ConfigRequirement
    fun lastName(): ConfigRequirement
    fun dateOfBirth(): ConfigRequirement
    fun financeEmail(): ConfigRequirement
    fun dailyReceipt(): DailyReceiptConfigRequirement
    fun fareType(): FareTypeConfigRequirement
    fun classLevel(): ClassLevelConfigRequirement
    /**
     * The return type allows null, so a community may have no campaign amount.
     */
    fun mgmCampaignAmount(): MgmCampaignAmount?
    fun showClassLevel(): Boolean
    fun companions(): CompanionsConfiguration
}
