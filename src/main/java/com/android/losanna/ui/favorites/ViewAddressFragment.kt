/*
 * Lets the user label an address as a favorite and save it. Navigation arguments supply the
 * address name, coordinates, a picked Location and an optional favorite to edit, and a later pick
 * from the shared view model replaces them. The description starts as the home label. It changes
 * through the three label buttons or, for the other label, through typed text, and setButton keeps
 * the icons and visibilities in step. Save builds a FavoriteEntity and adds it, or replaces
 * favoriteToEdit, through FavoritesManager. Then it either navigates to the favorites screen or
 * steps up twice.
 */
package com.android.losanna.ui.favorites

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.android.losanna.R
import com.android.losanna.databinding.FragmentViewAddressBinding
import com.android.losanna.model.common.GeoPosition
import com.android.losanna.model.locations.Location
import com.android.losanna.storing.FavoriteType
import com.android.losanna.storing.data.AddressFavorite
import com.android.losanna.storing.data.FavoriteEntity
import com.android.losanna.ui.itinerary.LocationSearchType
import com.android.losanna.ui.view_models.SearchFavoritesViewModel
import com.android.losanna.ui.view_models.SharedViewModel
import com.android.losanna.utils.FavoritesManager
import com.android.losanna.utils.hideKeyboard
import com.android.losanna.utils.safeNavigate
import com.android.losanna.utils.showSoftKeyboard

class ViewAddressFragment : Fragment() {
    /**
     * Starts at 0.0 and is overwritten from the arguments and later picks. Save passes longitude
     * before latitude to AddressFavorite.
     */
    var latitude = 0.0
    var longitude = 0.0
    /**
     * Assigned in setUpView before any listener can read it. It holds a label string or the typed
     * text, and is stored as the favorite's description.
     */
    private lateinit var description: String
    /**
     * When this is null, the add path stores a null addressFavorite, because let yields null. The
     * edit path dereferences it with !!, so it must be set when editing.
     */
    private var pickedAddress: Location? = null
    lateinit var locationName: String
    /**
     * Inflated on first access, which is onCreateView, and kept as the same instance for the
     * fragment's lifetime.
     */
    private val binding: FragmentViewAddressBinding by lazy {
        FragmentViewAddressBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to the activity, so its address value persists after this fragment's view is gone.
     * That persistence is why setUpObservers skips the value already present.
     */
    private val viewModelShared: SharedViewModel by activityViewModels()
    private var favoriteToEdit: FavoriteEntity? = null

    private val viewModel: SearchFavoritesViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
        setUpObservers()
    }

    private fun setUpView() {
        // A missing argument makes this the text "null", since toString on a null String? returns
        // "null".
        locationName = arguments?.getString("locationName").toString()
        // Bundle.getDouble returns 0.0 for an absent key. The !! throws only when arguments itself
        // is null.
        latitude = arguments?.getDouble("latitude")!!
        longitude = arguments?.getDouble("longitude")!!
        pickedAddress = arguments?.getParcelable("pickedAddress")
        favoriteToEdit = arguments?.getParcelable("favoriteToEdit")
        // Edit mode changes only the button label here. The save handler decides between add and
        // update.
        if (favoriteToEdit != null) {
            binding.btnSave.text = getString(R.string.btn_save_changes_label)
        }

        binding.tvSearchAddress.text = locationName
        // The initial state matches setButton's home branch for the description and the home icon.
        description = getString(R.string.HOME_ADDRESS_LABEL)
        binding.btnHome.setImageResource(R.drawable.ic_home_enabled)

        binding.tvSearchAddress.setOnClickListener {
            // Opens the address search sheet seeded with the current name.
            val sheet = SearchLocationFragment.newInstance(locationName, LocationSearchType.ADDRESS, false)
            sheet.show(parentFragmentManager, "SearchLocationFragment")
        }

        binding.btnHome.setOnClickListener {
            description = getString(R.string.HOME_ADDRESS_LABEL)
            setButton()
        }

        binding.btnWork.setOnClickListener {
            description = getString(R.string.WORK_ADDRESS_LABEL)
            setButton()
        }

        binding.btnOther.setOnClickListener {
            description = getString(R.string.OTHER_ADDRESS_LABEL)
            setButton()
        }
        binding.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Save is visible only while the typed text is non-blank. For example, clearing the
            // field to spaces hides it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrBlank()) {
                    binding.btnSave.visibility = View.VISIBLE
                } else {
                    binding.btnSave.visibility = View.GONE
                }
                // The typed text replaces the description only while the fragment is visible.
                if (isVisible) {
                    description = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.btnSave.setOnClickListener {
            hideKeyboard(binding.etDescription)
            // This entity is built even when editing, because isFavAddressUpdate below checks it
            // before either branch runs.
            val newFavorite = FavoriteEntity(
                type = FavoriteType.ADDRESS,
                addressFavorite = pickedAddress?.let { it1 ->
                    AddressFavorite(
                        description,
                        locationName,
                        longitude,
                        latitude,
                        it1
                    )
                },
            )
            // The toast shows in both the add and edit paths whenever the manager reports the
            // entity as an update.
            if (FavoritesManager.isFavAddressUpdate(newFavorite)) {
                Toast.makeText(
                    requireContext(), getString(R.string.update_favorite_message),
                    Toast.LENGTH_LONG
                ).show()
            }
            // No favorite to edit means a new entry. Otherwise the old entity is replaced by one
            // built from the current fields.
            if (favoriteToEdit == null) {
                FavoritesManager.addFavorite(newFavorite)
                Log.d(TAG, "Favorite with description $description")

            } else {
                val editedFavorite = FavoriteEntity(
                    type = FavoriteType.ADDRESS,
                    addressFavorite = AddressFavorite(
                        description,
                        locationName,
                        longitude,
                        latitude,
                        pickedAddress!!
                    ),
                )
                FavoritesManager.updateFavorite(favoriteToEdit!!, editedFavorite)
                Log.d(TAG, "Favorite edited $favoriteToEdit")
            }
            // The manager's flag picks the destination. Otherwise two navigateUp calls leave both
            // this screen and the one before it.
            if(FavoritesManager.isNavigationToFragmentFavAfterAddedNewFav()){
                val action = ViewAddressFragmentDirections.actionViewAddressFragmentToFavFragment()
                safeNavigate(action)
            }else{
                findNavController().navigateUp()
                findNavController().navigateUp()
            }

        }
        // Back also steps up twice, matching the save path's fallback.
        binding.ibBack.setOnClickListener {
            findNavController().navigateUp()
            findNavController().navigateUp()


        }

    }

    /**
     * Only the three button handlers call this, each right after assigning one of the three
     * labels, so exactly one branch runs. The match is by string equality against getString.
     */
    private fun setButton() {
        when (description) {
            getString(R.string.HOME_ADDRESS_LABEL) -> {
                binding.btnWork.setImageResource(R.drawable.ic_work_disabled)
                binding.btnOther.setImageResource(R.drawable.ic_other_disabled)
                binding.btnHome.setImageResource(R.drawable.ic_home_enabled)
                // Home and Work need no typed text, so the field is hidden and save is always
                // offered.
                binding.tilDescription.visibility = View.GONE
                binding.btnSave.visibility = View.VISIBLE
                hideKeyboard(binding.etDescription)

            }

            getString(R.string.WORK_ADDRESS_LABEL) -> {
                binding.btnWork.setImageResource(R.drawable.ic_work_enabled)
                binding.btnOther.setImageResource(R.drawable.ic_other_disabled)
                binding.btnHome.setImageResource(R.drawable.ic_home_disabled)
                binding.tilDescription.visibility = View.GONE
                binding.btnSave.visibility = View.VISIBLE
                hideKeyboard(binding.etDescription)
            }

            getString(R.string.OTHER_ADDRESS_LABEL) -> {
                binding.btnWork.setImageResource(R.drawable.ic_work_disabled)
                binding.btnOther.setImageResource(R.drawable.ic_other_enabled)
                binding.btnHome.setImageResource(R.drawable.ic_home_disabled)
                binding.tilDescription.visibility = View.VISIBLE
                // Mirrors the text watcher. For example, with an empty field, choosing the other
                // label keeps save hidden until something non-blank is typed.
                binding.btnSave.visibility = if (binding.etDescription.text.isNullOrBlank())
                    View.GONE
                else View.VISIBLE
                // Focus and the soft keyboard go to the description field so the custom label can
                // be typed at once.
                binding.etDescription.requestFocus()

                showSoftKeyboard(this, binding.etDescription)
            }
        }
    }

    private fun setUpObservers() {
        // The shared result outlives this screen, so the one already there when the view is created
        // was picked for an earlier address and is skipped. A later pick replaces the displayed
        // text and what save reads; a null result clears the text. The result carries no Location,
        // so the saved one is built from its name and coordinates.
        val earlierPick = viewModelShared.address.value
        viewModelShared.address.observe(viewLifecycleOwner) { result ->
            if (result === earlierPick) return@observe
            binding.tvSearchAddress.text = result?.locationName
            result?.let {
                locationName = it.locationName
                latitude = it.latitude
                longitude = it.longitude
                pickedAddress = Location(locationName = it.locationName, geoPosition = GeoPosition(it.latitude, it.longitude))
            }
        }

    }

    companion object {
        /**
         * Tag for the debug logs written on add and edit.
         */
        const val TAG = "ViewAddress"
    }
}
