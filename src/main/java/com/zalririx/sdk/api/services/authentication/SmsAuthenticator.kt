/*
 * Describes sign-in by SMS code: callers wrap raw strings through PhoneNumber.create and
 * SmsCode.create, which return internal implementations so callers depend only on the interfaces,
 * and submit a code with sendAuthRequest. A Listener has callbacks for requesting, awaiting a code
 * (flagged when a wrong code was entered), validating, success, and failure with an
 * AuthenticationError.
 */
package com.zalririx.sdk.api.services.authentication

import com.zalririx.sdk.internal.PhoneNumberRest
import com.zalririx.sdk.internal.SmsCodeImpl
import kotlin.jvm.JvmStatic

interface SmsAuthenticator {

    interface PhoneNumber {

        companion object {
            @JvmStatic
            fun create(number: String): PhoneNumber {
                return PhoneNumberRest(number)
            }
        }

        fun value(): String
    }

    interface SmsCode {

        companion object {
            @JvmStatic
            fun create(value: String): SmsCode {
                return SmsCodeImpl(value)
            }
        }

        fun value(): String
    }

    interface Listener {
        fun onRequesting(phoneNumber: PhoneNumber)
        fun onAwaitingCode(incorrectCodeEntered: Boolean)
        fun onValidatingCode(smsCode: SmsCode)
        fun onSuccess()
        fun onFailure(error: AuthenticationError)
    }

    fun sendAuthRequest(smsCode: SmsCode)
}
