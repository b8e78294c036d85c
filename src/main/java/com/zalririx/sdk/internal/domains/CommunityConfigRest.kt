/*
 * Decodes a community's field requirements and settings from JSON with kotlinx.serialization and
 * exposes them through the CommunityConfig interface. Most accessors return the decoded field as
 * is; showClassLevel supplies a default when the flag is absent, and companions converts its REST
 * form on each call.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.ClassLevelConfigRequirement
import com.zalririx.sdk.api.domains.CommunityConfig
import com.zalririx.sdk.api.domains.CompanionsConfiguration
import com.zalririx.sdk.api.domains.ConfigRequirement
import com.zalririx.sdk.api.domains.DailyReceiptConfigRequirement
import com.zalririx.sdk.api.domains.FareTypeConfigRequirement
import com.zalririx.sdk.api.domains.MgmCampaignAmount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property is read from the JSON key of the same name, except companions, which comes from
 * "companionsConfig".
 */
@Serializable
internal data class CommunityConfigRest(
    val firstName: ConfigRequirement,
    val lastName: ConfigRequirement,
    val dateOfBirth: ConfigRequirement,
    val financeEmail: ConfigRequirement,
    val dailyReceipt: DailyReceiptConfigRequirement,
    val fareType: FareTypeConfigRequirement,
    val classLevel: ClassLevelConfigRequirement,
    val mgmCampaignAmount: MgmCampaignAmount?,
    val showClassLevel: Boolean?,

    @SerialName("companionsConfig")
    val companions: CompanionsConfigurationRest
) : CommunityConfig {

    override fun firstName(): ConfigRequirement = firstName

    override fun lastName(): ConfigRequirement = lastName

    override fun dateOfBirth(): ConfigRequirement = dateOfBirth

    override fun financeEmail(): ConfigRequirement = financeEmail

    override fun dailyReceipt(): DailyReceiptConfigRequirement = dailyReceipt

    override fun fareType(): FareTypeConfigRequirement = fareType

    override fun classLevel(): ClassLevelConfigRequirement = classLevel

    /**
     * A null amount is passed straight to callers, with no default.
     */
    override fun mgmCampaignAmount(): MgmCampaignAmount? = mgmCampaignAmount

    // A missing flag means the class level is shown.
    override fun showClassLevel(): Boolean = showClassLevel ?: true

    /**
     * Nothing is cached, so CompanionsConfigurationRestConverter.from runs again on every call.
     */
    override fun companions(): CompanionsConfiguration = CompanionsConfigurationRestConverter.from(companions)
}
