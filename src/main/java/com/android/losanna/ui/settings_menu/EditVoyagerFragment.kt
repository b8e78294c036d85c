/*
 * Shows an edit form prefilled from a Voyager taken from the fragment arguments, and writes the
 * edited surname, first name, birth date and subscription back into that same object. Listeners
 * flag blank name fields when they lose focus. The birth date comes only from a date picker. The
 * subscription comes from a bottom sheet that calls back through getSubscription. On validate, the
 * object is updated first, then either field errors are shown or the object is posted as the
 * "editVoyager" fragment result before navigating back.
 */
package com.android.losanna.ui.settings_menu

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.android.losanna.R
import com.android.losanna.databinding.FragmentEditVoyagerBinding
import com.android.losanna.model.Voyager
import com.android.losanna.model.common.ReductionType
import com.android.losanna.ui.buy_ticket.SelectSubscriptionBottomSheetFragment
import com.android.losanna.ui.buy_ticket.SubscriptionBottomSheetInterface
import com.android.losanna.utils.goBack
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

private const val ARG_PARAM1 = "voyager"
private const val ARG_PARAM2 = "param2"

class EditVoyagerFragment : Fragment(), SubscriptionBottomSheetInterface {
    /**
     * Inflated on first access with the fragment's own layoutInflater, so onCreateView hands back
     * the same root every time it is called on this instance.
     */
    private val binding: FragmentEditVoyagerBinding by lazy {
        FragmentEditVoyagerBinding.inflate(layoutInflater)
    }
    private var voyager: Voyager? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A safe cast, so a missing entry or a value of another type leaves voyager null and
            // the form starts empty.
            voyager = it.get(ARG_PARAM1) as? Voyager
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val form = binding.form

        // INVISIBLE hides the checkbox but keeps its space in the layout.
        form.checkbox.visibility = View.INVISIBLE

        voyager?.surname?.let {
            form.tilNom.editText?.setText(it)
        }
        voyager?.name?.let {
            form.tilPrenom.editText?.setText(it)
        }
        voyager?.birthDate?.let {
            form.tilDate.editText?.setText(it.format(DateTimeFormatter.ofPattern(DATE_FORMAT)))
        }
        // The add icon is hidden only when a subscription exists at start; choosing one later
        // through getSubscription changes only the label.
        voyager?.subscription?.let {
            form.tvRegisterSubscription.text = it.text
            form.ivAddSubscription.visibility = View.GONE
        }

        // Checks only when focus leaves the field; whitespace-only text counts as missing, and
        // disabling the error clears any earlier message.
        form.tilPrenom.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (form.tilPrenom.editText?.text?.isBlank() == true) {
                    form.tilPrenom.error = "Prenom manquant"
                }
                else {
                    form.tilPrenom.isErrorEnabled = false
                }
            }
        }

        form.tilNom.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (form.tilNom.editText?.text?.isBlank() == true) {
                    form.tilNom.error = "Nom manquant"
                }
                else {
                    form.tilNom.isErrorEnabled = false
                }
            }
        }

        // Today's date is read once here, so each opening of the picker starts at this date; c
        // itself is overwritten by every pick and used only to format it.
        val c: Calendar = Calendar.getInstance(Locale.getDefault())
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DATE)
        // TYPE_NULL keeps the soft keyboard away, leaving the picker as the way to fill this
        // field.
        form.tilDate.editText?.inputType = InputType.TYPE_NULL

        form.tilDate.editText?.setOnClickListener {
            // Clearing focus lets the name fields' focus listeners run their blank checks before
            // the dialog opens.
            form.tilNom.clearFocus()
            form.tilPrenom.clearFocus()
            val dpd = DatePickerDialog(
                it.context,
                { _, year, monthOfYear, dayOfMonth ->
                    c.set(Calendar.YEAR, year)
                    // The picker's month is zero-based, the same as Calendar.MONTH, so it is
                    // stored unchanged.
                    c.set(Calendar.MONTH, monthOfYear)
                    c.set(Calendar.DATE, dayOfMonth)
                    val myFormat = DateTimeFormatter.ofPattern(DATE_FORMAT)
                    // With dd/MM/yyyy, picking 5 March 1990 writes "05/03/1990", the same format
                    // the validate button parses back.
                    form.tilDate.editText?.setText(
                        (c as GregorianCalendar).toZonedDateTime().toLocalDateTime().format(myFormat).lowercase()
                    )
                }, year, month, day
            )
            // Blocks dates after the current moment.
            dpd.datePicker.maxDate = System.currentTimeMillis()
            // Runs on any close, picked or cancelled, and flags the field while its text is still
            // empty.
            dpd.setOnDismissListener {
                if (form.tilDate.editText?.text?.isEmpty() == true) {
                    form.tilDate.error = "Date de naissance manquant"
                } else {
                    form.tilDate.isErrorEnabled = false
                }
            }
            dpd.show()
        }

        form.mcvAddSubscription.setOnClickListener {
            SelectSubscriptionBottomSheetFragment(this).show(childFragmentManager, "VoyagerBuyTicketFragment")
        }
        binding.ibBack.setOnClickListener {
            goBack(this)
        }

        binding.btnValidateComp.setOnClickListener {
            val tilPrenom = binding.form.tilPrenom
            val tilNom = binding.form.tilNom
            val tilDate = binding.form.tilDate
            // The object is changed in place before any check, so it keeps the typed values even
            // when validation fails below.
            voyager!!.surname = tilNom.editText!!.text.toString()
            voyager!!.name = tilPrenom.editText!!.text.toString()
            // Any parse failure, including an empty field, yields null; "05/03/1990" gives
            // 1990-03-05.
            voyager!!.birthDate = try {LocalDate.parse(tilDate.editText!!.text.toString(), DateTimeFormatter.ofPattern(
                DATE_FORMAT
            ))} catch (e: Exception) {null}

            // When checkSkipMail is false, each field is marked or cleared on its own; focus is
            // requested for date, then surname, then first name, so the last failing field in that
            // order ends up focused.
            if (!voyager!!.checkSkipMail()) {
                    if (voyager!!.birthDate == null) {
                        tilDate.error = getString(R.string.BUY_TICKET_CHECK_FIELD)
                        tilDate.requestFocus()
                    } else {
                        tilDate.isErrorEnabled = false
                    }
                    if (voyager!!.surname.isNullOrBlank()) {
                        tilNom.error = getString(R.string.BUY_TICKET_CHECK_FIELD)
                        tilNom.requestFocus()
                    } else {
                        tilNom.isErrorEnabled = false
                    }
                    if (voyager!!.name.isNullOrBlank()) {
                        tilPrenom.error = getString(R.string.BUY_TICKET_CHECK_FIELD)
                        tilPrenom.requestFocus()
                    } else {
                        tilPrenom.isErrorEnabled = false
                    }
                }
            else {
                // Posts the same, now edited, object for the previous screen, then navigates back.
                setFragmentResult(
                    "editVoyager",
                    bundleOf("voyager" to voyager)
                )
                goBack(this)
            }
        }
    }

    /**
     * Called by the bottom sheet opened from mcvAddSubscription; when voyager is null, only the
     * label changes.
     */
    override fun getSubscription(reduction: ReductionType) {
        binding.form.tvRegisterSubscription.text = reduction.text
        voyager?.subscription = reduction
    }

    companion object {
        const val TAG = "EditVoyagerFragment"
        /**
         * Shared by the prefill, the picker callback and the parse on validate, so all three
         * agree.
         */
        const val DATE_FORMAT = "dd/MM/yyyy"

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            EditVoyagerFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
