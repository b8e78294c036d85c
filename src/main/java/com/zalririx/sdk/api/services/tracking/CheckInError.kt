/*
 * Models check-in failures as a sealed hierarchy, so a when over CheckInError can be exhaustive
 * without an else branch.
 */
package com.zalririx.sdk.api.services.tracking

sealed class CheckInError {
    /**
     * requiredFields may be null; Other carries field names beyond the two known ones.
     */
    data class UserInfoRequired(val requiredFields: List<RequiredField>?) : CheckInError() {
        sealed class RequiredField

        object DateOfBirth : RequiredField()

        object Name : RequiredField()

        data class Other(val requiredField: String) : RequiredField()
    }

    object UserHasFullPass : CheckInError()

    object UserAgeMismatch : CheckInError()

    object InvalidState : CheckInError()

    /**
     * reason may be null; Other holds a free-text reason beyond the two named cases.
     */
    data class Insolvent(
        val reason: Reason?,
    ) : CheckInError() {
        sealed class Reason

        object InvalidPaymentMethodForSelectedRegion : Reason()

        object UnsettledTransactions : Reason()

        data class Other(
            val otherReason: String,
        ) : Reason()
    }

    /**
     * Only code is non-null; status, message, data and debugThrowable may each be absent.
     */
    data class Unknown(
        val status: Int?,
        val code: Int,
        val message: String?,
        val data: String?,
        val debugThrowable: Throwable?,
    ) : CheckInError()

    data class Network(
        val networkError: Throwable,
    ) : CheckInError()
}
