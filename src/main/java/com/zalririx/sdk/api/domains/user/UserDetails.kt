/*
 * Declares a read-only view of a user's profile in which only id and language are non-null, plus
 * applying, which takes an Update and returns a UserDetails. Update holds the editable subset of
 * profile fields. A caller seeds it from existing details, adjusts it through setters that each
 * return a copy, and then passes it to applying. The with-prefixed methods are deprecated and
 * point to applying instead.
 */
package com.zalririx.sdk.api.domains.user

import com.zalririx.sdk.api.domains.UserClientOption
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

interface UserDetails {
    fun id(): String
    fun firstName(): String?
    fun lastName(): String?
    fun account(): String?
    fun email(): String?
    fun phone(): String?
    fun notificationPhone(): String?
    fun dateOfBirth(): String?
    fun financeEmail(): String?
    fun acceptedGtcs(): AcceptedGtcs?
    fun acceptedPp(): AcceptedPp?
    fun defaultClassLevel(): ClassLevel?
    fun originalCommunity(): String?
    fun additionalCommunityIds(): List<CommunityId>?
    fun referralCode(): String?
    fun language(): String
    fun paymentMethodReminder(): String?
    fun clientOptions(): Set<UserClientOption>?
    fun applying(update: Update): UserDetails

    /**
     * @suppress
     */
    @Deprecated("Method deprecated", ReplaceWith("applying(Update)"))
    fun withUpdatedPersonalInfo(firstName: String, lastName: String, birthDate: String): UserDetails

    /**
     * @suppress
     */
    @Deprecated("Method deprecated", ReplaceWith("applying(Update)"))
    fun withUpdatedFinancialEmail(financialEmail: String): UserDetails

    /**
     * @suppress
     */
    @Deprecated("Method deprecated", ReplaceWith("applying(Update)"))
    fun withUpdatedDefaultClassLevel(classLevel: ClassLevel): UserDetails

    /**
     * @suppress
     */
    @Deprecated("Method deprecated", ReplaceWith("applying(Update)"))
    fun withUpdatedAcceptedGtcsAndPp(
        acceptedGtcs: AcceptedGtcs,
        acceptedPp: AcceptedPp,
    ): UserDetails

    /**
     * @suppress
     */
    @Deprecated("Method deprecated", ReplaceWith("applying(Update)"))
    fun withUpdatedLanguage(language: String): UserDetails

    /**
     * @suppress
     */
    @Deprecated("Method deprecated", ReplaceWith("applying(Update)"))
    fun withUpdatedNotificationPhone(notificationPhoneNumber: PhoneNumber): UserDetails

    /**
     * Covers ten fields only, so id, account, email, communities, referral code and client options
     * cannot be changed through it. Its properties are vars and can be set in place, but the named
     * setters below leave the receiver untouched.
     */
    data class Update(
        var firstName: String?,
        var lastName: String?,
        var phone: String?,
        var dateOfBirth: String?,
        var language: String,
        var financeEmail: String?,
        var acceptedGtcs: AcceptedGtcs?,
        var acceptedPp: AcceptedPp?,
        var notificationPhone: String?,
        var defaultClassLevel: ClassLevel?
    ) {
        /**
         * Copies the current values into every Update field, so an update built from existing
         * details keeps whatever the caller does not override. The nullable getters pass their
         * nulls through as they are.
         */
        constructor(userDetails: UserDetails) : this(
            firstName = userDetails.firstName(),
            lastName = userDetails.lastName(),
            phone = userDetails.phone(),
            dateOfBirth = userDetails.dateOfBirth(),
            language = userDetails.language(),
            financeEmail = userDetails.financeEmail(),
            acceptedGtcs = userDetails.acceptedGtcs(),
            acceptedPp = userDetails.acceptedPp(),
            notificationPhone = userDetails.notificationPhone(),
            defaultClassLevel = userDetails.defaultClassLevel()
        )

        /**
         * Each setter returns a new Update through copy. For example,
         * Update(details).firstName("A").lastName("B") builds two new instances, and the seeded
         * one keeps its original names. No setter exists for notificationPhone or
         * defaultClassLevel, so those change only through their vars or the constructors.
         */
        fun firstName(firstName: String?): Update {
            return this.copy(firstName = firstName)
        }

        fun lastName(lastName: String?): Update {
            return this.copy(lastName = lastName)
        }

        fun phone(phone: String?): Update {
            return this.copy(phone = phone)
        }

        fun dateOfBirth(dateOfBirth: String?): Update {
            return this.copy(dateOfBirth = dateOfBirth)
        }

        /**
         * Takes a non-null String because language is the only required editable field.
         */
        fun language(language: String): Update {
            return this.copy(language = language)
        }

        fun financeEmail(financeEmail: String?): Update {
            return this.copy(financeEmail = financeEmail)
        }

        fun acceptedGtcs(acceptedGtcs: AcceptedGtcs?): Update {
            return this.copy(acceptedGtcs = acceptedGtcs)
        }

        fun acceptedPp(acceptedPp: AcceptedPp?): Update {
            return this.copy(acceptedPp = acceptedPp)
        }
    }
}
