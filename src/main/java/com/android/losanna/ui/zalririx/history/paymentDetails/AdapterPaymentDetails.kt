/*
 * Shows the journeys billed in one transaction in a RecyclerView, with a total row as the final
 * position. The caller fills transaction, journeyV3List and journeyPricesList. Setting these
 * fields does not refresh the list, because no notify call is made here. getItemCount takes its
 * size from journeyV3List, and getItemViewType marks the last position as the total row.
 * onCreateViewHolder inflates the binding that matches the view type. ViewHolder.bind repeats the
 * same position test to decide which binding type to cast to, so the two tests must stay in step.
 */
package com.android.losanna.ui.zalririx.history.paymentDetails

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.android.losanna.R
import com.android.losanna.databinding.CellZalririxHistoryBinding
import com.android.losanna.databinding.CellPaymentDetailsTotalBinding
import com.android.losanna.ui.zalririx.library.main.checkinAtTimeOnlyMinute
import com.android.losanna.ui.zalririx.library.main.checkoutAtTimeOnlyMinutes
import com.android.losanna.ui.zalririx.library.main.getDate
import com.android.losanna.ui.zalririx.library.main.getPriceJourney
import com.android.losanna.ui.zalririx.library.main.priceTransaction
import com.zalririx.sdk.api.domains.invoice.JourneyInvoiceItem
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3

class AdapterPaymentDetails : RecyclerView.Adapter<AdapterPaymentDetails.ViewHolder>() {

    var listenerCurrentSelected: ((position:Int) -> Unit)? = null

    /**
     * Supplies the reference number, formatted price and payment status that the total row shows.
     */
    var transaction: Transaction? = null
    /**
     * Sets both the row count and the split between journey rows and the total row; a null list
     * counts as zero rows.
     */
    var journeyV3List: ArrayList<JourneyInvoiceItem>? = arrayListOf()
    /**
     * Read with the same position as journeyV3List, so it needs an entry for each journey row that
     * gets bound; a null entry shows the "NO price" text instead.
     */
    var journeyPricesList = arrayListOf<JourneyV3?>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Each binding is inflated without a parent view, so its root gets no layout params from
        // the RecyclerView at this point.
        return ViewHolder(if(viewType == VIEW_TYPE_ITEM)
           CellZalririxHistoryBinding.inflate(LayoutInflater.from(parent.context))
        else CellPaymentDetailsTotalBinding.inflate(LayoutInflater.from(parent.context)))

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      holder.bind(position)

    }

    override fun getItemViewType(position: Int): Int {
        // The last row shows the transaction total
        if(position >= (journeyV3List?.size?.minus( 1) ?: 0))
            // With three journeys the threshold is 2, so positions 0 and 1 get VIEW_TYPE_ITEM and
            // position 2 gets VIEW_TYPE_TOTAL; with one journey, position 0 is already the total
            // row.
            return VIEW_TYPE_TOTAL
        return VIEW_TYPE_ITEM
    }


    override fun getItemCount(): Int {
       return journeyV3List?.size ?: 0
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_TOTAL = 2
    }

    inner class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // Nothing is bound if the item view has no context; the threshold below must match
            // getItemViewType, or the binding cast throws.
            itemView.context?.let { context ->
                if(position < (journeyV3List?.size?.minus( 1) ?: 0)){
                    journeyV3List?.let { l->
                        if(l.isNotEmpty()){
                            (binding as CellZalririxHistoryBinding).apply {
                                // The currency passed in comes from the same journey's price info,
                                // so each row formats its price in its own currency.
                                tvZalririxPrice.text = journeyPricesList[position]?.let { i ->
                                    i.getPriceJourney(journeyPricesList[position]?.priceInfo?.currency)
                                } ?:  "NO price"

                                // Every field falls back to fixed text when the journey or the
                                // value it needs is null.
                                tvZalririxDate.text = journeyV3List?.get(position)?.start()?.let { lo -> lo.getDate() } ?:  "No date departure"
                                tvZalririxDeparture.text = journeyV3List?.get(position)?.start()?.stationName() ?:  "No station departure"
                                tvZalririxArrival.text = journeyV3List?.get(position)?.end()?.stationName() ?:  "No station arrival"
                                tvZalririxTimeArrival.text = journeyV3List?.get(position)?.let { l -> l.checkoutAtTimeOnlyMinutes(
                                ) } ?: "No time checkout"
                                tvZalririxTimeDeparture.text = journeyV3List?.get(position)?.let { l -> l.checkinAtTimeOnlyMinute(
                                ) } ?: "No time check-in"
                            }
                        }
                    }
                }else{
                   (binding as CellPaymentDetailsTotalBinding).apply {
                       // The reference label and the external id are joined with a single space.
                       tvRefNumber.text = context.getString(R.string.ZALRIRIX_TRANSACTION_REF_NUMBER) + " "+transaction?.externalId()
                       tvZalririxPrice.text = transaction?.let { i -> i.priceTransaction(
                       ) }

                       // Every status other than OPEN and DRAFT gets the main-colour style and the
                       // ZALRIRIX_PAY label.
                       if(transaction?.status() == Transaction.Status.OPEN){
                           // OPEN and DRAFT share the grey background and black text and differ
                           // only in their label.
                           tvStatusPayment.setBackgroundColor(ContextCompat.getColor(context, R.color.tl_light_grey_color))
                           tvStatusPayment.setTextColor(ContextCompat.getColor(context, R.color.tl_neutro_black_color))
                           tvStatusPayment.text =  context.getString(R.string.ZALRIRIX_PENDING)
                       }else if(transaction?.status() == Transaction.Status.DRAFT){
                           tvStatusPayment.setBackgroundColor(ContextCompat.getColor(context, R.color.tl_light_grey_color))
                           tvStatusPayment.setTextColor(ContextCompat.getColor(context, R.color.tl_neutro_black_color))
                           tvStatusPayment.text =  context.getString(R.string.ZALRIRIX_NOT_PROCESSED)
                       }else{
                           tvStatusPayment.setBackgroundColor(ContextCompat.getColor(context, R.color.tl_main_color_light))
                           tvStatusPayment.setTextColor(ContextCompat.getColor(context, R.color.tl_main_color))
                           tvStatusPayment.text =  context.getString(R.string.ZALRIRIX_PAY)
                       }
                   }

                }
            }
        }


    }

}
