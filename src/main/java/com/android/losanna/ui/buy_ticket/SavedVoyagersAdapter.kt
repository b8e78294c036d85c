/*
 * Lists the voyagers of a purchase with two row layouts chosen per item by isSaved: a saved
 * voyager gets a summary card and an unsaved one gets an editable form. onCreateViewHolder
 * inflates the binding for the type returned by getItemViewType, and bind then dispatches on that
 * binding's class, so the two steps must agree. Every tap is reported as the row's current adapter
 * position through OnSelectVoyagerClickListener, and the adapter never changes voyagerList itself.
 * Form input is shown and checked here, with errors set on the TextInputLayouts, but this adapter
 * does not write typed values into the Voyager.
 */
package com.android.losanna.ui.buy_ticket

import android.app.DatePickerDialog
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.android.losanna.R
import com.android.losanna.databinding.VoyagerFormBinding
import com.android.losanna.databinding.VoyagerSavedLayoutBinding
import com.android.losanna.model.Voyager
import com.android.losanna.utils.VoyagerManager
import com.google.android.material.textfield.TextInputLayout
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

class SavedVoyagersAdapter(
    private val voyagerList: List<Voyager>,
    private val listener: OnSelectVoyagerClickListener
) : RecyclerView.Adapter<SavedVoyagersAdapter.VoyagersViewHolder>() {

    companion object {
        const val SAVED_VOYAGER = 0
        const val NOT_SAVED_VOYAGER = 1
    }

    /**
     * Voyagers known to VoyagerManager that are not already in this list, matched with contains
     * (equals), returned as a new mutable ArrayList.
     */
    private fun getRemainingVoyager(): ArrayList<Voyager> {
        return ArrayList(VoyagerManager.voyagerList.filter { !voyagerList.contains(it) })
    }

    /**
     * The returned value is the viewType handed to onCreateViewHolder, so a voyager's isSaved flag
     * alone decides between the summary card and the form.
     */
    override fun getItemViewType(position: Int): Int {
        return if (voyagerList[position].isSaved) {
            SAVED_VOYAGER
        } else {
            NOT_SAVED_VOYAGER
        }
    }

    /**
     * Callbacks receive the row's adapter position, not a Voyager; the owner looks the voyager up
     * in the list it passed in.
     */
    interface OnSelectVoyagerClickListener {
        fun onVoyagerClick(position: Int)
        fun onSupprimerClick(position: Int)
        fun onAddSubscriptionClick(position: Int)
    }

    /**
     * One holder class serves both layouts; the runtime class of binding decides which bind path
     * runs, and a binding of any other class is left unbound.
     */
    inner class VoyagersViewHolder(
        private val binding: ViewBinding,
        private val listener: OnSelectVoyagerClickListener
    ) :
        RecyclerView.ViewHolder(binding.root) {
        // Id of the voyager whose values the form fields were last filled with.
        private var formVoyagerId: String? = null

        fun bind(voyager: Voyager) {
            when (binding) {
                is VoyagerSavedLayoutBinding -> bindSaved(voyager, listener)
                is VoyagerFormBinding -> bindNotSaved(voyager, listener)
            }
        }

        private fun bindSaved(voyager: Voyager, listener: OnSelectVoyagerClickListener) {
            when (binding) {
                is VoyagerSavedLayoutBinding -> {
                    // Visibility is set on every bind because rows are recycled; a saved row
                    // always offers delete, unlike the first form row.
                    binding.tvDeleteVoyager.visibility = View.VISIBLE
                    binding.tvDeleteVoyager.setOnClickListener {
                        val position = absoluteAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onSupprimerClick(position)
                        }
                    }
                    // The header shows position + 1, so row 0 is numbered 1; it is only updated on
                    // bind, so it stays stale if rows shift without a rebind.
                    binding.tvVoyagerNumber.text = binding.clVoyagers.context.getString(
                        R.string.VOYAGER,
                        absoluteAdapterPosition + 1
                    )
                    // Each branch sets all four views, so a recycled row never keeps the other
                    // branch's visibility.
                    if (!voyager.checkSkipMail()) {
                        binding.tvSelectVoyager.visibility = View.VISIBLE
                        binding.ivUser.visibility = View.GONE
                        binding.tvUser.visibility = View.GONE
                        binding.tvSubscription.visibility = View.GONE
                    } else {
                        binding.tvSelectVoyager.visibility = View.GONE
                        binding.ivUser.visibility = View.VISIBLE
                        binding.tvUser.visibility = View.VISIBLE
                        binding.tvSubscription.visibility = View.VISIBLE
                        binding.tvUser.text = voyager.name + " " + voyager.surname
                        binding.tvSubscription.text = voyager.subscription?.text
                    }
                    binding.dropdownMenu.setOnClickListener {
                        val position = absoluteAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onVoyagerClick(position)
                        }
                    }
                }
            }
        }

        private fun bindNotSaved(voyager: Voyager, listener: OnSelectVoyagerClickListener) {

            // Setting error also turns the error display on; clearErrorOnField turns it off, which
            // hides the message as well.
            fun showErrorOnField(textInputLayout: TextInputLayout, message: String) {
                textInputLayout.error = message
            }

            fun clearErrorOnField(textInputLayout: TextInputLayout) {
                textInputLayout.isErrorEnabled = false
            }
            when (binding) {
                is VoyagerFormBinding -> {
                    val form = binding.form
                    // Only rows after the first get a delete action; otherwise the listener is
                    // removed so a recycled row keeps no stale delete.
                    if (absoluteAdapterPosition >= 1) {
                        binding.tvDeleteVoyager.visibility = View.VISIBLE
                        binding.tvDeleteVoyager.setOnClickListener {
                            val position = absoluteAdapterPosition
                            if (position != RecyclerView.NO_POSITION) {
                                listener.onSupprimerClick(position)
                            }
                        }
                    } else {
                        binding.tvDeleteVoyager.visibility = View.GONE
                        binding.tvDeleteVoyager.setOnClickListener(null)
                    }
                    binding.tvVoyagerNumber.text = binding.clVoyagers.context.getString(
                        R.string.VOYAGER,
                        absoluteAdapterPosition + 1
                    )
                    // Typed text reaches the voyager only on validation, so the fields are
                    // refilled only when the row now shows another voyager: a rebind of the same
                    // voyager keeps what was typed, a recycled row drops the previous voyager's.
                    if (formVoyagerId != voyager.id) {
                        formVoyagerId = voyager.id
                        // An empty string is set instead of skipping, so a voyager with no value
                        // does not show the text left by the previous voyager in this row.
                        if (voyager.surname != null) {
                            form.tilNom.editText?.setText(voyager.surname)
                        } else {
                            form.tilNom.editText?.setText("")
                        }
                        if (voyager.name != null) {
                            form.tilPrenom.editText?.setText(voyager.name)
                        } else {
                            form.tilPrenom.editText?.setText("")
                        }
                        val birthDate = voyager.birthDate
                        if (birthDate != null) {
                            // Stored dates appear as day/month/year, e.g. 5 March 1990 as
                            // 05/03/1990, the same pattern the picker writes.
                            form.tilDate.editText?.setText(
                                birthDate.format(
                                    DateTimeFormatter.ofPattern(
                                        "dd/MM/yyyy"
                                    )
                                )
                            )
                        } else {
                            form.tilDate.editText?.setText("")
                        }
                    }
                    // The subscription label and icon are set on every bind, outside the
                    // voyager-change check, so a subscription added via onAddSubscriptionClick
                    // appears once the row is rebound.
                    if (voyager.subscription != null) {
                        form.tvRegisterSubscription.text = voyager.subscription!!.text
                        form.ivAddSubscription.visibility = View.GONE
                    } else {
                        form.tvRegisterSubscription.setText(R.string.ADD_SUBSCRIPTION)
                        form.ivAddSubscription.visibility = View.VISIBLE
                    }
                    // A name field is checked when it loses focus: blank text, including only
                    // spaces, shows an error and anything else clears it. Listeners are replaced
                    // on each bind, so only the latest closure runs.
                    form.tilPrenom.editText?.setOnFocusChangeListener { _, hasFocus ->
                        if (!hasFocus) {
                            val editText = form.tilPrenom.editText
                            val firstName = editText?.text
                            if (firstName?.isBlank() == true) {
                                showErrorOnField(form.tilPrenom, "Prenom manquant")
                            } else {
                                clearErrorOnField(form.tilPrenom)
                            }
                        }
                    }
                    form.tilNom.editText?.setOnFocusChangeListener { _, hasFocus ->
                        if (!hasFocus) {
                            val editText = form.tilNom.editText
                            val lastName = editText?.text
                            if (lastName?.isBlank() == true) {
                                showErrorOnField(form.tilNom, "Nom manquant")
                            } else {
                                clearErrorOnField(form.tilNom)
                            }
                        }
                    }
                    // year, month and day are read once here, so the picker always opens on today
                    // even though each pick writes its date into c.
                    val c = Calendar.getInstance(Locale.getDefault())
                    val year = c.get(Calendar.YEAR)
                    val month = c.get(Calendar.MONTH)
                    val day = c.get(Calendar.DAY_OF_MONTH)
                    // TYPE_NULL keeps the keyboard from editing the date, so the field is filled
                    // through the picker opened on click.
                    form.tilDate.editText?.inputType = InputType.TYPE_NULL
                    // Clearing focus from the name fields first runs their blank checks before the
                    // dialog covers the form.
                    form.tilDate.editText?.setOnClickListener { view ->
                        form.tilNom.clearFocus()
                        form.tilPrenom.clearFocus()
                        val dpd = DatePickerDialog(
                            view.context,
                            { _, year, monthOfYear, dayOfMonth ->
                                c[Calendar.YEAR] = year
                                c[Calendar.MONTH] = monthOfYear
                                c[Calendar.DAY_OF_MONTH] = dayOfMonth
                                val myFormat = "dd/MM/yyyy"
                                val dateFormat = DateTimeFormatter.ofPattern(myFormat)
                                // The cast requires Calendar.getInstance to have returned a
                                // GregorianCalendar, which is what provides toZonedDateTime.
                                val formattedDate = (c as GregorianCalendar).toZonedDateTime().toLocalDateTime()
                                form.tilDate.editText?.setText(
                                    formattedDate.format(dateFormat).lowercase()
                                )
                            },
                            year,
                            month,
                            day
                        )
                        // Capping the picker at the current time keeps birth dates out of the
                        // future.
                        dpd.datePicker.maxDate = System.currentTimeMillis()
                        // Runs whether a date was picked or the dialog was cancelled: an empty
                        // field shows the missing-date error, while an earlier date left in place
                        // clears it.
                        dpd.setOnDismissListener {
                            val editText = form.tilDate.editText
                            val birthDate = editText?.text
                            if (birthDate?.isEmpty() == true) {
                                showErrorOnField(form.tilDate, "Date de naissance manquant")
                            } else {
                                clearErrorOnField(form.tilDate)
                            }
                        }
                        dpd.show()
                    }
                    form.mcvAddSubscription.setOnClickListener {
                        val position = absoluteAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onAddSubscriptionClick(position)
                        }
                    }
                }
            }
        }
    }

    /**
     * Unknown view types fall back to the form layout, so bind always receives one of the two
     * binding classes it handles.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoyagersViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ViewBinding = when (viewType) {
            SAVED_VOYAGER -> VoyagerSavedLayoutBinding.inflate(layoutInflater, parent, false)
            NOT_SAVED_VOYAGER -> VoyagerFormBinding.inflate(layoutInflater, parent, false)
            else -> VoyagerFormBinding.inflate(layoutInflater, parent, false)
        }
        return VoyagersViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: VoyagersViewHolder, position: Int) {
        holder.bind(voyagerList[position])
    }

    override fun getItemCount() = voyagerList.size
}
