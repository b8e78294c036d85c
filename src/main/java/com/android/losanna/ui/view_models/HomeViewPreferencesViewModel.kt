/*
 * Stores which home-screen sections are visible, and in what order, in the app's private
 * SharedPreferences. Each key ends with the logged-in user's id, or with "Guest" when no user is
 * logged in. Values are read once when the view model is built and exposed as LiveData.
 * sendHomeViewPreferences and sendHomeViewOrder write them back, and refreshOrder rereads them
 * with the current login state, which is how the LiveData moves to another user's keys. A separate
 * in-memory list of Preference objects is only appended to, returned or cleared.
 */
package com.android.losanna.ui.view_models

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.losanna.ui.home_view_preferences.Preference
import com.android.losanna.utils.UserManagerTL

class HomeViewPreferencesViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * The order is saved as section names joined by "@@@"; this default puts fai, info, tab in
         * that order and is used when no order is saved for the current user.
         */
        const val DEFAULT_ORDER = "fai@@@info@@@tab"
    }

    private val sharedPref: SharedPreferences = application.getSharedPreferences("com.android.losanna", Context.MODE_PRIVATE)


    val HV_MESSAGE = "messagesInformation"
    val HV_TABLEAU = "tableauDepart"

    val HV_FAI = "fai"

    private var preferencesList  = ArrayList<Preference>()
    /**
     * Example: logged-in user id 42 reads "HomeViewOrder_42" and a guest reads
     * "HomeViewOrder_Guest"; a missing key yields DEFAULT_ORDER.
     */
    private val _viewOrder =  if (UserManagerTL.isUserLogged())   MutableLiveData(sharedPref.getString("HomeViewOrder_"+ UserManagerTL.userTL?.id.toString(), DEFAULT_ORDER))
    else MutableLiveData(sharedPref.getString("HomeViewOrder_Guest", DEFAULT_ORDER))
    val viewOrder : LiveData<String?>
        get() = _viewOrder

    /**
     * Each visibility flag defaults to true, so every section is shown until the user saves
     * otherwise.
     */
    private var _messagesInformation = if (UserManagerTL.isUserLogged()) MutableLiveData(sharedPref.getBoolean("messagesInformation_${UserManagerTL.userTL?.id}", true))
    else MutableLiveData(sharedPref.getBoolean("messagesInformation_Guest", true))

    val messagesInformation : LiveData<Boolean>
        get() = _messagesInformation

    private var _tableauDepart =   if (UserManagerTL.isUserLogged())MutableLiveData(sharedPref.getBoolean("tableauDepart_" + UserManagerTL.userTL?.id, true))
    else MutableLiveData(sharedPref.getBoolean("tableauDepart_Guest", true))

    val tableauDepart : LiveData<Boolean>
        get() = _tableauDepart

    private var _fai =  if (UserManagerTL.isUserLogged()) MutableLiveData(sharedPref.getBoolean("fai_" + UserManagerTL.userTL?.id, true))
    else MutableLiveData(sharedPref.getBoolean("fai_Guest", true))

    val fai : LiveData<Boolean>
        get() = _fai

    // messagesInformation -> true if visible, false otherwise
    // tableauDepart -> true if visible, false otherwise
    // fai -> true if visible, false otherwise
    fun sendHomeViewPreferences(messagesInformation: Boolean, tableauDepart: Boolean, fai: Boolean) {
        _messagesInformation.value = messagesInformation
        _tableauDepart.value = tableauDepart
        _fai.value = fai

        // The LiveData are updated first with setValue, which needs the main thread. Each flag is
        // then persisted with its own apply(), which writes to disk asynchronously.
        val userId = if (UserManagerTL.isUserLogged()) UserManagerTL.userTL?.id.toString() else "Guest"
        sharedPref.edit().putBoolean("messagesInformation_$userId", messagesInformation).apply()
        sharedPref.edit().putBoolean("tableauDepart_$userId", tableauDepart).apply()
        sharedPref.edit().putBoolean("fai_$userId", fai).apply()
    }

    fun sendHomeViewOrder (list : List<String>){
        // Uses postValue, unlike the visibility setters, so observers get the new order on a later
        // main-thread pass. Example: ["tab","fai","info"] is stored as "tab@@@fai@@@info".
        _viewOrder.postValue(list.joinToString(separator = "@@@"))
        if (UserManagerTL.isUserLogged()){
            sharedPref.edit().putString("HomeViewOrder_" + UserManagerTL.userTL?.id.toString(), list.joinToString(separator = "@@@")).apply()
        }else{
            sharedPref.edit().putString("HomeViewOrder_Guest", list.joinToString(separator = "@@@")).apply()
        }

    }


    fun setHomeViewPreferences (preferences: ArrayList<Preference>){
        // Appends without clearing, so two calls with the same list leave duplicate entries until
        // deleteHomeViewPreferences runs.
        this.preferencesList.addAll(preferences)
    }

    fun getHomeViewPreferences () : ArrayList<Preference>{
        // Returns the internal list itself, so changes a caller makes to it also change this view
        // model's list.
        return preferencesList
    }

    fun deleteHomeViewPreferences () {
        this.preferencesList.clear()
    }

    fun refreshOrder(){
        // Rereads all four values using the current login state, replacing what was loaded at
        // construction.
        _viewOrder.value =  if (UserManagerTL.isUserLogged())  sharedPref.getString("HomeViewOrder_"+ UserManagerTL.userTL?.id.toString(), DEFAULT_ORDER)
        else  sharedPref.getString("HomeViewOrder_Guest", DEFAULT_ORDER)


        _messagesInformation.value =if (UserManagerTL.isUserLogged()) sharedPref.getBoolean("messagesInformation_${UserManagerTL.userTL?.id}", true)
        else sharedPref.getBoolean("messagesInformation_Guest", true)

        _tableauDepart.value = if (UserManagerTL.isUserLogged()) sharedPref.getBoolean("tableauDepart_" + UserManagerTL.userTL?.id, true)
        else sharedPref.getBoolean("tableauDepart_Guest", true)


        _fai.value = if (UserManagerTL.isUserLogged()) sharedPref.getBoolean("fai_" + UserManagerTL.userTL?.id, true)
        else sharedPref.getBoolean("fai_Guest", true)
    }
}
