/*
 * Shows one ticket's details in a dialog. onCreate reads the Parcelable stored under "ticket" in
 * the arguments. onCreateView returns the root of a lazily built binding, and onViewCreated fills
 * that binding through setupView. The Base64 QR code is decoded to a bitmap. Tapping it switches
 * between an enlarged view that hides the other details and a 200dp view, and qrcodeSwitch records
 * which one comes next.
 */
package com.android.losanna.ui.buy_ticket

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.losanna.R
import com.android.losanna.databinding.FragmentBuyTicketInfoTicketBinding
import com.android.losanna.model.Ticket
import com.android.losanna.utils.dpToPx
import androidx.fragment.app.DialogFragment
import java.time.format.DateTimeFormatter

class TicketInfoDialogFragment() : DialogFragment() {

    companion object {
        const val TAG = "TicketInfoFragment"
    }

    private var ticket: Ticket? = null
    /**
     * Inflated on first access from the fragment's layoutInflater without a parent, then the same
     * binding is reused for the fragment's lifetime.
     */
    private val binding by lazy { FragmentBuyTicketInfoTicketBinding.inflate(layoutInflater) }
    /**
     * True means the next tap enlarges the QR code; it is false while the code is enlarged.
     */
    private var qrcodeSwitch = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing, ticket stays null and setupView returns without filling any
        // view.
        ticket = arguments?.getParcelable("ticket")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        // The local copy is a non-null value the rest of the method can use directly.
        val ticket = this.ticket ?: return
        binding.apply {
            ibClose.setOnClickListener {
                this@TicketInfoDialogFragment.dismiss()
            }
            ticket.qrcode?.let { str ->
                val decodedBytes = Base64.decode(str, Base64.DEFAULT)
                val qrcodeBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
                ivQrcode.setImageBitmap(qrcodeBitmap)
                // Toggles the QR code between full size and a 200dp preview
                ivQrcode.setOnClickListener { view ->
                    if (qrcodeSwitch) {
                        view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    } else {
                        view.layoutParams.height = dpToPx(200, requireContext()).toInt()
                    }
                    // childLyt is hidden while enlarged so the QR code can fill the dialog.
                    childLyt.visibility = if (qrcodeSwitch) View.GONE else View.VISIBLE
                    view.requestLayout()
                    // Flipped after the change is applied, so the first tap enlarges and the
                    // second restores 200dp.
                    qrcodeSwitch = !qrcodeSwitch
                }
            }
            title.text = ticket.title
            refNumber.text = ticket.referenceNo
            articleNumber.text = ticket.articleNo
            user.text = "${ticket.userName} ${ticket.userSurname}\n${
                ticket.userBirthdate?.format(
                    DateTimeFormatter.ofPattern("dd.MM.yyyy")
                )
            }"
            // A ticket with zones hides the from, via and to fields. One without zones hides the
            // zone view, although the from, via and to texts are still set further down either
            // way.
            if (ticket.zones != null) {
                zone.text = ticket.zones
                choiceFrom.visibility = View.GONE
                choiceVia.visibility = View.GONE
                choiceTo.visibility = View.GONE
            } else {
                zone.visibility = View.GONE
            }

            // For these two article numbers, validFrom shows the onlyValidFor text and validTo is
            // hidden. For any other ticket, a null date leaves that view's text unchanged.
            if (listOf(
                    "84004",
                    "84015"
                ).contains(ticket.articleNo)
            ) {
                validFrom.text = ticket.onlyValidFor
                validTo.visibility = View.GONE
            } else {
                ticket.validFrom?.format(DateTimeFormatter.ofPattern("dd/MM/yyyy - HH:mm:ss"))?.let {
                    validFrom.text = it
                }
                ticket.validTo?.format(DateTimeFormatter.ofPattern("dd/MM/yyyy - HH:mm:ss"))?.let {
                    validTo.text = it
                }
            }
            // priceText is split at the first ", ". For example "3.70, Full" gives price "3.70"
            // and tariff "Full". Without that separator, both views get the whole string.
            price.text = ticket.priceText?.substringBefore(", ")
            tariff.text = ticket.priceText?.substringAfter(", ")
            choiceFrom.text = ticket.ticketFrom
            choiceVia.text = ticket.ticketVia
            choiceTo.text = ticket.ticketTo
            bought.text =
                ticket.transactionDateTime?.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss"))
            ticketId.text = ticket.id
            fqcode.text = ticket.fqcode
        }
    }
}
