package com.zalririx.sdk.internal.domains.user

import com.zalririx.sdk.api.domains.UserClientOption
import com.zalririx.sdk.api.domains.user.AcceptedGtcs
import com.zalririx.sdk.api.domains.user.AcceptedPp
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.PhoneNumber
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Represent user details that could be updated by user
 */
@Serializable
internal data class UserDetailsImpl(
    val id: String,

    /**
     * User's first name. If not set, means user does not want to specify name
     */
    val firstName: String? = null,

    /**
     * User's last name. If not set, means user does not want to specify name
     */
    val lastName: String? = null,

    /**
     * User's original community
     */
    val originalCommunity: String? = null,

    /**
     * List of communities current user joined
     */
    val additionalCommunityIds: List<@Contextual CommunityId>? = null,

    /**
     * User's personal phone
     */
    val phone: String? = null,

    /**
     * Phone for notification.
     */
    val notificationPhone: String? = null,

    /**
     * User's date of birth
     */
    val dateOfBirth: String? = null,

    /**
     * User's preferred language
     */
    val language: String,

    /**
     * Address to receive receipts etc
     */
    val financeEmail: String? = null,

    /**
     * Reminder to update current expired payment method
     */
    val paymentMethodReminder: String? = null,

    /**
     * User's referral code
     */
    val referralCode: String? = null,

    /**
     * Class level user used by default
     */
    val defaultClassLevel: ClassLevel? = null,

    /**
     * Account the current user belongs to
     * Could be null if account is not yet created
     */
    val account: String? = null,


    /**
     * List of client options specified for user
     */
    val clientOptions: Set<@Contextual UserClientOption>? = null,

    /**
     * Agreed 'general terms and conditions' version
     */
    val acceptedGtcs: AcceptedGtcs? = null,

    /**
     * Agreed 'privacy policy' version
     */
    val acceptedPp: AcceptedPp? = null,

    /**
     * User's email
     */
    val email: String? = null,

    /**
     * User's balance is insolvent
     */
    val insolvent: Boolean = false,

    /**
     * User is blocked
     */
    val blocked: Boolean = false,

    /**
     * User is archived
     */
    val archived: Boolean = false,

    /**
     * List of external ids user provided
     */
    val extIds: List<String>? = null
) : UserDetails {

    override fun id(): String = id

    override fun firstName(): String? = firstName

    override fun lastName(): String? = lastName

    override fun originalCommunity(): String? = originalCommunity

    override fun additionalCommunityIds(): List<CommunityId>? = additionalCommunityIds

    override fun phone(): String? = phone

    override fun notificationPhone(): String? = notificationPhone

    override fun dateOfBirth(): String? = dateOfBirth

    override fun language(): String = language

    override fun financeEmail(): String? = financeEmail

    override fun paymentMethodReminder(): String? = paymentMethodReminder

    override fun referralCode(): String? = referralCode

    override fun defaultClassLevel(): ClassLevel? = defaultClassLevel

    override fun account(): String? = account

    override fun clientOptions(): Set<UserClientOption>? = clientOptions

    override fun acceptedGtcs(): AcceptedGtcs? = acceptedGtcs

    override fun acceptedPp(): AcceptedPp? = acceptedPp

    override fun email(): String? = email

    /**
     * All three fields are replaced together, so passing null for one clears it rather than
     * leaving it unchanged.
     */
    override fun withUpdatedPersonalInfo(firstName: String, lastName: String, birthDate: String): UserDetails {
        return copy(firstName = firstName, lastName = lastName, dateOfBirth = birthDate)
    }

    override fun withUpdatedLanguage(language: String): UserDetails {
        return copy(language = language)
    }

    override fun withUpdatedFinancialEmail(financialEmail: String): UserDetails {
        return copy(financeEmail = financialEmail)
    }

    /**
     * Only the raw value of the phone number is stored; a null argument clears the notification
     * phone.
     */
    override fun withUpdatedNotificationPhone(notificationPhoneNumber: PhoneNumber): UserDetails {
        return copy(notificationPhone = notificationPhoneNumber.value)
    }

    override fun withUpdatedDefaultClassLevel(classLevel: ClassLevel): UserDetails {
        return copy(defaultClassLevel = classLevel)
    }

    /**
     * Both acceptances are replaced in one copy, so a null for either one clears it.
     */
    override fun withUpdatedAcceptedGtcsAndPp(acceptedGtcs: AcceptedGtcs, acceptedPp: AcceptedPp): UserDetails {
        return copy(acceptedGtcs = acceptedGtcs, acceptedPp = acceptedPp)
    }

    /**
     * Inside run, update is the innermost receiver, so the bare names passed to copy resolve to
     * update's members before this object's; a field renamed in Update would silently fall back to
     * the current value. Values are copied as given, nulls included. Fields not listed (id,
     * account, communities, client options, flags, extIds) always keep their current values.
     */
    override fun applying(update: UserDetails.Update): UserDetails = update.run {
        this@UserDetailsImpl.copy(
            firstName = firstName, lastName = lastName,
            phone = phone, notificationPhone = notificationPhone,
            dateOfBirth = dateOfBirth, language = language,
            financeEmail = financeEmail, defaultClassLevel = defaultClassLevel,
            acceptedGtcs = acceptedGtcs, acceptedPp = acceptedPp
        )
    }

    /**
     * Neither property has a default, so by default decoding fails when a key is absent even
     * though an explicit null is accepted.
     */
    @Serializable
    data class Draft(val phone: String?, val language: String?)

}
