/*
 * Holds home-screen state: a login-status event, a favorites-updated flag, and the CGU flow that
 * fetches a CguResponse through NetworkManager and decides whether to raise a bottom sheet.
 * checkCgu, onResumeCheckCgu and showCguIfNeeded share flags on ZalririxCgu (requestShow,
 * webViewOpened, cguAccpeted) and the cached _cgu value. showCguIfNeeded reads only that cached
 * value, so it depends on an earlier getCgu having succeeded. checkAbonnements fetches a page of
 * the session user's passes and requests deletion of each one, only logging the outcomes.
 */
package com.android.losanna.ui.view_models

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.losanna.model.cgu.CguResponse
import com.android.losanna.networking.NetworkManager
import com.android.losanna.networking.error.TplError
import com.android.losanna.ui.UiVisibilityState
import com.android.losanna.ui.zalririx.ZalririxUserManager
import com.android.losanna.ui.zalririx.cgu.ZalririxCgu
import com.android.losanna.ui.zalririx.library.AppSession
import com.android.losanna.ui.favorites.view_models.ParentViewModel
import com.android.losanna.utils.Event
import com.android.losanna.utils.UserManagerTL
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.services.User
import java.io.IOException

class HomeViewModel : ParentViewModel() {

    companion object {
        const val TAG = "HomeViewModel"
    }

    var flagOpenWebView = false
    val isFavoriteListUpdated: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _checkLoginStatus: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val checkLoginStatus: LiveData<Event<Boolean>>
        get() = _checkLoginStatus


    fun setupCheckLoginStatus(status: Boolean) {
        _checkLoginStatus.value = Event(status)
    }

    private val _cgu: MutableLiveData<CguResponse> = MutableLiveData()

    var cgu: LiveData<CguResponse> = _cgu

    val isConnectionChangeWhileTracking: MutableLiveData<Boolean> = MutableLiveData(false)

    private val _cguBottomSheetVisibility: MutableLiveData<Event<UiVisibilityState>> =
        MutableLiveData()
    val cguBottomSheetVisibility: LiveData<Event<UiVisibilityState>> = _cguBottomSheetVisibility

    /**
     * Passing null to the parent's setError resets the shared error state.
     */
    fun clearError() {
        setError(null)
    }

    fun checkAbonnements() {
        var abonnements: PagedContainer<Pass>? = null

        // Does nothing when AppSession.user is null. Every failure callback only logs, so no
        // LiveData changes either way.
        AppSession.user?.getPasses(Page.first(1), object : User.GetPassesDispatcher {
            override fun onResult(abo: PagedContainer<Pass>) {
                Log.d(TAG, "Get abonnements OK")
                abonnements = abo
                deletePasses(abonnements)
            }

            override fun onAuthError() {
                Log.d(TAG, "Auth error on get abonnements")
            }

            override fun onNetworkError(e: IOException) {
                Log.d(TAG, "Network error on get abonnements")
            }

            override fun onUnknownError(cause: Exception) {
                Log.d(TAG, "Unknown error on get abonnements")
            }

            override fun onServerError() {
                Log.d(TAG, "Server error on get abonnements")
            }

            override fun onNotFound() {
                Log.d(TAG, "Not found error on get abonnements")
            }
        })
    }

    /**
     * Sends one deletePass request per pass on the page, without waiting between them; each result
     * is only logged.
     */
    private fun deletePasses(abonnements: PagedContainer<Pass>?) {
        if (abonnements != null) {
            abonnements?.items!!.forEach {
                AppSession.user?.deletePass(
                    it.id()!!,
                    object : User.DeletePassDispatcher {
                        override fun onResult(result: Unit) {
                            Log.d(TAG, "Pass deleted OK")
                        }

                        override fun onAuthError() {
                            Log.d(TAG, "Auth error on delete pass")
                        }

                        override fun onNetworkError(e: IOException) {
                            Log.d(TAG, "Network error on delete pass")
                        }

                        override fun onUnknownError(cause: Exception) {
                            Log.d(TAG, "Unknown error on delete pass")
                        }

                        override fun onServerError() {
                            Log.d(TAG, "Server error on delete pass")
                        }

                        override fun onNotFound() {
                            Log.d(TAG, "Not found error on delete pass")
                        }

                    })
            }
        }
    }

    /**
     * On success the response replaces _cgu, which cgu exposes; on failure the error goes to the
     * parent's setError.
     */
    fun getCgu() {
        NetworkManager.getCgu(
            { cgu ->
                _cgu.value = cgu
            },
            { error -> setError(error) }
        )
    }

    /**
     * Runs only for a logged-in user who has viewed the tutorial. A cached CGU is reused only
     * while ZalririxCgu.requestShow is set; otherwise it is fetched again, and the fetch alone
     * shows no sheet.
     */
    fun checkCgu() {
        if (ZalririxUserManager.isZalririxTutorialViewed() && UserManagerTL.isUserLogged()) {
            if (cgu.value != null && ZalririxCgu.requestShow) {
                showCguIfNeeded()
            } else {
                getCgu()
            }
        }
    }

    /**
     * The flag is cleared before the check, so the check runs once per return from the CGU web
     * view.
     */
    fun onResumeCheckCgu() {
        if (ZalririxCgu.webViewOpened) {
            ZalririxCgu.webViewOpened = false
            showCguIfNeeded()
        }
    }

    fun showCguIfNeeded() {
        // checkExpiredCgu receives cgu.value?.updatedAt, which is null when no CGU is cached. If
        // it reports expiry, the sheet is shown marked as new and then ZalririxCgu.clearCgu() is
        // called. Otherwise the sheet appears as not new only while cguAccpeted is false, and an
        // accepted, unexpired CGU shows nothing.
        if (ZalririxCgu.checkExpiredCgu(cgu.value?.updatedAt)) {
            showBottomSheetCgu(true)
            ZalririxCgu.clearCgu()
        } else if (!ZalririxCgu.cguAccpeted) {
            showBottomSheetCgu(false)
        }
    }

    private fun showBottomSheetCgu(newCgu: Boolean) {
        // Uses setValue, so this and its callers must run on the main thread.
        _cguBottomSheetVisibility.value = Event(UiVisibilityState.Visible(newCgu))
    }

}
