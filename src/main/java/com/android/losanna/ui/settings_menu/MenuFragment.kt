/*
 * Shows the app's main menu: each row logs an analytics event, then either moves within the
 * navigation graph or hands off to another app. Most rows open the shared full-page web view
 * destination, passing a bundle with the page address and a flag that enables JavaScript. The
 * login/logout button is chosen once, when the view is created, from whether a user is logged in,
 * so its icon and target change only when the view is rebuilt.
 */
package com.android.losanna.ui.settings_menu

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.android.losanna.R
import com.android.losanna.databinding.FragmentMenuBinding
import com.android.losanna.firebase.FirebaseAnalytics.Event
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.safeNavigate

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class MenuFragment : Fragment() {

    /**
     * Inflated on first use from the fragment's own layoutInflater and kept for the fragment's
     * lifetime, so a recreated view returns this same view tree.
     */
    private val binding: FragmentMenuBinding by lazy {
        FragmentMenuBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "Lifecycle - onCreate")
    }

    /**
     * The container is not used for inflation; the lazily built root is returned as is.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "Lifecycle - onViewCreated")

        binding.apply {
            tvSettings.setOnClickListener {
                getAnalytics()?.logEvent(Event.CLICK_MENU_SETTINGS)
                findNavController().navigate(R.id.settingsFragment)
            }
            tvConds.setOnClickListener {
                getAnalytics()?.logEvent(Event.CLICK_MENU_CONDITIONS_USE)
                findNavController().navigate(R.id.condsFragment)
            }
            lytSms.setOnClickListener {
                getAnalytics()?.logEvent(Event.CLICK_MENU_CONTACT_US)
                // The web view destination reads the "url" and "allowJS" keys from this bundle,
                // and every web row below sends the same two keys.
                findNavController().navigate(R.id.fullPageWebViewFragment, bundleOf("url" to "https://www.transit-network.example/abos_et_billets/billets/billet-sms-456/?data-only=1", "allowJS" to true))
            }
            lytComps.setOnClickListener {
                getAnalytics()?.logEvent(Event.CLICK_MENU_ABO_PURCHASE)
                // If a logged-in user has an SSO cookie, its value goes into the query string so
                // the shop page can reuse the session. With no user, no login info or no cookie,
                // the chain yields null and the plain shop address is opened.
                val sso = UserManagerTL.userTL?.loginInfo?.sso_cookie?.value
                val url = if(sso != null) "https://shop.transit-network.example/?TLSSOPRODUCTION=$sso" else "https://shop.transit-network.example/"
                findNavController().navigate(R.id.fullPageWebViewFragment, bundleOf("url" to url, "allowJS" to true))
            }
            lytReseau.setOnClickListener {
                getAnalytics()?.logEvent(Event.CLICK_MENU_NETWORK_MAP)
                findNavController().navigate(R.id.fullPageWebViewFragment, bundleOf("url" to "https://www.transit-network.example/voyager/plans/?data-only=1", "allowJS" to true))
            }
            lytFaq.setOnClickListener {
                getAnalytics()?.logEvent(Event.CLICK_MENU_FAQ)
                findNavController().navigate(R.id.fullPageWebViewFragment, bundleOf("url" to "https://mon-espace.transit-network.example/fr/faq/index/index", "allowJS" to true))
            }
            lytContact.setOnClickListener {
                getAnalytics()?.logEvent(Event.CLICK_MENU_CONTACT_US)
                findNavController().navigate(R.id.fullPageWebViewFragment, bundleOf("url" to "https://www.transit-network.example/contact/?data-only=1", "allowJS" to true))
            }

            lytFound.setOnClickListener {
                getAnalytics()?.logEvent(Event.CLICK_MENU_FOUND_OBJECTS)
                findNavController().navigate(R.id.fullPageWebViewFragment, bundleOf("url" to "https://www.transit-network.example/contact/objets-perdus/?data-only=1", "allowJS" to true))
            }
            lytTlClub.setOnClickListener {
                getAnalytics()?.logEvent(Event.CLICK_MENU_TLCLUB)
                // Click listeners fire only while the view is attached, so a context is expected
                // here.
                val context = context!!
                // This returns null when the companion app is not installed, and the store is
                // opened instead.
                val launchIntent = context.packageManager.getLaunchIntentForPackage("ch.tl.tlmobile")
                if (launchIntent == null) {
                    // The market: scheme is tried first. If no activity handles it, startActivity
                    // throws and the web store page is opened as a fallback.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("market://details?id=ch.tl.tlmobile")
                        startActivity(intent)
                    } catch (ex: Exception) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=ch.tl.tlmobile")
                        startActivity(intent)
                    }
                } else {
                    startActivity(launchIntent)
                }
            }

            val tvDisconnect = tvDisconnect
            // This is evaluated once per view creation: a logged-in user gets the logout icon and
            // action, anyone else the login icon and action.
            if (UserManagerTL.isUserLogged()) {
                getAnalytics()?.logEvent(Event.CLICK_MENU_DISCONNECTION)
                tvDisconnect.setImageResource(R.drawable.ic_logout_button)
                tvDisconnect.setOnClickListener {
                    safeNavigate(MenuFragmentDirections.actionMenuFragmentToLogoutFragment())
                }
            } else {
                tvDisconnect.setImageResource(R.drawable.ic_login_button)
                tvDisconnect.setOnClickListener {
                    safeNavigate(MenuFragmentDirections.actionMenuFragmentToLoginFragment())
                }
            }

            icBell.setOnClickListener {
                // Opens the nested messages graph through the generated directions class.
                safeNavigate(MenuFragmentDirections.actionMenuFramgmentToMessagesNavGraph())
            }
        }
    }

    companion object {
        const val TAG = "MenuFragment"
    }
}
