/*
 * Runs the final checkout screen. It fills the traveller form from the shared model's first
 * voyager and validates the fields when pay is pressed. Then it asks BigViewModel.processPayment
 * to pay with the selected card. Results come back through the payment LiveData observed in
 * onCreate. An INITIALIZED status opens the redirect URL in an embedded WebView, whose client
 * sends payment action URLs to result. Saved cards come from LoginViewModel.getAlias, which
 * supplies the first alias as the default; later choices arrive through getCard.
 */
package com.android.losanna.ui.buy_ticket

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.android.losanna.BaseTLFragment
import com.android.losanna.R
import com.android.losanna.databinding.FragmentBuyTicketFinalizeBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.login.LoginViewModel
import com.android.losanna.model.login.AliasItem
import com.android.losanna.model.payment.responsePayment.ResponsePayment
import com.android.losanna.ui.view_models.BigViewModel
import com.android.losanna.utils.Resource
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.goBack
import com.android.losanna.utils.hideKeyboard
import com.android.losanna.utils.safeNavigate
import com.google.android.material.textfield.TextInputLayout
import java.text.NumberFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

private const val DATE_FORMAT = "dd/MM/yyyy"

/**
 * Registers itself as its own CardInterface, so the card picker sheet can report its choice
 * directly to getCard.
 */
class FinalizeBuyTicketFragment : BaseTLFragment(), CardInterface {

    private val binding by lazy {
        FragmentBuyTicketFinalizeBinding.inflate(layoutInflater)
    }
    /**
     * Holds this same fragment, assigned in onCreate; being lateinit, it must not be read before
     * onCreate has run.
     */
    private lateinit var cardCallback: CardInterface
    private val bigViewModel: BigViewModel by activityViewModels()
    /**
     * Starts as an empty AliasItem until an alias loads or a card is picked. processPayment
     * receives whatever is stored here when pay is pressed.
     */
    private var selectedCard: AliasItem = AliasItem()
    private val loginViewModel: LoginViewModel by activityViewModels()

    companion object {
        const val TAG = "FinalizeBuyTicketFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        cardCallback = this@FinalizeBuyTicketFragment
        // Observed with the fragment as lifecycle owner; updates arrive once it is started and are
        // written into the lazily created binding.
        bigViewModel.payment.observe(this) { payment(it) }

        bigViewModel.totalAmount.observe(this) { totalAmount(it) }
        // offersAdded and totalAmount both set the pay button's visibility, so whichever emits
        // last decides it.
        bigViewModel.offersAdded.observe(this) {
            binding.fabPayTicket.visibility = if (it) View.VISIBLE else View.GONE
        }

        // The alias request is made only when a stored access token exists; otherwise selectedCard
        // keeps its default until a card is picked.
        UserManagerTL.getUserTL()?.loginInfo?.access_token?.let {
            loginViewModel.getAlias(it, requireContext())
        }

        loginViewModel.alias.observe(this) {
            // Takes the first alias as the default card; first() needs a non-empty list.
            getCard(it.first())
        }

        // While the payment WebView is visible, back hides it, restores the pay button and blanks
        // the page instead of leaving. Otherwise back leaves through goBack.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            if (binding.webView.visibility == View.VISIBLE) {
                binding.webView.visibility = View.GONE
                binding.fabPayTicket.visibility = View.VISIBLE
                binding.webView.loadUrl("about:blank")
            } else {
                goBack(this@FinalizeBuyTicketFragment)
            }
        }


    }

    /**
     * Loading shows the spinner and Success branches on Status. Both Success and Error are acted
     * on only when their transaction id equals bigViewModel.transactionId.
     */
    private fun payment(it: Resource<ResponsePayment>) {
        when (it) {
            is Resource.Success -> {
                // Results for any other transaction are ignored, leaving the loading state
                // unchanged.
                if (it.data!!.TransactionId == bigViewModel.transactionId) {
                    when (it.data.Status) {
                        "INITIALIZED" -> {
                            // The client and JavaScript are set up before RedirectUrl loads, so
                            // URL interception is already in place for the first navigation.
                            createWebView()
                            binding.webView.loadUrl(it.data.RedirectUrl!!)
                            setLoadingVisibility(false)
                        }

                        "DONE" -> {
                            // DONE finishes without the WebView. It refreshes tickets and opens
                            // the completed-payment screen, the same as result(true).
                            bigViewModel.downloadTickets()

                            safeNavigate(
                                this@FinalizeBuyTicketFragment,
                                FinalizeBuyTicketFragmentDirections.actionFinalizeBuyTicketFragmentToTicketCompletedPaymentFragment()
                            )
                            setLoadingVisibility(false)

                        }

                        else -> {
                            // Any other status only stops the loading indicator.
                            setLoadingVisibility(false)
                        }
                    }
                }
            }

            is Resource.Loading -> {
                setLoadingVisibility(true)
            }

            is Resource.Error -> {
                // The error message is parsed as the transaction id, so "42" matches transactionId
                // 42; a non-numeric message makes toInt() throw.
                if (it.message!!.toInt() == bigViewModel.transactionId) {
                    setLoadingVisibility(false)
                    showPaymentError()
                }
            }

        }
    }

    /**
     * Shows the pay button with the formatted total on success, and hides it while loading or on
     * error.
     */
    private fun totalAmount(it: Resource<Double>) {
        when (it) {
            is Resource.Success -> {
                binding.fabPayTicket.visibility = View.VISIBLE
                val text = getString(R.string.TICKET_FINAL_PRICE)
                // The English locale with exactly two fraction digits gives, for example, 3.5 as
                // "3.50" and 1234.5 as "1,234.50", whatever the device locale.
                val amount =
                    NumberFormat.getInstance(Locale.ENGLISH).let { numberFormat ->
                        numberFormat.minimumFractionDigits = 2
                        numberFormat.maximumFractionDigits = 2
                        numberFormat.format(it.data!!.toDouble())

                    }
                binding.fabPayTicket.text = "$text $amount"

            }

            is Resource.Error -> {
                binding.fabPayTicket.visibility = View.GONE
            }

            is Resource.Loading -> {
                binding.fabPayTicket.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ibBack.setOnClickListener {
            goBack(this)
        }

        // Card selection is offered only to logged-in users. The save-card checkbox is hidden for
        // guests, and its label starts hidden until getCard finds a card without six_token.
        val userLogged = UserManagerTL.isUserLogged()
        binding.tvSelectCard.isVisible = userLogged
        binding.mcvSelectCard.isVisible = userLogged

        if (!userLogged) {
            binding.checkboxCc.visibility = View.GONE
        }
        binding.tvCc.visibility = View.GONE

        // The !! requires voyagers to be set before this screen opens; an empty list just leaves
        // the form blank.
        val voyager = bigViewModel.voyagers.value!!.firstOrNull()
        if (voyager != null) {
            binding.tilPrenom.editText?.setText(voyager.name)
            binding.tilNom.editText?.setText(voyager.surname)
            // A null birthDate gives an empty field, which the pay validation then reports.
            binding.tilDate.editText?.setText(
                voyager.birthDate?.format(
                    DateTimeFormatter.ofPattern(
                        "dd/MM/yyyy"
                    )
                ) ?: ""
            )
            binding.tilMail.editText?.setText(voyager.mail)
        }

        binding.mcvSelectCard.setOnClickListener {
            // The sheet receives this fragment as callback along with the current selection, so a
            // new choice can come back through getCard.
            SelectCardBottomSheetFragment(cardCallback, selectedCard).show(
                childFragmentManager,
                TAG
            )
        }

        // Checks on losing focus flag a blank first name, last name or mail before pay is ever
        // pressed.
        binding.tilPrenom.editText?.setOnFocusChangeListener { _, hasFocus ->
            editText(hasFocus, binding.tilPrenom, getString(R.string.FINALIZE_BUY_NAME_ERROR))
        }
        binding.tilNom.editText?.setOnFocusChangeListener { _, hasFocus ->
            editText(hasFocus, binding.tilNom, getString(R.string.FINALIZE_BUY_LASTNAME_ERROR))
        }
        binding.tilMail.editText?.setOnFocusChangeListener { _, hasFocus ->
            editText(hasFocus, binding.tilMail, getString(R.string.FINALIZE_BUY_MAIL_ERROR))
        }

        // The pay button is enabled only while the conditions box is ticked; the analytics event
        // is logged only when it becomes ticked.
        binding.checkbox.setOnCheckedChangeListener { _, _ ->
            binding.fabPayTicket.isEnabled = binding.checkbox.isChecked
            if (binding.checkbox.isChecked) {
                Log.d(TAG, "Conditions checkbox checked")
                getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_FINALIZE_BUT_TICK_CONDITIONS)
            }
        }
        binding.fabPayTicket.setOnClickListener {
            Log.d(TAG, "Pay button clicked")
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_FINALIZE_BUY_PAY)

            var error = false

            val prenom = binding.tilPrenom.editText?.text.toString()
            val nom = binding.tilNom.editText?.text.toString()
            val date = binding.tilDate.editText?.text.toString()
            val mail = binding.tilMail.editText?.text.toString()
            val condition = binding.checkbox.isChecked

            // An empty or unparsable date counts as not before today. Because isBefore is strict,
            // 01/02/2000 passes but today's own date fails.
            val isBeforeNow = try {
                val parse = LocalDate.parse(date, DateTimeFormatter.ofPattern("dd/MM/yyyy"))
                parse.isBefore(LocalDate.now())
            } catch (e: Exception) {
                false
            }


            // These checks run for every field, whatever the when below decides, so several fields
            // can show the generic blank error at once. Focus ends on the last blank field in this
            // order, which is the first name.
            verifyBlank(date, binding.tilDate)
            verifyBlank(nom, binding.tilNom)
            verifyBlank(prenom, binding.tilPrenom)



            // Only the first failing case sets its specific message, replacing the generic one
            // from verifyBlank. For example, with both names blank the first name shows the name
            // error while the last name keeps the generic message.
            when {
                prenom.isEmpty() -> {
                    error = true
                    binding.tilPrenom.error = getString(R.string.FINALIZE_BUY_NAME_ERROR)
                }

                nom.isEmpty() -> {
                    error = true
                    binding.tilNom.error = getString(R.string.FINALIZE_BUY_LASTNAME_ERROR)
                }

                date.isEmpty() -> {
                    error = true
                    binding.tilDate.error = getString(R.string.FINALIZE_BUY_BIRTHDATE_ERROR)
                }

                !isBeforeNow -> {
                    error = true
                    binding.tilDate.error = getString(R.string.FINALIZE_BUY_BIRTHDATE_NOT_VALID)
                }

                mail.isEmpty() -> {
                    error = true
                    binding.tilMail.error = getString(R.string.FINALIZE_BUY_MAIL_ERROR)
                }

                // A non-empty mail must also match Android's EMAIL_ADDRESS pattern.
                !Patterns.EMAIL_ADDRESS.matcher(mail).matches() -> {
                    error = true
                    binding.tilMail.error = getString(R.string.FINALIZE_BUT_MAIL_NOT_VALID)
                }

                !condition -> {
                    error = true
                    binding.checkbox.error =
                        getString(R.string.FINALIZE_BUY_CONDITIONS_CHECK)
                    binding.checkbox.requestFocus()
                }

            }

            // Payment starts only when every check passes; the selected card and the save-card
            // checkbox state are passed to processPayment.
            if (!error) {


                Log.d(TAG, "Analytics - All fields completed")
                getAnalytics()?.logEvent(
                    FirebaseAnalytics.Event.TRAVELLER_VOYAGER_FIELDS,
                    "field_traveller"
                )

                setLoadingVisibility(true)
                view.hideKeyboard()
                bigViewModel.processPayment(selectedCard, binding.checkboxCc.isChecked)

            }


        }


        // The calendar starts at today and is reused each time the picker opens. The listener
        // changes it, but the picker always opens on the year, month and day captured here.
        val instance = Calendar.getInstance(Locale.getDefault())

        val year = instance.get(Calendar.YEAR)
        val month = instance.get(Calendar.MONTH)
        val day = instance.get(Calendar.DAY_OF_MONTH)


        // TYPE_NULL keeps the keyboard from opening, so the date can only be set through the
        // picker.
        binding.tilDate.editText?.inputType = InputType.TYPE_NULL

        binding.tilDate.editText?.setOnClickListener {
            binding.tilNom.clearFocus()
            binding.tilPrenom.clearFocus()

            DatePickerDialog(
                it.context, { _, year, monthOfYear, dayOfMonth ->
                    instance[Calendar.YEAR] = year
                    // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged.
                    instance[Calendar.MONTH] = monthOfYear
                    instance[Calendar.DAY_OF_MONTH] = dayOfMonth

                    val myFormat = "dd/MM/yyyy"
                    val sdf = DateTimeFormatter.ofPattern(myFormat)

                    // The date is converted to a LocalDateTime in the calendar's zone and
                    // formatted as dd/MM/yyyy, the same pattern the pay validation parses.
                    binding.tilDate.editText?.setText(
                        (instance as GregorianCalendar).toZonedDateTime().toLocalDateTime().format(
                            sdf
                        ).lowercase(Locale.ROOT)
                    )
                }, year, month, day
            ).apply {
                // Dates after the current moment cannot be picked.
                datePicker.maxDate = System.currentTimeMillis()

                // On any dismissal, including cancel, an empty field gets the birthdate error and
                // a filled field has its error cleared.
                setOnDismissListener {

                    if (binding.tilDate.editText?.text?.isEmpty() == true) {
                        binding.tilDate.error =
                            getString(R.string.FINALIZE_BUY_BIRTHDATE_ERROR)
                    } else {
                        binding.tilDate.isErrorEnabled = false
                    }

                }


                show()
            }
        }

        // Colored, clickable link to the conditions inside the checkbox text
        binding.tvCheckboxConditions.apply {
            val conditions = getString(R.string.CONDITIONS)
            val conditionsSpan = getString(R.string.CONDITIONS_SPAN)
            val context = requireContext()
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    // Opens the in-app web view screen with the conditions page and with
                    // JavaScript allowed.
                    findNavController().navigate(
                        R.id.fullPageWebViewFragment,
                        bundleOf(
                            "url" to "https://transport.example/app/cgu",
                            "allowJS" to true
                        )
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    // No underline or link color; the color comes from the ForegroundColorSpan
                }
            }
            // The span covers the CONDITIONS_SPAN text inside CONDITIONS; for example, start 10
            // with a 5-character span covers 10 to 15. If it is not found, indexOf returns -1 and
            // setSpan rejects the negative start.
            val start = conditions.indexOf(conditionsSpan)
            val end = conditionsSpan.length + start
            val spannable = SpannableString(conditions)
            spannable.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(
                ForegroundColorSpan(context.getColor(R.color.tl_main_color)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = spannable
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }


    }

    /**
     * Sets the generic blank error and focuses the layout when the value is blank; otherwise it
     * disables the error display, clearing any earlier message.
     */
    private fun verifyBlank(
        value: String,
        tl: TextInputLayout
    ) {
        if (value.isBlank()) {
            tl.apply {
                error = getString(R.string.BUY_TICKET_CHECK_FIELD)
                requestFocus()
            }
        } else {
            tl.isErrorEnabled = false

        }
    }


    /**
     * Checks only when focus is lost, so a field being edited keeps its earlier error state. A
     * layout without an EditText counts as not blank.
     */
    private fun editText(
        hasFocus: Boolean,
        tl: TextInputLayout,
        error: String
    ) {
        if (!hasFocus) {
            val isBlank = tl.editText?.text?.isBlank() ?: false
            if (isBlank) {
                tl.apply {
                    this.error = error
                }
            } else {
                tl.isErrorEnabled = false
            }
        }
    }

    /**
     * The WebView client calls this when it sees a payment action URL. It closes the web page in
     * every case. The returned flag becomes the shouldOverrideUrlLoading answer, so a success URL
     * is consumed while cancel and error URLs are passed on to the WebView.
     */
    fun result(success: Boolean): Boolean {
        binding.webView.visibility = View.GONE
        binding.fabPayTicket.visibility = View.VISIBLE
        binding.webView.loadUrl("about:blank")
        if (success) {
            bigViewModel.downloadTickets()
            safeNavigate(
                this@FinalizeBuyTicketFragment,
                FinalizeBuyTicketFragmentDirections.actionFinalizeBuyTicketFragmentToTicketCompletedPaymentFragment()
            )
        } else {
            showPaymentError()
        }
        return success
    }

    /**
     * A non-cancelable dialog whose close button only dismisses it.
     */
    private fun showPaymentError() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.WARNING))
            .setMessage(getString(R.string.PAYMENT_FAILED))
            .setPositiveButton(getString(R.string.CLOSE)) { _, _ ->
            }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Called for each matching INITIALIZED result. It shows the WebView, hides pay and installs a
     * client that routes payment action URLs to result.
     */
    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    private fun createWebView() {
        binding.webView.visibility = View.VISIBLE
        binding.fabPayTicket.visibility = View.GONE
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // The checks run in order, so a URL containing both success and cancel counts as
                // success. Any URL without /payment?action loads normally.
                return when {
                    request.url.toString()
                        .contains("/payment?action") && request.url.toString().contains("success") -> result(
                        true
                    )

                    request.url.toString()
                        .contains("/payment?action") && request.url.toString().contains("cancel") -> result(
                        false
                    )

                    request.url.toString()
                        .contains("/payment?action") && request.url.toString().contains("error") -> result(
                        false
                    )

                    else -> false

                }
            }

        }
        binding.webView.settings.javaScriptEnabled = true
    }

    private fun closeFinalizeBuyTicket() {
        Log.d(TAG, "Analyitics - stop purchase")
        getAnalytics()?.logEvent(FirebaseAnalytics.Event.CLICK_FINALIZE_BUY_STOP)
        goBack(this)
    }


    /**
     * A null six_token shows the save-card option and hides the number. A card with a six_token
     * shows its masked number, removes the card outline and hides the save option.
     */
    override fun getCard(card: AliasItem) {
        selectedCard = card

        binding.clSelectCard.visibility = View.VISIBLE
        binding.tvCardName.text = selectedCard.card_type

        if (selectedCard.six_token == null) {
            binding.checkboxCc.visibility = View.VISIBLE
            binding.tvCc.visibility = View.VISIBLE
            binding.tvCardNumber.visibility = View.INVISIBLE
        } else {
            binding.tvCardNumber.text = selectedCard.card_masked_number
            binding.tvCardNumber.visibility = View.VISIBLE
            binding.mcvSelectCard.strokeWidth = 0
            binding.checkboxCc.visibility = View.GONE
            binding.tvCc.visibility = View.GONE
        }

    }


}
