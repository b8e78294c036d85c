/*
 * Shows payment transactions, one cell each with date, price and a status badge, and hands a
 * tapped transaction to listenerCurrentSelected. Callers replace transactionsList and set the
 * listener; a null list shows no rows. Each bind reads its row from the list by position instead
 * of keeping the transaction in the holder.
 */
package com.android.losanna.ui.zalririx.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.android.losanna.R
import com.android.losanna.databinding.CellZalririxHistoryPaymentsBinding
import com.android.losanna.ui.zalririx.library.main.getDate
import com.android.losanna.ui.zalririx.library.main.priceTransaction
import com.zalririx.sdk.api.domains.invoice.Transaction

class AdapterHistoryPayments :
    RecyclerView.Adapter<AdapterHistoryPayments.ViewHolder>() {

    /**
     * Nullable and replaceable; getItemCount treats null as empty.
     */
    var transactionsList: ArrayList<Transaction>? = arrayListOf()
    /**
     * Receives the transaction of the tapped row; while it is null, taps do nothing.
     */
    var listenerCurrentSelected: ((Transaction) -> Unit)? = null

    inner class ViewHolder(val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Looks the transaction up in transactionsList on each use, so every field reflects the
         * list as it is at bind time.
         */
        fun bind(position: Int) {
            val currentContext = itemView.context
            // The cast holds because onCreateViewHolder only builds this binding type.
            with(binding as CellZalririxHistoryPaymentsBinding) {
                // With a null list or entry the text is set to null, which leaves the TextView
                // empty.
                tvZalririxDate.text = transactionsList?.get(position)?.getDate()
                tvZalririxPrice.text = transactionsList?.get(position)?.priceTransaction()

                // OPEN and DRAFT share the grey badge and differ only in their label. Every other
                // status, and a null transaction, gets the main-colour badge with ZALRIRIX_PAY.
                when (transactionsList?.get(position)?.status()) {
                    Transaction.Status.OPEN -> {
                        tvStatusPayment.setBackgroundColor(
                            ContextCompat.getColor(
                                currentContext,
                                R.color.tl_light_grey_color
                            )
                        )
                        tvStatusPayment.setTextColor(
                            ContextCompat.getColor(
                                currentContext,
                                R.color.tl_neutro_black_color
                            )
                        )
                        tvStatusPayment.text = currentContext.getString(R.string.ZALRIRIX_PENDING)
                    }
                    Transaction.Status.DRAFT -> {
                        tvStatusPayment.setBackgroundColor(
                            ContextCompat.getColor(
                                currentContext,
                                R.color.tl_light_grey_color
                            )
                        )
                        tvStatusPayment.setTextColor(
                            ContextCompat.getColor(
                                currentContext,
                                R.color.tl_neutro_black_color
                            )
                        )
                        tvStatusPayment.text =
                            currentContext.getString(R.string.ZALRIRIX_NOT_PROCESSED)
                    }
                    else -> {
                        tvStatusPayment.setBackgroundColor(
                            ContextCompat.getColor(
                                currentContext,
                                R.color.tl_main_color_light
                            )
                        )
                        tvStatusPayment.setTextColor(
                            ContextCompat.getColor(
                                currentContext,
                                R.color.tl_main_color
                            )
                        )
                        tvStatusPayment.text = currentContext.getString(R.string.ZALRIRIX_PAY)
                    }
                }

                // Uses the position captured at bind time, and invokes the listener only when an
                // item exists there.
                itemView.setOnClickListener {
                    transactionsList?.get(position)?.let { listenerCurrentSelected?.invoke(it) }
                }
            }
        }
    }

    /**
     * There is a single cell layout, so every row has view type 0.
     */
    override fun getItemViewType(position: Int): Int = 0

    /**
     * Each holder gets a new CellZalririxHistoryPaymentsBinding, which the cast in bind depends
     * on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            CellZalririxHistoryPaymentsBinding.inflate(
                LayoutInflater.from(
                    parent.context
                )
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * A null list gives zero rows, so bind is never called with it.
     */
    override fun getItemCount(): Int =
        transactionsList?.size ?: 0

    companion object
}
