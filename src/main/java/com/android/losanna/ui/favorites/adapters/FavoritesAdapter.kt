/*
 * Shows a user's favourites (addresses, stops, line stops and trips) as cards in a RecyclerView,
 * with a warning row at any position at or past the end of the backing list. getItemViewType maps
 * each model to a ViewTypes ordinal, and onCreateViewHolder hands that type plus the listener's
 * class to FavoritesAdapterResolver, which picks a short or long layout binding. Warning bindings
 * get a WarningViewHolder; every other binding gets a FavoritesViewHolder, whose bind methods
 * branch on the concrete binding class. FavoritesManager.editFlag is read throughout: it blocks
 * clicks, starts the card vibration and shows delete crosses. Drag moves reorder the list in place
 * and are reported to the listener. setNavigateToLoginCallback must run before a not-logged
 * warning row is bound.
 */
package com.android.losanna.ui.favorites.adapters

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.android.losanna.R
import com.android.losanna.databinding.FavoriteAddressItemBinding
import com.android.losanna.databinding.FavoriteAddressItemLongBinding
import com.android.losanna.databinding.FavoriteLineStopItemBinding
import com.android.losanna.databinding.FavoriteLineStopItemLongBinding
import com.android.losanna.databinding.FavoriteStopItemBinding
import com.android.losanna.databinding.FavoriteStopItemLongBinding
import com.android.losanna.databinding.FavoriteTripItemBinding
import com.android.losanna.databinding.LayoutWarningMaxFavoritesBinding
import com.android.losanna.model.TimeTextStatus
import com.android.losanna.model.lines.Line
import com.android.losanna.model.message.InfoMessage
import com.android.losanna.ui.favorites.adapters.favorites_resolver.FavoritesAdapterResolver
import com.android.losanna.ui.favorites.model.FavoriteModel
import com.android.losanna.utils.FavoritesManager
import com.android.losanna.utils.GeoUtils
import com.android.losanna.utils.MessagesManager
import com.android.losanna.utils.calculateTimeToShowForNoTrain
import com.android.losanna.utils.calculateTimeToShowForTrain
import com.android.losanna.utils.getTimeTextStatus
import com.android.losanna.utils.getTransportationIcon
import com.android.losanna.utils.getTransportationIconNoBg
import com.android.losanna.utils.isFunicular
import com.android.losanna.utils.safeParseColor
import com.android.losanna.utils.setMessagePriorityColor
import com.android.losanna.utils.startAnimationBlinkIcon
import com.android.losanna.utils.stopBlinkAnimation
import com.google.android.material.card.MaterialCardView

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Collections

/**
 * The list is reordered in place by onItemMove through Collections.swap, so the object passed in
 * must be mutable at runtime even though it is typed as List. The listener's runtime class is used
 * both to pick layouts and to enable features meant for the favorites screen. When geoUtils is
 * null, short address cards skip the location-permission check and always show their route
 * details.
 */
class FavoritesAdapter(
    private val list: List<FavoriteModel>,
    private val listener: OnFavoriteClickListener,
    private val geoUtils: GeoUtils?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperListener {

    /**
     * Receives the message behind a line stop's message icon when that icon is tapped. While it is
     * null, tapping the icon does nothing.
     */
    var onLineMessageClick: ((InfoMessage) -> Unit)? = null
    /**
     * Read only when a NOTLOGGED_WARNING row is bound. If the setter has not run by then, Kotlin
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var navigateToLoginCallback: () -> Unit

    /**
     * The ordinal of each entry is the Int view type. getItemViewType returns ordinals and
     * onCreateViewHolder indexes entries with them, so both sides stay consistent if the entries
     * are reordered. NoFavorite models map to ADD_FAVORITE.
     */
    enum class ViewTypes { TYPE_ADDRESS, TYPE_LINE_STOP, TYPE_STOP, TYPE_TRIP, ADD_FAVORITE, TYPE_WARNING }

    /**
     * Besides these callbacks, the implementing class matters: its Java class selects layouts in
     * the resolver, and its simple name is compared to "FavoritesFragment" to enable long-press
     * edit mode and top-three strokes on trip cards.
     */
    interface OnFavoriteClickListener {
        fun onFavoriteClick(position: Int)
        fun deleteFav(pos: Int)
        fun startEditMode()
        fun saveMoveCard(fromPosition: Int, toPosition: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        // viewType is always an ordinal produced by getItemViewType, so indexing entries with it
        // stays in range.
        val binding = FavoritesAdapterResolver.resolveBindingForClassType(
            listener.javaClass, ViewTypes.entries[viewType], inflater, parent
        )

        // Only the max-favorites warning binding gets a WarningViewHolder. Every other binding,
        // including whatever layout the resolver returns for ADD_FAVORITE, is wrapped in a
        // FavoritesViewHolder.
        return when (binding) {
            is LayoutWarningMaxFavoritesBinding -> {
                WarningViewHolder(binding, parent.context)
            }

            else -> {
                FavoritesViewHolder(binding, parent.context)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is WarningViewHolder -> {
                holder.bind()
            }

            is FavoritesViewHolder -> {
                // Positions past the list can exist because the item count comes from the
                // resolver. A FavoritesViewHolder at such a position is left unbound instead of
                // indexing out of range.
                if (position < list.size)
                    holder.bind(list[position])
            }
        }
    }

    override fun getItemCount(): Int {
        // The count can differ from list.size, depending on the host class. That is why
        // getItemViewType and onBindViewHolder both compare positions against list.size.
        return FavoritesAdapterResolver.resolveListSizeForClassType(listener.javaClass, list)
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Positions inside the list take their type from the model subclass. Any later
            // position becomes TYPE_WARNING. For example, with 3 favourites and a count of 4,
            // position 3 yields TYPE_WARNING, whose ordinal is 5.
            position < list.size -> when (list[position]) {
                is FavoriteModel.AddressFavorite -> ViewTypes.TYPE_ADDRESS
                is FavoriteModel.LineStopFavorite -> ViewTypes.TYPE_LINE_STOP
                is FavoriteModel.StopFavorite -> ViewTypes.TYPE_STOP
                is FavoriteModel.TripFavorite -> ViewTypes.TYPE_TRIP
                is FavoriteModel.NoFavorite -> ViewTypes.ADD_FAVORITE
            }

            else -> ViewTypes.TYPE_WARNING
        }.ordinal
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A view that scrolls in while edit mode is on would otherwise stand still. Each attach
        // therefore restarts the vibration on every child currently in the parent that has both
        // cl_card and cross_delete, which skips rows such as the warning row. One Animation
        // instance is shared by all of them.
        if (FavoritesManager.editFlag.value == true) {
            // The holder is attached by this point, so its itemView has the RecyclerView as its
            // parent.
            val parent = holder.itemView.parent as ViewGroup
            val vibration = AnimationUtils.loadAnimation(parent.context, R.anim.vibe_animation)
            for (i in 0 until parent.childCount) {
                val view = parent[i]
                val item = view.findViewById<ConstraintLayout>(R.id.cl_card)
                val cross = view.findViewById<ImageButton>(R.id.cross_delete)
                if (item != null && cross != null) {
                    item.startAnimation(vibration)
                    cross.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Treats timeTrip as seconds since the Unix epoch and formats it as HH:mm in the device's
     * default zone. For example, 3600 in a UTC zone gives "01:00". A null input returns null,
     * which clears the text view it is assigned to. Requires API 26 for java.time.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun formatTime(timeTrip: Int?): CharSequence? {
        return timeTrip?.let {
            val timeStampLong = it.toLong()
            val instant = Instant.ofEpochSecond(timeStampLong)
            val zone = ZoneId.systemDefault()
            return instant.atZone(zone).toLocalDateTime()
                ?.format(DateTimeFormatter.ofPattern("HH:mm"))
        }
    }

    /**
     * Moves the dragged item by a chain of adjacent swaps so that every item in between shifts one
     * place. For example, moving from 1 to 4 swaps (1,2), (2,3) and (3,4): the item ends at 4 and
     * the former 2..4 become 1..3. Moving from 4 to 1 swaps (4,3), (3,2) and (2,1). Math.min keeps
     * the second index no higher than the last list index.
     */
    override fun onItemMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
        fromPosition: Int,
        toPosition: Int
    ): Boolean {

        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(list, i, Math.min(i + 1, list.size - 1))
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(list, i, i - 1)
            }
        }

        // The list is already in its new order here, so the listener can persist it and any rebind
        // triggered by notifyItemMoved reads the moved data.
        listener.saveMoveCard(fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)

        // Cards in the first three positions are highlighted with a stroke
        viewHolder.itemView.findViewById<MaterialCardView>(R.id.card_item).strokeWidth = 0

        // The dragged card gets the top-three stroke if it lands in positions 0..2. The target
        // card is styled by fromPosition because it now takes the dragged card's old slot.
        // Dragging from 4 to 2 therefore strokes the dragged card and leaves the displaced one
        // plain.
        if (toPosition < 3) {

            viewHolder.itemView.findViewById<MaterialCardView>(R.id.card_item)?.also {
                it.strokeWidth = 2
                it.strokeColor = it.context.getColor(R.color.tl_text_bottom_bar)
            }

        } else {
            viewHolder.itemView.findViewById<MaterialCardView>(R.id.card_item).strokeWidth = 0
        }

        target.itemView.findViewById<MaterialCardView>(R.id.card_item)?.also {
            if (fromPosition < 3) {
                it.strokeWidth = 2
                it.strokeColor = it.context.getColor(R.color.tl_text_bottom_bar)
            } else {
                it.strokeWidth = 0
            }
        }

        return true
    }

    override fun startEdit() {
        // Called from the touch helper. Edit mode starts only when the flag is exactly false, so a
        // flag with no value leaves everything unchanged.
        if (FavoritesManager.editFlag.value == false) {
            listener.startEditMode()
        }
    }

    /**
     * Must be called before any NOTLOGGED_WARNING row binds, because that row copies the current
     * callback into its clickable span.
     */
    fun setNavigateToLoginCallback(function: () -> Unit) {
        navigateToLoginCallback = function
    }

    /**
     * Holds the binding under its general ViewBinding type. Each bind method acts only on the
     * concrete binding classes it checks for, so a binding that matches none of them keeps its
     * inflated content.
     */
    inner class FavoritesViewHolder(private val binding: ViewBinding, private val context: Context) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Long-pressing enters edit mode, but rows that are already attached will not pass through
         * onViewAttachedToWindow again. This applies the same vibration and delete crosses to them
         * straight away.
         */
        private fun vibeItem() {
            val parent = itemView.parent as ViewGroup
            val vibeAnimation = AnimationUtils.loadAnimation(context, R.anim.vibe_animation)
            for (i in 0 until parent.childCount) {
                val view = parent[i]
                val item = view.findViewById<ConstraintLayout>(R.id.cl_card)
                val cross = view.findViewById<ImageButton>(R.id.cross_delete)
                if (item != null && cross != null) {
                    item.startAnimation(vibeAnimation)
                    cross.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Listeners are set again on every bind, replacing the ones from any earlier item this
         * recycled view showed.
         */
        fun bind(favoriteModel: FavoriteModel) {

            itemView.setOnClickListener {
                // Clicks are ignored while editing. The !! requires editFlag to hold a value
                // before any card is tapped.
                if (FavoritesManager.editFlag.value!!) return@setOnClickListener
                // The position is read at click time, not at bind time, so moves and deletions
                // since the bind are taken into account. It is NO_POSITION while the holder is
                // being removed.
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    listener.onFavoriteClick(position)
                }
            }

            itemView.setOnLongClickListener {
                // Long press starts edit mode only on the favorites screen and only when not
                // already editing. Returning true consumes the event in every case, so no click
                // follows the long press.
                if (listener.javaClass.simpleName == "FavoritesFragment" && FavoritesManager.editFlag.value == false) {
                    listener.startEditMode()
                    vibeItem()
                }
                true
            }

            // The when covers every FavoriteModel subclass, so every model reaches one bind
            // method.
            when (favoriteModel) {
                is FavoriteModel.LineStopFavorite -> {
                    bindLineStop(favoriteModel)
                }

                is FavoriteModel.StopFavorite -> {
                    bindStop(favoriteModel)
                }

                is FavoriteModel.AddressFavorite -> {
                    bindAddress(favoriteModel)
                }

                is FavoriteModel.TripFavorite -> {
                    bindTrip(favoriteModel)
                }

                is FavoriteModel.NoFavorite -> {
                    // Nothing is bound for the add-favorite card; the layout chosen by the
                    // resolver is shown as inflated.
                    bindAddFavorite()
                }

            }
        }

        /**
         * The short binding shows only name, destination and live info. The long binding also adds
         * the top-three stroke, the delete cross and the edit-mode vibration.
         */
        private fun bindLineStop(favorite: FavoriteModel.LineStopFavorite) {

            when (binding) {
                is FavoriteLineStopItemBinding -> {
                    binding.apply {
                        tvLineNameFav.text = favorite.name
                        tvLineDestination.text = favorite.destination

                        // isLoading is nullable here. Comparing with true treats null as finished
                        // loading.
                        if (favorite.isLoading == true) {
                            binding.shimmerLlFavoriteInfo.visibility = View.VISIBLE
                            binding.llFavoriteInfo.visibility = View.GONE
                            binding.shimmerLlFavoriteInfo.startShimmer()
                        } else {

                            binding.shimmerLlFavoriteInfo.visibility = View.GONE
                            binding.llFavoriteInfo.visibility = View.VISIBLE

                            favoriteResponseLayout(
                                binding.ivTransportation,
                                binding.ivTransportationTime,
                                binding.tvBusNumber,
                                binding.tvMinutes,
                                favorite.line,
                                favorite.estimatedTime,
                                favorite.timetabledTime
                            )

                            // A null line number is looked up as an empty string. The icon is
                            // hidden explicitly when no message is found, so a recycled card does
                            // not keep another line's message icon or click handler.
                            MessagesManager.getMessageFromLine(favorite.lineNumber ?: "")
                                ?.let { message ->
                                    binding.ivLineMessage.visibility = View.VISIBLE
                                    // The tint comes from the message priority through
                                    // setMessagePriorityColor, which returns a colour resource.
                                    binding.ivLineMessage.setColorFilter(
                                        ContextCompat.getColor(
                                            context,
                                            setMessagePriorityColor(message.priority)
                                        )
                                    )
                                    binding.ivLineMessage.setOnClickListener {
                                        onLineMessageClick?.invoke(message)
                                    }
                                } ?: run {
                                binding.ivLineMessage.visibility = View.GONE
                            }
                        }
                    }
                }

                is FavoriteLineStopItemLongBinding -> {

                    binding.apply {

                        // Strokes the first three positions at bind time, matching what onItemMove
                        // draws during a drag, so rebound cards agree with dragged ones.
                        if (absoluteAdapterPosition < 3) {
                            cardItem.strokeWidth = 2
                            cardItem.strokeColor = context.getColor(R.color.tl_text_bottom_bar)

                        } else {
                            cardItem.strokeWidth = 0
                        }

                        tvLineNameFav.text = favorite.name
                        tvLineDestination.text = favorite.destination

                        if (favorite.isLoading == true) {
                            binding.shimmerLlFavoriteInfo.visibility = View.VISIBLE
                            binding.llFavoriteInfo.visibility = View.GONE
                            binding.shimmerLlFavoriteInfo.startShimmer()
                        } else {

                            binding.shimmerLlFavoriteInfo.visibility = View.GONE
                            binding.llFavoriteInfo.visibility = View.VISIBLE

                            favoriteResponseLayout(
                                binding.ivTransportation,
                                binding.ivTransportationTime,
                                binding.tvBusNumber,
                                binding.tvMinutes,
                                favorite.line,
                                favorite.estimatedTime,
                                favorite.timetabledTime
                            )

                            // Same lookup as the short layout: an icon tinted by priority and a
                            // tap that forwards the message, or the icon hidden when no message is
                            // found.
                            MessagesManager.getMessageFromLine(favorite.lineNumber ?: "")
                                ?.let { message ->
                                    binding.ivLineMessage.visibility = View.VISIBLE
                                    binding.ivLineMessage.setColorFilter(
                                        ContextCompat.getColor(
                                            context,
                                            setMessagePriorityColor(message.priority)
                                        )
                                    )
                                    binding.ivLineMessage.setOnClickListener {
                                        onLineMessageClick?.invoke(message)
                                    }
                                } ?: run {
                                binding.ivLineMessage.visibility = View.GONE
                            }
                        }

                        // Hands the current position to deleteFav, then refreshes every row. After
                        // a deletion, the positions, the top-three strokes and the warning row can
                        // all change.
                        crossDelete.setOnClickListener {
                            listener.deleteFav(absoluteAdapterPosition)
                            notifyDataSetChanged()
                        }

                        // Edit state is applied again on each bind so recycled cards match the
                        // current mode. INVISIBLE, rather than GONE, keeps the cross's space in
                        // the layout, so cards do not shift when editing toggles.
                        if (FavoritesManager.editFlag.value == true) {
                            clCard.startAnimation(
                                AnimationUtils.loadAnimation(
                                    context,
                                    R.anim.vibe_animation
                                )
                            )
                            crossDelete.visibility = View.VISIBLE
                        } else {
                            clCard.clearAnimation()
                            crossDelete.visibility = View.INVISIBLE

                        }
                    }
                }
            }

        }

        /**
         * Same structure as bindLineStop, without the line-message icon. Here isLoading is a plain
         * Boolean.
         */
        private fun bindStop(favorite: FavoriteModel.StopFavorite) {

            when (binding) {
                is FavoriteStopItemBinding -> {
                    binding.apply {
                        tvStopNameFav.text = favorite.name
                        tvStopDestination.text = favorite.destination

                        // While loading, the shimmer placeholder replaces the info row. Otherwise
                        // the shimmer is hidden and the live line and time data are filled in.
                        if (favorite.isLoading) {
                            binding.shimmerLlFavoriteInfo.visibility = View.VISIBLE
                            binding.llFavoriteInfo.visibility = View.GONE
                            binding.shimmerLlFavoriteInfo.startShimmer()
                        } else {

                            binding.shimmerLlFavoriteInfo.visibility = View.GONE
                            binding.llFavoriteInfo.visibility = View.VISIBLE

                            favoriteResponseLayout(
                                binding.ivTransportation,
                                binding.ivTransportationTime,
                                binding.tvBusNumber,
                                binding.tvMinutes,
                                favorite.line,
                                favorite.estimatedTime,
                                favorite.timetabledTime
                            )

                        }
                    }
                }

                is FavoriteStopItemLongBinding -> {


                    binding.apply {
                        // Top three positions get the highlighted stroke; the rest are reset to
                        // none, since this view may be recycled.
                        if (absoluteAdapterPosition < 3) {
                            cardItem.strokeWidth = 2
                            cardItem.strokeColor = context.getColor(R.color.tl_text_bottom_bar)
                        } else {
                            cardItem.strokeWidth = 0
                        }
                        tvStopNameFav.text = favorite.name
                        tvStopDestination.text = favorite.destination

                        if (favorite.isLoading) {
                            binding.shimmerLlFavoriteInfo.visibility = View.VISIBLE
                            binding.llFavoriteInfo.visibility = View.GONE
                            binding.shimmerLlFavoriteInfo.startShimmer()
                        } else {

                            binding.shimmerLlFavoriteInfo.visibility = View.GONE
                            binding.llFavoriteInfo.visibility = View.VISIBLE

                            favoriteResponseLayout(
                                binding.ivTransportation,
                                binding.ivTransportationTime,
                                binding.tvBusNumber,
                                binding.tvMinutes,
                                favorite.line,
                                favorite.estimatedTime,
                                favorite.timetabledTime
                            )
                        }

                        // Deletes by the current position and refreshes all rows, as for line
                        // stops.
                        crossDelete.setOnClickListener {
                            listener.deleteFav(absoluteAdapterPosition)
                            notifyDataSetChanged()
                        }

                        // Re-applies vibration and the visible cross in edit mode, and clears both
                        // otherwise, so recycled cards follow the flag.
                        if (FavoritesManager.editFlag.value == true) {
                            clCard.startAnimation(
                                AnimationUtils.loadAnimation(
                                    context,
                                    R.anim.vibe_animation
                                )
                            )// Animazione tremolante
                            crossDelete.visibility = View.VISIBLE
                        } else {
                            clCard.clearAnimation() // Ferma l'animazione
                            crossDelete.visibility = View.INVISIBLE

                        }
                    }
                }
            }

        }

        /**
         * Requires API 26 because formatTime uses java.time. The short and long address layouts
         * differ in that only the short one checks location permissions.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        private fun bindAddress(favorite: FavoriteModel.AddressFavorite) {

            when (binding) {
                is FavoriteAddressItemBinding -> {
                    binding.apply {

                        tvAddressTitle.text = favorite.description

                        // Without location permission the card shows only its title: the info row,
                        // the shimmer and the origin are all hidden. The destination and origin
                        // texts are not updated in that case.
                        if (geoUtils != null && !geoUtils.isAllPermissionForLocalizationGranted()) {
                            binding.shimmerLlFavoriteInfo.visibility = View.GONE
                            binding.llFavoriteInfo.visibility = View.GONE

                            binding.tvAddressStopOrigin.visibility = View.INVISIBLE

                        } else {

                            tvAddressStopDestination.text = favorite.destination
                            tvAddressStopOrigin.text = favorite.name

                            if (favorite.isLoading) {
                                binding.shimmerLlFavoriteInfo.visibility = View.VISIBLE
                                binding.llFavoriteInfo.visibility = View.GONE
                                binding.shimmerLlFavoriteInfo.startShimmer()

                            } else {

                                // The origin is made visible again because the no-permission
                                // branch may have set it INVISIBLE on this recycled view.
                                binding.tvAddressStopOrigin.visibility = View.VISIBLE
                                binding.shimmerLlFavoriteInfo.visibility = View.GONE
                                binding.llFavoriteInfo.visibility = View.VISIBLE
                                // The home icon is chosen by comparing the description with the
                                // localized home label. Any other description, including a renamed
                                // home, gets the generic icon.
                                if (favorite.description == context.getString(R.string.HOME_ADDRESS_LABEL)) {
                                    binding.ivIcon.setImageResource(R.drawable.ic_home_address_icon)
                                } else {
                                    binding.ivIcon.setImageResource(R.drawable.ic_other_address_icon)
                                }


                                favoriteResponseLayout(
                                    binding.ivTransportation,
                                    binding.ivTransportationTime,
                                    binding.tvBusNumber,
                                    binding.tvMinutes,
                                    favorite.line,
                                    favorite.estimatedTime,
                                    favorite.timetabledTime
                                )

                                // A walking route replaces the mode icon that
                                // favoriteResponseLayout just set with the walk icon. It also
                                // hides the time icon, so only the minutes text can show.
                                if (favorite.isWalking) {
                                    binding.ivTransportation.visibility = View.VISIBLE
                                    ivTransportation.setImageResource(R.drawable.ic_walk)
                                    ivTransportationTime.visibility = View.GONE
                                }
                            }
                        }
                    }
                }

                is FavoriteAddressItemLongBinding -> {

                    // The long address card does not check location permissions and always fills
                    // in origin and destination.
                    binding.apply {
                        if (absoluteAdapterPosition < 3) {
                            cardItem.strokeWidth = 2
                            cardItem.strokeColor = context.getColor(R.color.tl_text_bottom_bar)
                        } else {
                            cardItem.strokeWidth = 0
                        }

                        // Unlike the short layout, the long one fills in title, origin and
                        // destination before the loading check, so they show while the shimmer
                        // runs.
                        tvAddressTitle.text = favorite.description
                        tvAddressStopDestination.text = favorite.destination
                        tvAddressStopOrigin.text = favorite.name

                        if (favorite.isLoading) {
                            binding.shimmerLlFavoriteInfo.visibility = View.VISIBLE
                            binding.llFavoriteInfo.visibility = View.GONE
                            binding.shimmerLlFavoriteInfo.startShimmer()
                        } else {

                            binding.shimmerLlFavoriteInfo.visibility = View.GONE
                            binding.llFavoriteInfo.visibility = View.VISIBLE
                            // Home versus other icon, chosen by matching the localized home label,
                            // as in the short layout.
                            if (favorite.description == context.getString(R.string.HOME_ADDRESS_LABEL)) {
                                binding.ivIcon.setImageResource(R.drawable.ic_home_address_icon)
                            } else {
                                binding.ivIcon.setImageResource(R.drawable.ic_other_address_icon)
                            }

                            favoriteResponseLayout(
                                binding.ivTransportation,
                                binding.ivTransportationTime,
                                binding.tvBusNumber,
                                binding.tvMinutes,
                                favorite.line,
                                favorite.estimatedTime,
                                favorite.timetabledTime
                            )

                            // Walking swaps in the walk icon but, unlike the short layout, leaves
                            // the time icon as favoriteResponseLayout set it.
                            if (favorite.isWalking) {
                                binding.ivTransportation.visibility = View.VISIBLE
                                ivTransportation.setImageResource(R.drawable.ic_walk)
                            }
                        }


                        // Removes by current position through the listener and then refreshes the
                        // whole list.
                        crossDelete.setOnClickListener {
                            listener.deleteFav(absoluteAdapterPosition)
                            notifyDataSetChanged()
                        }
                        // Vibrates and shows the delete cross only while editing; clears the
                        // animation otherwise.
                        if (FavoritesManager.editFlag.value == true) {
                            clCard.startAnimation(
                                AnimationUtils.loadAnimation(
                                    context,
                                    R.anim.vibe_animation
                                )
                            ) // Animazione tremolante
                            crossDelete.visibility = View.VISIBLE
                        } else {
                            clCard.clearAnimation() // Ferma l'animazione
                            crossDelete.visibility = View.INVISIBLE

                        }
                    }
                }

            }
        }

        /**
         * Only the single trip layout is handled. The top-three stroke applies only on the
         * favorites screen, so on other hosts the card keeps its inflated stroke.
         */
        @RequiresApi(Build.VERSION_CODES.O)
        private fun bindTrip(favorite: FavoriteModel.TripFavorite) {

            when (binding) {

                is FavoriteTripItemBinding -> {

                    binding.apply {
                        if (listener.javaClass.simpleName == "FavoritesFragment") {
                            if (absoluteAdapterPosition < 3) {
                                cardItem.strokeWidth = 2
                                cardItem.strokeColor =
                                    context.getColor(R.color.tl_text_bottom_bar)
                            } else {
                                cardItem.strokeWidth = 0
                            }
                        }
                        // Texts and formatted start and end times are set before the loading
                        // check. A null timestamp clears its time text.
                        tvTripOrigin.text = favorite.originName
                        tvTripDestination.text = favorite.destinationName
                        tvDestination.text = favorite.name
                        tvTripStopFav.text = favorite.destination
                        binding.tvTimeOrigin.text = formatTime(favorite.timeStartTrip)
                        binding.tvTimeDestination.text = formatTime(favorite.timeEndTrip)

                        // While loading, the times, icon row and minutes frame are all hidden
                        // behind the shimmer; they are shown again once loading ends.
                        if (favorite.isLoading) {
                            binding.shimmerLlFavoriteInfo.visibility = View.VISIBLE
                            binding.tvTimeOrigin.visibility = View.GONE
                            binding.tvTimeDestination.visibility = View.GONE
                            binding.llFavoriteIcons.visibility = View.GONE
                            binding.flMin.visibility = View.GONE
                            binding.shimmerLlFavoriteInfo.startShimmer()
                        } else {

                            binding.shimmerLlFavoriteInfo.visibility = View.GONE
                            binding.tvTimeOrigin.visibility = View.VISIBLE
                            binding.tvTimeDestination.visibility = View.VISIBLE
                            binding.llFavoriteIcons.visibility = View.VISIBLE
                            binding.flMin.visibility = View.VISIBLE

                            favoriteResponseLayout(
                                binding.ivTransportation,
                                binding.ivTransportationTime,
                                binding.tvBusNumber,
                                binding.tvMinutes,
                                favorite.line,
                                favorite.estimatedTime,
                                favorite.timetabledTime
                            )

                            // A walking trip shows the walk icon in place of the line's mode icon.
                            if (favorite.isWalking) {
                                binding.ivTransportation.visibility = View.VISIBLE
                                ivTransportation.setImageResource(R.drawable.ic_walk)
                            }
                        }

                        // The delete cross passes the current position to the listener and then
                        // rebinds every row.
                        binding.crossDelete.setOnClickListener {
                            listener.deleteFav(absoluteAdapterPosition)
                            notifyDataSetChanged()
                        }

                        // Edit-mode styling is reapplied on each bind so recycled trip cards match
                        // the flag.
                        if (FavoritesManager.editFlag.value == true) {
                            clCard.startAnimation(
                                AnimationUtils.loadAnimation(
                                    context,
                                    R.anim.vibe_animation
                                )
                            ) // Animazione tremolante
                            crossDelete.visibility = View.VISIBLE
                        } else {
                            clCard.clearAnimation() // Ferma l'animazione
                            crossDelete.visibility = View.INVISIBLE

                        }
                    }
                }

            }

        }

        /**
         * Intentionally binds nothing; the add-favorite layout needs no data from the model.
         */
        private fun bindAddFavorite() {

        }

        /**
         * Fills the shared live-departure views: the line badge, the mode icons and the minutes
         * text. Every parameter that depends on the model may be null, and each null case has its
         * own fallback below.
         */
        private fun favoriteResponseLayout(
            ivTransportation: ImageView,
            ivTransportationTime: ImageView,
            tvBusNumber: TextView,
            tvMinutes: TextView,
            line: Line? = null,
            estimatedTime: Long? = null,
            timetabledTime: Long? = null
        ) {

            if (line != null) {

                // The badge is updated only when a line exists; otherwise it is removed from the
                // layout further down.
                tvBusNumber.text = line.lineName
                // Text falls back to white when the line's text color does not parse. The
                // background is set only when lineColor parses, and otherwise cleared to the
                // layout's (none), so a recycled row does not keep another line's colour.
                line.textColor.safeParseColor()?.also {
                    tvBusNumber.setTextColor(it)
                } ?: run {
                    tvBusNumber.setTextColor(Color.WHITE)
                }

                line.lineColor.safeParseColor()?.also {
                    tvBusNumber.setBackgroundColor(it)
                    val mode = line.mode
                    if (isFunicular(mode ?: "")) {
                        tvBusNumber.visibility = View.INVISIBLE
                    }
                } ?: run {
                    tvBusNumber.background = null
                }

                tvBusNumber.visibility = View.VISIBLE
            } else {
                // With no line, the badge is GONE so it takes no space.
                tvBusNumber.visibility = View.GONE
            }

            // A missing line or mode becomes an empty string, and the icon helpers pick an icon
            // from that.
            ivTransportation.setImageResource(getTransportationIcon(line?.mode ?: ""))

            ivTransportationTime.setImageResource(getTransportationIconNoBg(line?.mode ?: ""))

            // The estimated time wins over the timetabled one. For example, an estimate of null
            // with a timetable of 1700 gives realTime 1700. When both are null, realTime is 0 and
            // the minutes text is blanked below.
            val timetable = timetabledTime ?: 0L
            val realTime = estimatedTime ?: timetable

            // Rail lines get both the real-time and the timetabled value; every other mode uses
            // only the real-time value.
            tvMinutes.text =
                if (line?.mode == "rail")
                    calculateTimeToShowForTrain(realTime, timetable)
                else
                    calculateTimeToShowForNoTrain(realTime)


            // For positive times, the status chooses between minutes text, a static service icon
            // and a blinking one. Each branch also stops or starts the blink so a recycled view
            // does not keep it.
            if (realTime > 0) {

                // Any other status leaves visibilities and the blink as an earlier bind left them.
                when (getTimeTextStatus(realTime)) {

                    TimeTextStatus.TEXT -> {
                        tvMinutes.visibility = View.VISIBLE
                        ivTransportationTime.visibility = View.GONE
                        ivTransportationTime.stopBlinkAnimation()
                    }

                    TimeTextStatus.SERVICE_MODE_ICON -> {
                        tvMinutes.visibility = View.GONE
                        ivTransportationTime.visibility = View.VISIBLE
                        ivTransportationTime.stopBlinkAnimation()

                    }

                    TimeTextStatus.SERVICE_MODE_BLINKING -> {
                        tvMinutes.visibility = View.GONE
                        ivTransportationTime.visibility = View.VISIBLE
                        ivTransportationTime.startAnimationBlinkIcon()
                    }

                    else -> {}
                }

            } else {
                // A time of zero or less blanks the text but leaves visibilities unchanged.
                tvMinutes.text = ""
            }
        }

    }

    /**
     * Shows the max-favorites or login warning, based on the state FavoritesManager reports at the
     * moment of binding. The row changes only when it is bound again.
     */
    inner class WarningViewHolder(
        private val binding: LayoutWarningMaxFavoritesBinding,
        private val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            binding.apply {
                val warning = FavoritesManager.evaluateWarningState()
                when (warning) {
                    FavoritesManager.FavoriteWarningState.LOGGED_NOWARNING -> {
                        // A logged-in user below the limit sees no warning; the container is GONE.
                        binding.llWarning.visibility = View.GONE
                    }

                    FavoritesManager.FavoriteWarningState.LOGGED_WARNING -> {
                        binding.llWarning.visibility = View.VISIBLE
                        binding.tvWarning.text =
                            context.getString(R.string.favorites_logged_max_number_reached)
                    }

                    FavoritesManager.FavoriteWarningState.NOTLOGGED_NOWARNING -> {
                        // Shows the container without setting tvWarning, so the text stays as the
                        // layout, or an earlier bind of this holder, left it.
                        binding.llWarning.visibility = View.VISIBLE
                    }

                    FavoritesManager.FavoriteWarningState.NOTLOGGED_WARNING -> {
                        binding.llWarning.visibility = View.VISIBLE
                        val fullText =
                            context.getString(R.string.favorites_no_logged_warning)
                        val clickableText =
                            context.getString(R.string.favorites_no_logged_warning_span)
                        // The span text must occur inside the full text in every locale. If it
                        // does not, indexOf returns -1 and setSpan throws for the negative start.
                        // For example, a full text of "Sign in for more" with a span text of "Sign
                        // in" gives the range 0..7.
                        val startIndex = fullText.indexOf(clickableText)
                        val endIndex = startIndex + clickableText.length

                        val spannableString = SpannableString(fullText)

                        // Clicking the highlighted part of the warning opens the login
                        val callback = navigateToLoginCallback
                        // The span calls the callback captured when this row was bound. A later
                        // setNavigateToLoginCallback takes effect only after this row is bound
                        // again.
                        val clickableSpan = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                callback()
                            }
                        }
                        spannableString.setSpan(
                            clickableSpan,
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // Colours the same range as the clickable span, so the tappable words
                        // stand out.
                        val colorSpan = ForegroundColorSpan(context.getColor(R.color.tl_main_color))
                        spannableString.setSpan(
                            colorSpan,
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        binding.tvWarning.text = spannableString
                        // Without LinkMovementMethod, the TextView would not pass taps to the
                        // ClickableSpan.
                        binding.tvWarning.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
        }
    }

}
