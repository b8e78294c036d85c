/*
 * Shows a mixed list of lines and stops in one RecyclerView, with a row layout chosen per item.
 * getItemViewType treats items whose isLine is true as line rows and everything else, false or
 * null, as stop rows. onCreateViewHolder inflates the matching binding. The shared view holder
 * branches on the same flag and checks the binding type before filling the row. lineStopsList and
 * isRecent are plain public vars, so replacing them does not refresh the adapter by itself.
 */
package com.android.losanna.ui.favorites.adapters

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.android.losanna.databinding.LineSearchItemBinding
import com.android.losanna.databinding.StopSearchItemBinding
import com.android.losanna.model.LineStopsModel
import com.android.losanna.utils.getTransportationIcon
import com.android.losanna.utils.setLineNameAndBackground

open class LineStopsAdapter (
    list: List<LineStopsModel>,
    var isRecent: Boolean = false,
) : RecyclerView.Adapter<LineStopsAdapter.LineStopsViewHolder>() {

    /**
     * This is read when a tap happens, so it can be set before or after rows are bound. While it
     * is null, taps do nothing.
     */
    var listenerCurrentLineStopSelected: ((LineStopsModel) -> Unit)? = null

    var lineStopsList: List<LineStopsModel> = list

    companion object {
        /**
         * These are the view type ids returned by getItemViewType and matched in
         * onCreateViewHolder. They only need to differ from each other.
         */
        private const val TYPE_LINE_STOP = 1
        private const val TYPE_STOP = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineStopsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The else branch is never reached, because getItemViewType returns only the two
        // constants.
        val binding: ViewBinding = when (viewType) {
            TYPE_LINE_STOP -> LineSearchItemBinding.inflate(inflater, parent, false)
            TYPE_STOP -> StopSearchItemBinding.inflate(inflater, parent, false)
            else -> LineSearchItemBinding.inflate(inflater, parent, false)
        }
        return LineStopsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LineStopsViewHolder, position: Int) {
        holder.bind(lineStopsList[position])
    }

    override fun getItemViewType(position: Int): Int {
        return if (lineStopsList[position].isLine == true) {
            TYPE_LINE_STOP
        } else {
            TYPE_STOP
        }
    }

    override fun getItemCount(): Int {
        return lineStopsList.size
    }

    inner class LineStopsViewHolder
        (private val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(recentModel: LineStopsModel) {

            // This uses the same true-versus-other test as getItemViewType, so each row's binding
            // matches the method called. If the two tests diverged, the is-checks in bindLine and
            // bindStop would skip filling the row.
            if (recentModel.isLine == true){
                bindLine(recentModel)
            }else{
                bindStop(recentModel)
            }

            itemView.setOnClickListener {
                // The position is only checked for validity. The callback receives the model
                // captured at bind time, not lineStopsList[pos].
                val pos = absoluteAdapterPosition
                if (pos != RecyclerView.NO_POSITION){
                    listenerCurrentLineStopSelected?.invoke(recentModel)
                }
            }
        }

        private fun bindLine(lineStopModel: LineStopsModel) {
            if (binding is LineSearchItemBinding) {
                val binding = binding
                binding.tvSearchLineStopResult.text = "Ligne ${lineStopModel.line?.lineName}"
                // When line or mode is null, the badge and icon below are not updated and keep
                // their earlier content.
                lineStopModel.line?.let {line->
                    binding.tvBusNumber.setLineNameAndBackground(line)
                }


                binding.ivRecent.visibility = if(isRecent) VISIBLE else GONE

                lineStopModel.line?.mode?.let {
                    binding.ivBusLogo.setImageResource(getTransportationIcon(it))
                }
            }
        }

        private fun bindStop(lineStopsModel: LineStopsModel) {
            if (binding is StopSearchItemBinding) {
                val binding = binding
                // A null stop sets null text, which a TextView shows as empty.
                binding.tvSearchStopResult.text = lineStopsModel.stop?.locationName
                binding.ivRecent.visibility = if(isRecent) VISIBLE else GONE

            }
        }
    }
}
