/*
 * Lists route patterns as rows labelled origin, divider and destination, each with a radio button,
 * and keeps a single selection as an index in currentLineSelected. A click stores the row's
 * position, rebinds every other row so that its check clears, then passes the index to
 * listenerCurrentLineSelected. Binding checks exactly the row whose position equals
 * currentLineSelected.
 */
package com.android.losanna.ui.favorites.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.StopdetailsMenuItemBinding
import com.android.losanna.model.lines.Pattern

class SelectionLineAdapter(
    private val mList: List<Pattern>,
    private val isRecent: Boolean = false,
    private val divider: String = "",
    private val arretsString: String = ""
) :
    RecyclerView.Adapter<SelectionLineAdapter.SelectionLineViewHolder>() {

    /**
     * Starts at 0, so the first row shows as checked before any click.
     */
    var currentLineSelected = 0

    /**
     * Receives the selected index after the other rows have been asked to redraw.
     */
    var listenerCurrentLineSelected: ((Int) -> Unit)? = null

    // Crée une nouvelle instance de holder lorsque le RecyclerView en a besoin
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionLineViewHolder {
        val binding = StopdetailsMenuItemBinding.inflate(LayoutInflater.from(parent.context))
        return SelectionLineViewHolder(binding)
    }

    // Remplit les vues avec les données de l'élément en fonction de sa position
    override fun onBindViewHolder(holder: SelectionLineViewHolder, position: Int) {
        val currentItem = mList[position]
        holder.bind(currentItem, isRecent, position)

    }

    // Renvoie la taille de la liste
    override fun getItemCount(): Int {
        return mList.size
    }


    // Classe interne qui contient des références aux vues de chaque élément
    inner class SelectionLineViewHolder(private val binding: StopdetailsMenuItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(line: Pattern, isRecent: Boolean, position: Int) {
            binding.pathText.apply {
                text = "${line.origin?.stopPlaceName} $divider ${line.destination?.stopPlaceName}"
            }


            binding.radioButton.setOnClickListener {
                currentLineSelected = position
                // With three rows and a click on row 1, rows 0 and 2 are rebound and clear their
                // check in bind.
                for (i in 0 until mList.size) {
                    if (i != position) notifyItemChanged(i)
                }
                listenerCurrentLineSelected?.invoke(currentLineSelected)

            }

            if (currentLineSelected == position) {
                binding.radioGroup.check(binding.radioButton.id)
                currentLineSelected = position
            } else binding.radioGroup.clearCheck()


        }
    }

}
