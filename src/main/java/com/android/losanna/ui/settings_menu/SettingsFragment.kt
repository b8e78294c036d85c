/*
 * Shows the settings screen: a back button, a link into the messages list, a location switch and a
 * push-notification switch. The location switch mirrors the real permission state. It is refreshed
 * in onResume and through the GeoUtils callback. Tapping it opens the system app-details settings,
 * or first shows a disclosure dialog if the user has not accepted it yet. The push switch writes
 * through NotificationsManager and then re-reads its value from there.
 */
package com.android.losanna.ui.settings_menu

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.android.losanna.R
import com.android.losanna.databinding.FragmentSettingsBinding
import com.android.losanna.storing.AppPreferences
import com.android.losanna.ui.location_disclosure.LocationDisclosureDialogFragment
import com.android.losanna.utils.GeoUtils
import com.android.losanna.utils.NotificationsManager
import com.android.losanna.utils.goBack
import com.android.losanna.utils.safeNavigate

class SettingsFragment : Fragment() {

    /**
     * Inflated on first use and kept for the fragment's lifetime, so a recreated view reuses the
     * same tree.
     */
    private val binding by lazy { FragmentSettingsBinding.inflate(layoutInflater) }
    private lateinit var geoUtils: GeoUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, so it exists before onViewCreated assigns its callback and before
        // onResume queries permissions.
        geoUtils = GeoUtils(this, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            ibBack.setOnClickListener {
                goBack()
            }

            //Hyperlink
            tvSpan.apply {
                // The span text must occur inside the full string; if it does not, indexOf returns
                // -1 and the span range is invalid.
                val fullString = getString(R.string.SETTINGS_MESSAGES)
                val spanString = getString(R.string.SETTINGS_MESSAGES_SPAN)

                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(textView: View) {
                        safeNavigate(SettingsFragmentDirections.actionSettingsFragmentToMessagesListFragment())
                    }

                    // Because super is not called, the default link color and underline are not
                    // applied; the color comes from the ForegroundColorSpan below instead.
                    override fun updateDrawState(ds: TextPaint) {
                        // Set link color here if needed
                    }
                }

                val start = fullString.indexOf(spanString)
                // For example, an 8-character link text starting at index 30 gives start 30 and
                // end 38, an exclusive end that covers exactly the link text.
                val end = start + spanString.length
                val spannableString = SpannableString(fullString)
                spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val blueColor = ForegroundColorSpan(requireContext().getColor(R.color.tl_main_color))
                spannableString.setSpan(blueColor, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                text = spannableString
                // Without this movement method the ClickableSpan is drawn but never receives taps.
                movementMethod = LinkMovementMethod.getInstance()
            }

            // Keeps the switch in sync when GeoUtils reports a permission result.
            geoUtils.listenerPermissionGeo = { isGranted -> scGeo.isChecked = isGranted }
            // Only unchecking is stored, as false under GEO_PREF; checking writes nothing here.
            scGeo.setOnCheckedChangeListener{ _, isChecked ->
                if(!isChecked)
                    AppPreferences.pref?.edit()?.putBoolean(GEO_PREF, false)?.apply()
            }
            // A click toggles the switch before this listener runs. The state is corrected later
            // by onResume or by the dialog's decline handler.
            scGeo.setOnClickListener{
                // A missing key or a null preferences object compares as not true, so the
                // disclosure is shown.
                if(AppPreferences.pref?.getBoolean("disclosure_user_accepted", false) == true) {
                    openSettings()
                }
                else {
                    showLocationDisclosure()
                }
            }

            setupPushSwitch()
            // After storing the new state, setupPushSwitch re-reads it. If the stored value
            // matches the switch, setting isChecked again triggers no further callback.
            scPush.setOnCheckedChangeListener { _, isChecked ->
                NotificationsManager.setAllNotificationsOn(isChecked)
                NotificationsManager.turnOffAllNotificationsOnFirebase(isChecked, requireContext())
                setupPushSwitch()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so that changes made in system settings show up. Unchecking here
        // also fires the checked-change listener, which stores false in GEO_PREF.
        binding.scGeo.isChecked = geoUtils.isAllPermissionForLocalizationGranted()
    }

    private fun setupPushSwitch() {
        binding.scPush.isChecked = NotificationsManager.getAllNotificationsOn()
    }

    /**
     * Added to the activity's content view as a regular fragment transaction with a back-stack
     * entry, so Back also removes it.
     */
    private fun showLocationDisclosure(){
        val supportFragmentManager = requireActivity().supportFragmentManager
        val locationDisclosureDialogFragment = LocationDisclosureDialogFragment()
        locationDisclosureDialogFragment.setListener(object: LocationDisclosureDialogFragment.LocationDisclosureListener {
            override fun onUserAction(accepted: Boolean) {
                if(accepted){
                    openSettings()
                }
                else{
                    // Unchecking also fires the checked-change listener, which stores false.
                    binding.scGeo.isChecked = false
                }
                locationDisclosureDialogFragment.dismiss()
            }
        })

        supportFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .add(android.R.id.content, locationDisclosureDialogFragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Opens this app's system details page; coming back runs onResume, which re-reads the
     * permission.
     */
    private fun openSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:${context?.packageName ?: ""}")
        activity?.startActivity(intent)
    }

    companion object {
        /**
         * The key stores false whenever the location switch is unchecked.
         */
        const val GEO_PREF = "GEO_PREF"
    }
}
