/*
 * Shows the voyagers from VoyagerManager whose isUser flag is false, in a list whose rows open an
 * edit screen or can be swiped left to delete. onCreate copies the filtered list, builds the
 * adapter and swipe helper, and listens for an "editVoyager" result that replaces the entry with
 * the same id. onViewCreated then attaches both to the RecyclerView, so it depends on onCreate
 * having run first. The local list feeds the adapter, and each removal or replacement is applied
 * to it and to VoyagerManager together.
 */
package com.android.losanna.ui.settings_menu

import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.R
import com.android.losanna.databinding.FragmentVoyagersBinding
import com.android.losanna.databinding.VoyagerItemBinding
import com.android.losanna.model.Voyager
import com.android.losanna.utils.VoyagerManager
import com.android.losanna.utils.goBack
import kotlin.math.roundToInt

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [VoyagersFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class VoyagersFragment : Fragment() {

    /**
     * Inflated on first access and kept by the property, so every call to onCreateView returns the
     * same root view.
     */
    private val binding: FragmentVoyagersBinding by lazy { FragmentVoyagersBinding.inflate(layoutInflater) }

    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null

    private lateinit var list: MutableList<Voyager>
    private lateinit var adapterComps: RecyclerView.Adapter<VoyagerViewHolder>
    private lateinit var swipeHelper: ItemTouchHelper


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

        // toMutableList makes a separate copy, so changes here must be passed to VoyagerManager
        // explicitly.
        list = VoyagerManager.voyagerList.filter { !it.isUser }.toMutableList()
        adapterComps = createAdapter()
        setupSwipeHelper()

        // Registered in onCreate so it is already active when the edit screen sends its result
        // back.
        setFragmentResultListener("editVoyager") { _, bundle ->


            val voy = bundle.getParcelable<Voyager>("voyager")
            val index = list.indexOfFirst { it.id == voy?.id }

            // The result is ignored when it has no voyager or when no listed voyager has its id.
            if (voy == null || index == -1) return@setFragmentResultListener

            list[index] = voy
            // Passes the change to VoyagerManager as well, since the local list is only a copy.
            VoyagerManager.addVoyager(voy)
            adapterComps.notifyDataSetChanged()


        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            ibBack.setOnClickListener { goBack(this@VoyagersFragment) }
            rvComps.layoutManager = LinearLayoutManager(requireContext())
            rvComps.adapter = adapterComps

            swipeHelper.attachToRecyclerView(rvComps)

            // Refreshes every row in case the list changed while no view existed.
            adapterComps.notifyDataSetChanged()
        }
    }

    private fun setupSwipeHelper() {
        val metrics = resources.displayMetrics
        // Width in dp, converted back to pixels: 1080 px at density 2.75 gives 392 dp, which
        // becomes 1078 px.
        val w = (metrics.widthPixels / metrics.density).toInt().getDp()
        val iconDelete = ResourcesCompat.getDrawable(resources, R.drawable.ic_delete, null)
        val colorDanger = ResourcesCompat.getColor(resources, R.color.tl_danger_red, null)
        // Drag directions are 0 and only LEFT is allowed as a swipe, so onMove is never called.
        swipeHelper =
            ItemTouchHelper(object :
                ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ) = true


                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // The position can be NO_POSITION (-1) while the layout is changing, so it is
                    // range-checked first.
                    val position = viewHolder.absoluteAdapterPosition
                    if(!(position in list.indices)){
                        return
                    }
                    if (list[position].isUser) {
                        return
                    }
                    // Both lists shrink before notifyItemRemoved, so getItemCount already reflects
                    // the removal.
                    VoyagerManager.removeVoyager(list[position])
                    list.removeAt(position)
                    adapterComps.notifyItemRemoved(position)

                }

                override fun onChildDraw(
                    c: Canvas,
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    dX: Float,
                    dY: Float,
                    actionState: Int,
                    isCurrentlyActive: Boolean
                ) {
                    val position = viewHolder.absoluteAdapterPosition
                    // For invalid or user rows, dX is forced to 0, so the row stays in place and
                    // no red background is drawn.
                    if(!(position in list.indices) || list[position].isUser) {
                        super.onChildDraw(
                            c,
                            recyclerView,
                            viewHolder,
                            0f,
                            dY,
                            actionState,
                            isCurrentlyActive
                        )
                        return
                    }
                    // Fills the whole canvas behind the row; the row drawn later by super covers
                    // it except where swiped away.
                    c.drawColor(colorDanger)
                    if (iconDelete == null) {
                        super.onChildDraw(
                            c,
                            recyclerView,
                            viewHolder,
                            dX,
                            dY,
                            actionState,
                            isCurrentlyActive
                        )
                        return
                    }
                    // The icon sits 47 dp left of w and 12 dp below the row top, sized intrinsic +
                    // 4 px: a 24 px icon at density 2 spans w - 122 to w - 94.
                    val bound = Rect(
                        w - (iconDelete.intrinsicWidth + 4) - 47.getDp(),
                        viewHolder.itemView.top + 12.getDp(),
                        w - 47.getDp(),
                        viewHolder.itemView.top + (iconDelete.intrinsicHeight + 4) + 12.getDp()
                    )
                    iconDelete.bounds = bound
                    iconDelete.draw(c)
                    super.onChildDraw(
                        c,
                        recyclerView,
                        viewHolder,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                }


            })
    }

    /**
     * Converts a dp count to rounded pixels, e.g. 12 at density 2.75 gives 33.
     */
    private fun Int.getDp() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), resources.displayMetrics
    ).roundToInt()

    private fun createAdapter() = object : RecyclerView.Adapter<VoyagerViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoyagerViewHolder {
            return VoyagerViewHolder(VoyagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: VoyagerViewHolder, position: Int) {
            // Binds from the local copy, which is the same list that getItemCount counts.
            holder.bind(list[position])
        }

        override fun getItemCount(): Int = list.size

    }

    /**
     * Declared inner so bind can reach the fragment's findNavController.
     */
    inner class VoyagerViewHolder(private val binding: VoyagerItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(voyager: Voyager) {
            binding.tvCompName.text = voyager.name + " " + voyager.surname

            binding.ivEditComp.setOnClickListener {

                // Sends the bound voyager to the edit screen under the key "voyager".
                findNavController().navigate(
                    R.id.editVoyagerFragment,
                    bundleOf(
                        "voyager" to voyager,
                    )
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) = VoyagersFragment()
            .apply {
                // Stored under the same keys that onCreate reads back into param1 and param2.
                arguments = bundleOf(
                    ARG_PARAM1 to param1,
                    ARG_PARAM2 to param2,
                )
            }
    }
}
