/*
 * Tracks the signed-in user and the login flag in the encrypted preferences, and mirrors them in
 * memory through userTL and CURRENT_FAVORITE_VISIBLE, which is 8 when logged in and 3 otherwise.
 * doLogin must set userTL before calling setLogged(true), so that the user gets stored. doLogout
 * clears userTL, and setLogged(false) deletes the stored copy. A JSON list of ids that have logged
 * in before makes favourite handling run only on each id's first login. TicketManager reads userTL
 * and isUserLogged to pick its storage key.
 */
package com.android.losanna.utils

import android.content.SharedPreferences
import android.util.Log
import com.android.losanna.model.UserTL
import com.android.losanna.model.Voyager
import com.android.losanna.model.login.Customer
import com.android.losanna.storing.AppPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object UserManagerTL {
    private const val KEY_USER = "LosannaAPPTL_UserId"
    private const val LOGGED_USER = "LosannaAPPTL_UserLogged"
    private const val KEY_USERS_IDS = "LosannaAPPTL_UsersIds"
    private const val KEY_USERS_APP_OPEN = "LosannaAPPTL_openApp"
    private const val TAG = "UserManager"

    const val FAVORITE_VISIBLE_MAX_NUMBER_NOT_LOGGED = 3
    const val FAVORITE_VISIBLE_MAX_NUMBER_LOGGED = 8

    /**
     * Filled from storage when the object is first used. getUser returns an empty UserTL instead
     * of null when nothing is stored, so the value starts non-null.
     */
    var userTL: UserTL? = getUser()
        /**
         * Renames the generated getter on the JVM so that it does not clash with the getUserTL
         * function below.
         */
        @JvmName("userTLValue") get

    fun getUserTL(): UserTL? = userTL

    var checkCkmFlag = true
    var CURRENT_FAVORITE_VISIBLE = 3

    /**
     * Besides answering, this resyncs state. A stored true flag reloads userTL from storage and
     * sets the limit to 8. A stored false flag clears userTL and sets 3. A missing flag is written
     * as false. A missing preference store yields false with a limit of 3.
     */
    fun isUserLogged(): Boolean {
        val logged = AppPreferences.encryptedPref?.let {
            if (it.contains(LOGGED_USER)) {
                val logged1 = AppPreferences.encryptedPref?.getBoolean(LOGGED_USER, true)

                if (logged1 == true) {
                    userTL = getUser()
                    CURRENT_FAVORITE_VISIBLE =
                        FAVORITE_VISIBLE_MAX_NUMBER_LOGGED
                } else {
                    userTL = null
                    CURRENT_FAVORITE_VISIBLE =
                        FAVORITE_VISIBLE_MAX_NUMBER_NOT_LOGGED
                }

                logged1 == true
            } else {
                AppPreferences.encryptedPref?.edit()?.putBoolean(LOGGED_USER, false)?.apply()

                CURRENT_FAVORITE_VISIBLE =
                    FAVORITE_VISIBLE_MAX_NUMBER_NOT_LOGGED

                false
            }
        } ?: run {
            CURRENT_FAVORITE_VISIBLE =
                FAVORITE_VISIBLE_MAX_NUMBER_NOT_LOGGED

            false
        }

        return logged == true
    }

    fun setCurrentMaxNumberOfFavorites(): Int {
        // The default of true means a store without the flag counts as logged here, unlike in
        // isUserLogged; only a missing store gives false.
        val isLogged = AppPreferences.encryptedPref?.getBoolean(LOGGED_USER, true) ?: false

        CURRENT_FAVORITE_VISIBLE = if(isLogged)
            FAVORITE_VISIBLE_MAX_NUMBER_LOGGED
        else
            FAVORITE_VISIBLE_MAX_NUMBER_NOT_LOGGED

        return CURRENT_FAVORITE_VISIBLE
    }

    private const val ON_ZALRIRIX_TUTORIAL_VIEWD_KEY = "onZalririxTutorialViewd"


    fun setZalririxTutorialViewed(sharedPreferences: SharedPreferences, isViewed: Boolean) {
        sharedPreferences.edit().putBoolean(ON_ZALRIRIX_TUTORIAL_VIEWD_KEY,isViewed).apply()
    }

    fun isZalririxTutorialViewed(sharedPreferences: SharedPreferences): Boolean {
        // Reads from the caller's preferences, not the encrypted ones, and treats an absent value
        // as viewed.
        return sharedPreferences.getBoolean(ON_ZALRIRIX_TUTORIAL_VIEWD_KEY,true)
    }

    /**
     * Writes the flag first. On login it then persists the current userTL; on logout it removes
     * the stored user.
     */
    fun setLogged(logged: Boolean) {
        AppPreferences.encryptedPref?.edit()?.putBoolean(LOGGED_USER, logged)?.apply()

        CURRENT_FAVORITE_VISIBLE = if (logged) {
            userTL?.also {
                saveUser(it)
            }

            FAVORITE_VISIBLE_MAX_NUMBER_LOGGED
        } else {
            deleteUser()

            FAVORITE_VISIBLE_MAX_NUMBER_NOT_LOGGED
        }
    }

    fun hasUserLoggedAlready(): Boolean =
        AppPreferences.encryptedPref?.getBoolean("HAS_USER_LOGGED_ALREADY", false) == true

    fun updateToken(token: String) {
        userTL?.loginInfo?.access_token = token
        userTL?.also {
            saveUser(it)
        }
    }

    private fun saveUser(user: UserTL) {
        val pref = AppPreferences.encryptedPref?.edit()

        val gson = Gson()

        pref?.putString(KEY_USER, gson.toJson(user))
        pref?.apply()
    }

    private fun getUser(): UserTL {
        val gson = Gson()
        val userTLSerialized = AppPreferences.encryptedPref?.getString(KEY_USER, null)
        val token: Type = object : TypeToken<UserTL?>() {}.type

        var userTL = UserTL()

        if (!userTLSerialized.isNullOrEmpty())
            userTL = gson.fromJson(userTLSerialized, token)

        return userTL
    }

    private fun deleteUser() {
        // commit writes synchronously, unlike the apply calls elsewhere, so the user entry is gone
        // before setLogged returns.
        AppPreferences.encryptedPref?.edit()?.remove(KEY_USER)?.commit()
    }

    fun doLogin(user: UserTL) {
        Log.d(TAG, "doLogin of user $user")
        userTL = user
        setLogged(true)

        // A user with no id skips the first-login check and the id recording, but the voyager is
        // still added.
        userTL?.also {
            it.id?.let { userId ->
                val hasUserLoggedBefore = checkIfUserHasLoggedBefore(userId.toString())
                Log.d(TAG, "User has logged before $hasUserLoggedBefore")
                if (!hasUserLoggedBefore) {
                    FavoritesManager.handlingFirstLogin()
                    insertUserIdToList(userId.toString())
                }
            }
        }

        VoyagerManager.addVoyager(
            Voyager(
                name = user.name,
                surname = user.lastName,
                birthDate = user.birthDateAsDate,
                mail = user.email,
                isSaved = true,
                isUser = true
            )
        )
    }

    /**
     * Changes only the cached user; the change reaches storage the next time saveUser runs,
     * through setLogged(true) or updateToken.
     */
    fun updateCustomer(customer: Customer) {
        userTL?.let {
            it.customerInfo = customer
        }
    }

    fun doLogout() {
        Log.d(TAG, "doLogout of user $userTL")
        // Favourites are handled while userTL is still set, before it is cleared and the stored
        // user is removed.
        FavoritesManager.handlingLogout()
        userTL = null
        setLogged(false)
    }

    private fun checkIfUserHasLoggedBefore(userId: String): Boolean {
        val userIdList = getUserIdList()
        Log.d(TAG, "List id of user logged $userIdList")
        return userIdList.contains(userId)
    }

    /**
     * Removing first keeps each id once and puts the newest at index 0; for example, inserting 3
     * into [7, 3] gives [3, 7].
     */
    private fun insertUserIdToList(userId: String) {
        val userIdList = getUserIdList()
        // prevent duplicates
        userIdList.remove(userId)
        userIdList.add(0, userId)
        saveUserIdList(userIdList)
    }

    /**
     * An absent or empty entry gives an empty list, so the first login of any id is treated as
     * unseen.
     */
    private fun getUserIdList(): ArrayList<String> {
        val list = AppPreferences.encryptedPref?.getString(KEY_USERS_IDS, null)
        val gson = Gson()

        val token: Type = object : TypeToken<ArrayList<String>>() {}.type

        var userList = ArrayList<String>()

        if (!list.isNullOrEmpty()) {
            userList = gson.fromJson(list, token)
        }

        return userList
    }

    private fun saveUserIdList(userIdList: ArrayList<String>) {
        val pref = AppPreferences.encryptedPref?.edit()

        val gson = Gson()
        pref?.putString(KEY_USERS_IDS, gson.toJson(userIdList))
        pref?.apply()
    }

    fun hasUserStartAppAlready(): Boolean {
        return AppPreferences.encryptedPref?.getBoolean(KEY_USERS_APP_OPEN, false) == true
    }

    /**
     * The value is stored as given; hasUserStartAppAlready returns it, or false when the store or
     * the key is missing.
     */
    fun setUserStartAppAlready(isFirstStart: Boolean) {
        AppPreferences.encryptedPref?.edit()?.putBoolean(KEY_USERS_APP_OPEN, isFirstStart)?.apply()
    }

}
