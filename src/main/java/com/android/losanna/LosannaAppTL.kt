/*
 * Runs app-wide startup when the process creates the Application. onCreate first records this
 * object for the lazy instance accessor and ServiceLocator. It then starts Firebase and
 * Crashlytics and initialises AppPreferences. Next, if a user is logged in, it asks NetworkManager
 * for a new access token. Finally it clears the user's started-app flag.
 */
package com.android.losanna

import android.app.Application
import android.util.Log
import com.android.losanna.firebase.FirebaseInstallationManager
import com.android.losanna.networking.NetworkManager
import com.android.losanna.storing.AppPreferences
import com.android.losanna.ui.zalririx.library.ServiceLocator
import com.android.losanna.utils.UserManagerTL
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

class LosannaAppTL : Application() {

    val TAG = "LosannaAppTL"

    override fun onCreate() {
        super.onCreate()
        // This comes first so that anything reading instance later in startup finds a set value.
        HOLDER.INSTANCE = this
        ServiceLocator.context = this
        initFirebase()
        AppPreferences.init(this)
        refreshToken()
        UserManagerTL.setUserStartAppAlready(false)
    }

    private fun initFirebase() {
        // init firebase app
        FirebaseApp.initializeApp(this)

        FirebaseInstallationManager.init()

        // init crashlytics
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    private fun refreshToken() {
        if (UserManagerTL.isUserLogged()) {
            Log.d(TAG, "User = ${UserManagerTL.getUserTL()}")
            // If the user or refresh token is missing, the safe-call chain returns null and no
            // request is made.
            UserManagerTL.getUserTL()?.loginInfo?.refresh_token?.let {
                NetworkManager.getRefreshToken(it,
                    onSuccess = { res ->
                        if (res != null) {
                            Log.d(TAG, "New Access Token received")
                            UserManagerTL.updateToken(res)
                            Log.d(TAG, "User = ${UserManagerTL.getUserTL()}")

                            // This runs only after updateToken has saved the new response, and its
                            // failure callback does nothing.
                            NetworkManager.notifyLogin(
                                res,
                                { resBody ->
                                    Log.d(TAG, "NOTIFY: ${resBody?.string()}")
                                },
                                {})
                        }
                    }, onError = { Log.d(TAG, "Refresh Token failed") })
            }
        }
    }

    private object HOLDER {
         lateinit var INSTANCE: LosannaAppTL
    }

    companion object {
        /**
         * lazy caches the first successful read, so reading instance before onCreate throws.
         */
        val instance: LosannaAppTL by lazy { HOLDER.INSTANCE }
    }
}
