/*
 * Runs a two-page onboarding pager with a dots indicator and one button: on page 0 the button
 * moves to page 1, and on the other page it leaves onboarding. On creation the fragment builds the
 * pager and, on Android 13 and above, asks for notification permission. Leaving checks the stored
 * "disclosure_user_accepted" key. If the key is there, MainActivity starts directly. If not, the
 * location disclosure dialog is laid over the screen, and its callback writes the
 * onboarding-finished flag and then starts MainActivity.
 */
package com.android.losanna.ui

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager2.widget.ViewPager2
import com.android.losanna.MainActivity
import com.android.losanna.R
import com.android.losanna.databinding.FragmentOnBoardingBinding
import com.android.losanna.storing.AppPreferences
import com.android.losanna.ui.location_disclosure.LocationDisclosureDialogFragment

class OnBoardingFragment : Fragment() {
    /**
     * Lazy, so one binding is built on first use, which here is setUpView in onCreate;
     * onCreateView then returns that same root and ignores its own inflater and container.
     */
    private val binding: FragmentOnBoardingBinding by lazy {
        FragmentOnBoardingBinding.inflate(layoutInflater)
    }

    private lateinit var viewPager: ViewPager2

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUpView()

        // Request when the fragment is created
        requestNotificationPermission()
    }

    private fun setUpView() {
        // Reading root only forces the lazy binding to inflate; the value is discarded.
        binding.root
        viewPager = binding.pager
        // With state saving off, the pager does not restore its current page after recreation.
        viewPager.isSaveEnabled = false

        // Passing this fragment makes the pages child fragments tied to its lifecycle.
        viewPager.adapter = ScreenSlidePagerAdapter(this)
        val dotsIndicator = binding.dotsIndicator
        dotsIndicator.setViewPager2(viewPager)

        binding.btnViewPager.setOnClickListener {
            if (viewPager.currentItem == 0) viewPager.setCurrentItem(1)
            else {
                navigateToNextScreen()
            }
        }

        // Keeps the button label in step with the page: the continue text on page 0 and the start
        // text on any other page.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                if (position == 0)
                    binding.btnViewPager.text = getText(R.string.welcome_continue)
                else
                    binding.btnViewPager.text = getText(R.string.welcome_start_commencer)
            }
        })
    }

    /** This function handles the necessary logic before giving
     * the user a chance to access the use of the application
     */
    private fun navigateToNextScreen() {
        // The safe call treats a missing preference store as not accepted. Only the key's presence
        // is tested, not its stored value.
        if (AppPreferences.pref?.contains("disclosure_user_accepted") == true) {
            Intent(
                requireActivity(),
                MainActivity::class.java
            ).also {
                startActivity(it)
            }
        } else showLocationDisclosure()
    }

    private fun showLocationDisclosure() {
        val fragmentManager = requireActivity().supportFragmentManager
        val locationDisclosureDialogFragment = LocationDisclosureDialogFragment()
        // Both choices follow the same path: the flag is written and MainActivity is started.
        locationDisclosureDialogFragment.setListener(object :
            LocationDisclosureDialogFragment.LocationDisclosureListener {
            override fun onUserAction(userAccepted: Boolean) {
                // Onboarding is marked finished whatever the user chose
                val sharedPreferences = AppPreferences.pref

                // Use apply() for asynchronous
                sharedPreferences?.edit()?.putBoolean("LosannaAPPTL_onBoardingFinished", true)?.apply()

                // The context is taken from the dialog fragment, which must still be attached when
                // the user acts.
                val intent =
                    Intent(locationDisclosureDialogFragment.requireContext(), MainActivity::class.java)

                startActivity(intent)
            }
        })
        // The dialog is added over the activity's root content view, and the back-stack entry lets
        // Back remove it.
        fragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .add(android.R.id.content, locationDisclosureDialogFragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * This function requests the user to allow the app
     * to post notifications
     */
    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request. Request code 1 is what the activity's result callback receives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(POST_NOTIFICATIONS),
                1
            )
        }
    }


}
