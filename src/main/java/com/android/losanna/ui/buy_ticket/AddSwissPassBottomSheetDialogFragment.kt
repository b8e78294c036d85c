/*
 * Shows a non-cancelable bottom sheet that asks the user to add a Swiss pass and reports the
 * outcome through the optional callback. The validate button requests the customer with the stored
 * access token, then observes `loginViewModel.customer`. A customer with a backend id stores that
 * id and reports `askSubscription(false)`. A customer without one sets `ignorePopup` and reports
 * `true`. Back, close and cancel all report `true` and dismiss. The info text ends with a tappable
 * marker that opens a web page built from the SSO cookie.
 */
package com.android.losanna.ui.buy_ticket

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import com.android.losanna.R
import com.android.losanna.databinding.FragmentAddSwissPassBottomSheetDialogBinding
import com.android.losanna.login.LoginViewModel
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.getCKMWebviewURL
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * With a null callback, the sheet still dismisses but the user's choice reaches no one.
 */
class AddSwissPassBottomSheetDialogFragment(private val subscriptionCallback: SwissPassBottomSheetInterface? = null) : BottomSheetDialogFragment() {

    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Lazy, so the fragment inflates one binding and `onCreateView` hands back that same root
     * every time.
     */
    private val binding: FragmentAddSwissPassBottomSheetDialogBinding by lazy {
        FragmentAddSwissPassBottomSheetDialogBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (rotation, process restore) without what its caller gave it: it
        // closes, and the user opens it again.
        if (savedInstanceState != null) dismiss()

        // Back and outside taps no longer cancel the dialog by themselves, so back is handled by
        // the dispatcher callback below and the dialog key listener.
        setCancelable(false)

        // Tied to this fragment's lifecycle, so it takes activity back presses only while the
        // fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            subscriptionCallback?.askSubscription(ask = true)
            this@AddSwissPassBottomSheetDialogFragment.dismiss()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // It consumes both BACK down and up but acts only on up, so one press reports once; other
        // keys return false and pass through.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                subscriptionCallback?.askSubscription(ask = true)
                dismiss()
            }
            keyCode == KeyEvent.KEYCODE_BACK
        }

        binding.fabValidateSwisspass.setOnClickListener {

            // Without a token no request is sent, though the observer below is still attached.
            UserManagerTL.userTL?.loginInfo?.access_token?.let { it1 -> loginViewModel.getCustomer(it1, requireContext()) }

            // Only a non-null customer is acted on, so null emissions leave the sheet open. Each
            // click replaces the observer on the view lifecycle.
            loginViewModel.customer.removeObservers(viewLifecycleOwner)
            loginViewModel.customer.observe(viewLifecycleOwner) { customer ->

                if (customer != null) {

                    val customerID = customer.details?.tl_backend_id

                    if (customerID != null) {

                        // The id is written only if the whole chain down to `details` exists, yet
                        // the callback below is still told `false`.
                        UserManagerTL.userTL?.customerInfo?.details
                                ?.tl_backend_id = customerID

                        subscriptionCallback?.askSubscription(false)

                    } else {
                        UserManagerTL.userTL?.customerInfo?.ignorePopup = true
                        subscriptionCallback?.askSubscription(ask = true)
                    }

                    dismiss()
                }
            }
        }

        binding.btnCloseBuyBottomSheet.setOnClickListener {
            subscriptionCallback?.askSubscription(true)
            dismiss()
        }


        // Set clickable text
        val fullText = getString(R.string.ASK_SWISSPASS_TEXT) + "[mon_espace tl]";
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val monEspaceTlUrl = UserManagerTL.userTL?.loginInfo?.sso_cookie?.value.getCKMWebviewURL()
                val webpage = Uri.parse(monEspaceTlUrl)
                val intent = Intent(Intent.ACTION_VIEW, webpage)
                // `startActivity` runs only if some app can handle VIEW for this URI, so a missing
                // handler does not throw.
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(intent)
                }
            }

            // An empty body drops the default link color and underline, so only the foreground
            // span below colors the marker.
            override fun updateDrawState(ds: TextPaint) {
                // Optional: Customize the text appearance of the clickable span
            }
        }
        val startIndex = fullText.lastIndexOf("[mon_espace tl]");
        val endIndex = startIndex + "[mon_espace tl]".length
        val spannableString = SpannableString(fullText)
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val foregroundColorSpan = ForegroundColorSpan(requireActivity().getColor(R.color.tl_secondary_color))
        spannableString.setSpan(foregroundColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.infoMessage.text = spannableString
        // Without `LinkMovementMethod`, taps would never reach the `ClickableSpan`.
        binding.infoMessage.movementMethod = LinkMovementMethod.getInstance()

    }

    /**
     * The caller is told to ask again before the base class handles the cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        subscriptionCallback?.askSubscription(true)
        super.onCancel(dialog)
    }

    companion object {
        const val TAG = "AddSwissPassBottomSheetDialogFragment"
    }
}
