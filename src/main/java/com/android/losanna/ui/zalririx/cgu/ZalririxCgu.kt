/*
 * Keeps one record per logged-in user, stored as Gson JSON in shared preferences under KEY_CGU
 * plus the user id, saying whether the terms were accepted and for which date. Reads return false
 * or the text "null" when no user is logged in or nothing is stored. The two flags are shared with
 * BottomSheetCgu, which sets webViewOpened when its link is tapped and clears requestShow on every
 * user dismiss.
 */
package com.android.losanna.ui.zalririx.cgu

import com.android.losanna.model.cgu.CguLocalSaved
import com.android.losanna.storing.AppPreferences.pref
import com.android.losanna.utils.UserManagerTL
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object ZalririxCgu {

    private const val KEY_CGU = "LosannaAPPTL_KEY_CGU_ACCEPTED"
    var requestShow = false
    var webViewOpened = false
    val cguAccpeted: Boolean
        /**
         * JvmName stops this getter from clashing with getCguAccpeted() on the JVM.
         */
        @JvmName("cguAccpetedValue") get() = getCguAccpeted()

    fun getCguAccpeted(): Boolean {
        if (UserManagerTL.isUserLogged()) {
            val gson = Gson()
            val json = pref?.getString(KEY_CGU + UserManagerTL.userTL?.id, null)
            val type: Type = object : TypeToken<CguLocalSaved>() {}.type
            if (!json.isNullOrEmpty()) {
                return gson.fromJson<CguLocalSaved>(json, type)?.accepted!!
            }
        }
        return false
    }

    fun getCguDate(): String {
        if (UserManagerTL.isUserLogged()) {
            val gson = Gson()
            val json = pref?.getString(KEY_CGU + UserManagerTL.userTL?.id, null)
            val type: Type = object : TypeToken<CguLocalSaved>() {}.type
            if (!json.isNullOrEmpty()) {
                return gson.fromJson<CguLocalSaved>(json, type)?.date!!
            }
        }
        return "null"
    }

    fun clearCgu() {
        pref?.edit()?.remove(KEY_CGU + UserManagerTL.userTL?.id)?.apply()
    }

    /**
     * Overwrites any earlier record for the same user key.
     */
    fun saveCgu(updatedAt: String, saved: Boolean) {
        val cguSaved = CguLocalSaved(updatedAt, saved)
        val json = Gson().toJson(cguSaved)

        pref?.edit()?.putString(
            KEY_CGU + UserManagerTL.userTL?.id, json
        )?.apply()
    }

    fun checkExpiredCgu(dateCgu: String?): Boolean {
        val cguLocal = getCguDate()
        // The text "null" means no stored record, so a user without one is never reported as
        // expired.
        if (cguLocal == "null") return false
        // Any difference counts: with "A" stored, a dateCgu of "B" or null gives true.
        return dateCgu != cguLocal
    }

}
