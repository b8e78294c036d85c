/*
 * Stores this feature's user state in AppPreferences.pref. Simple options are kept as boolean
 * flags. User details, the current tracker ticket and the saved journey are stored as Gson JSON
 * strings, one key each. Each write goes through an editor and is committed with apply(), and each
 * new save replaces the old value. When pref is null, writes are silently skipped and reads return
 * false or null.
 */
package com.android.losanna.ui.zalririx

import android.content.SharedPreferences

import com.android.losanna.storing.AppPreferences
import com.android.losanna.ui.zalririx.successPage.JourneyZalririx
import com.android.losanna.ui.zalririx.ticket.ZalririxTicket
import com.android.losanna.utils.UserManagerTL
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.UserDetails
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

object ZalririxUserManager {

    private const val KEY_ZALRIRIX_TRACKER = "LosannaAPPTL_TrackerZalririx"
    private const val KEY_ZALRIRIX_USER = "LosannaAPPTL_UserZalririx"
    private const val KEY_ZALRIRIX_USER_LOGIN = "LosannaAPPTL_UserZalririx_LOGIN"
    private const val KEY_ZALRIRIX_JOURNEY = "LosannaAPPTL_JourneyZalririx"
    private const val KEY_ZALRIRIX_USER_FIRST_CLASS = "LosannaAPPTL_KEY_ZALRIRIX_USER_FIRST_CLASS"
    private const val KEY_ZALRIRIX_USER_SMART_STOP = "LosannaAPPTL_KEY_ZALRIRIX_USER_SMART_STOP"
    private const val KEY_ZALRIRIX_USER_FAKE_MAIL = "LosannaAPPTL_KEY_ZALRIRIX_USER_FAKE_MAIL"
    /**
     * The tutorial flag has one key per identity: this prefix plus either the logged-in TL user's
     * id or "GUEST". If a user is logged in but getUserTL() returns null, the suffix becomes the
     * text "null".
     */
    private const val KEY_ZALRIRIX_TUTORIAL = "onZalririxTutorialViewd "
    /**
     * This value lives only in memory. It is never saved, so it goes back to false whenever the
     * process starts.
     */
    var isInsolvent = false

    fun setZalririxTutorialViewed(isViewed: Boolean) {
        if (UserManagerTL.isUserLogged()) {
            // Only the current identity's key is written, so a guest's flag and each user's flag
            // are kept apart.
            AppPreferences.pref?.edit()?.putBoolean(KEY_ZALRIRIX_TUTORIAL + UserManagerTL.getUserTL()?.id.toString(), isViewed)?.apply()
        } else {
            AppPreferences.pref?.edit()?.putBoolean(KEY_ZALRIRIX_TUTORIAL + "GUEST", isViewed)?.apply()
        }
    }

    /**
     * Reads the guest flag whatever the login state; isZalririxTutorialViewed picks the key by
     * login.
     */
    fun isZalririxTutorialViewedGuest(): Boolean {
        return AppPreferences.pref?.getBoolean(
            KEY_ZALRIRIX_TUTORIAL + "GUEST",
            false
        ) == true
    }

    fun resetZalririxTutorialViewedGuest() {
        AppPreferences.pref?.edit()?.putBoolean(KEY_ZALRIRIX_TUTORIAL + "GUEST", false)?.apply()
    }

    /**
     * The JvmName annotations give the accessors their own JVM names. Without them, they would
     * clash with isZalririxUserLogin() and setZalririxUserLogin(Boolean), which have the same
     * signatures.
     */
    var isZalririxUserLogin: Boolean
        @JvmName("zalririxUserLoginValue") get() = isZalririxUserLogin()
        @JvmName("zalririxUserLoginUpdate") set(value) = setZalririxUserLogin(value)

    fun isZalririxUserLogin(): Boolean {
        return AppPreferences.pref?.getBoolean(KEY_ZALRIRIX_USER_LOGIN, false) == true
    }

    fun setZalririxUserLogin(isLogin: Boolean) {
        AppPreferences.pref?.edit()?.putBoolean(KEY_ZALRIRIX_USER_LOGIN, isLogin)?.apply()
    }

    /**
     * This is a read-only property view of isZalririxTutorialViewed(). It is renamed for the same
     * JVM-clash reason.
     */
    val isZalririxTutorialViewed: Boolean
        @JvmName("zalririxTutorialViewedValue") get() = isZalririxTutorialViewed()

    fun isZalririxTutorialViewed(): Boolean {
        // The login state at the moment of the call picks the key. Logging in or out therefore
        // switches which flag is read.
        return when (UserManagerTL.isUserLogged()) {
            true -> {
                AppPreferences.pref?.getBoolean(
                    KEY_ZALRIRIX_TUTORIAL + UserManagerTL.getUserTL()?.id.toString(),
                    false
                ) == true
            }
            false -> {
                AppPreferences.pref?.getBoolean(KEY_ZALRIRIX_TUTORIAL + "GUEST", false) == true
            }
        }
    }

    // Read once from the preferences when the manager is initialised
    val zalririxUserDetails: UserDetails? = getUserZalririx()

    /**
     * Only persists; zalririxUserDetails keeps the value read at initialisation until the process
     * restarts.
     */
    fun setUserDetails(userDetails: UserDetails) {
        saveUserZalririx(userDetails)
    }

    fun setUserFirstClassPref(classPref: Boolean) {
        AppPreferences.pref?.edit()?.putBoolean(
            KEY_ZALRIRIX_USER_FIRST_CLASS,
            classPref
        )?.apply()
    }

    /**
     * There is only one tracker slot, so saving a tracker overwrites the previous one.
     */
    fun setCurrentTracker(tracker: ZalririxTicket) {
        val editor: SharedPreferences.Editor? = AppPreferences.pref?.edit()
        val json = Gson().toJson(tracker)
        editor?.putString(KEY_ZALRIRIX_TRACKER, json)
        editor?.apply()
    }

    fun getTrackerZalririx(): ZalririxTicket? {
        val gson = Gson()
        val json = AppPreferences.pref?.getString(KEY_ZALRIRIX_TRACKER, null)
        val type: Type = object : TypeToken<ZalririxTicket>() {}.type
        // A missing or empty string gives null. A stored string that is not valid JSON makes Gson
        // throw instead.
        return if (json != null && json.isNotEmpty()) {
            gson.fromJson(json, type)
        } else {
            null
        }
    }

    fun getClassLevel(): ClassLevel {
        // If the first-class flag was never set, the level defaults to SECOND.
        return if (isFirstClassSelected()) {
            ClassLevel.FIRST
        } else {
            ClassLevel.SECOND
        }

    }

    fun isFirstClassSelected(): Boolean {
        return AppPreferences.pref?.getBoolean(KEY_ZALRIRIX_USER_FIRST_CLASS, false) == true
    }

    fun setSmartStopPref(enabled: Boolean) {
        AppPreferences.pref?.edit()
            ?.putBoolean(KEY_ZALRIRIX_USER_SMART_STOP, enabled)
            ?.apply()
    }

    fun isSmartStopPrefEnable(): Boolean {
        return AppPreferences.pref?.getBoolean(KEY_ZALRIRIX_USER_SMART_STOP, false) == true
    }

    fun setFakeMailPref(enabled: Boolean) {
        AppPreferences.pref?.edit()
            ?.putBoolean(KEY_ZALRIRIX_USER_FAKE_MAIL, enabled)
            ?.apply()
    }

    fun isFakeMailEnabled(): Boolean {
        // The default is true when the flag was never written, but the result is false when pref
        // itself is null.
        return AppPreferences.pref?.getBoolean(KEY_ZALRIRIX_USER_FAKE_MAIL, true) == true
    }

    private fun saveUserZalririx(userDetails: UserDetails) {
        val editor: SharedPreferences.Editor? = AppPreferences.pref?.edit()
        val json = Gson().toJson(userDetails)
        editor?.putString(KEY_ZALRIRIX_USER, json)
        editor?.apply()
    }

    /**
     * This runs once, while the object is being initialised. If pref is still null at that point,
     * zalririxUserDetails stays null even if details are saved later.
     */
    private fun getUserZalririx(): UserDetails? {
        val gson = Gson()
        val json = AppPreferences.pref?.getString(KEY_ZALRIRIX_USER, null)
        val type: Type = object : TypeToken<UserDetails>() {}.type
        return if (json != null && json.isNotEmpty()) {
            gson.fromJson(json, type)
        } else {
            null
        }
    }

    /**
     * Only one journey is kept; getJourneyZalririx returns the last one saved, or null.
     */
    fun saveJourneyZalririx(journey: JourneyZalririx) {
        val editor: SharedPreferences.Editor? = AppPreferences.pref?.edit()
        val json = Gson().toJson(journey)
        editor?.putString(KEY_ZALRIRIX_JOURNEY, json)
        editor?.apply()
    }

    fun getJourneyZalririx(): JourneyZalririx? {
        val gson = Gson()
        val json = AppPreferences.pref?.getString(KEY_ZALRIRIX_JOURNEY, null)
        val type: Type = object : TypeToken<JourneyZalririx>() {}.type
        return if (json != null && json.isNotEmpty()) {
            gson.fromJson(json, type)
        } else {
            null
        }

    }

}
