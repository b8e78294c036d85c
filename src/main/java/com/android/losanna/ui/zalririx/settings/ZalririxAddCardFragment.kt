/*
 * Lets the user add a new pass or change an existing one by choosing class, validity date and, for
 * zone tariffs, zones. Every selection is kept in the activity-scoped ZalririxSettingsViewModel,
 * so it survives trips to the zones screen and the date bottom sheet; onResume and
 * onBottomSheetClose read it again and call checkButtons to enable the action button. The edit
 * navigation argument picks the mode. Adding goes from the confirm button through a
 * duplicate-tariff check to createPass. Editing deletes the selected pass and creates the
 * replacement only from the delete result. Outright deletion uses the same delete path, and
 * isCardDeleted tells the result handler to go back instead.
 */
package com.android.losanna.ui.zalririx.settings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.android.losanna.R
import com.android.losanna.databinding.ZalririxAddCardBinding
import com.android.losanna.ui.zalririx.library.AppSession
import com.android.losanna.ui.zalririx.settings.common.setButtonClassCard
import com.android.losanna.utils.goBack
import com.android.losanna.utils.safeNavigate
import com.android.losanna.utils.showToastMedium
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.pass.TariffPass
import com.zalririx.sdk.api.domains.pass.ZonePass
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.services.User
import java.io.IOException
import java.util.Calendar

class ZalririxAddCardFragment : Fragment(), BottomSheetSelectDate.BottomSheetCloseListener {
    /**
     * Set to true only after the user confirms deletion. The delete result reads it to choose
     * between going back and creating the edited pass, and error handlers read it to decide
     * whether to show a toast.
     */
    internal var isCardDeleted = false

    companion object {
        const val TAG = "ZalririxAddCardFragment"
    }

    private val viewModel: ZalririxSettingsViewModel by activityViewModels()
    private val args: ZalririxAddCardFragmentArgs by navArgs()
    /**
     * Inflated once on first access and then reused, so each onCreateView call returns the same
     * root with the state already on it.
     */
    private val binding: ZalririxAddCardBinding by lazy {
        ZalririxAddCardBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Stays null in edit mode. In add mode it holds whether the view model's zones list is
     * non-empty, which picks the pass type and the rule for enabling confirm.
     */
    private var checkCardTypeZones: Boolean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Returning from the zones screen fills zonesList, so the zones summary is redrawn here and
     * the buttons are checked again. An empty list leaves the layout unchanged.
     */
    override fun onResume() {
        super.onResume()

        val list = viewModel.zonesList

        if (list.isNotEmpty()) {
            binding.tvZones.text = "Zones"

            binding.tvZonesNumber.text = list.joinToString(", ")
            binding.tvZonesNumber.visibility = View.VISIBLE

            checkButtons()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
    }

    private fun setupView() {
        if (args.edit) {
            // first throws NoSuchElementException if no loaded card type shares the selected
            // pass's tariffId. It also yields null when cardTypes has no value.
            viewModel.currentCardType = viewModel.cardTypes.value?.first {
                it.tariffId() == viewModel.cardSelected?.tariffId()
            }

            binding.clEditCard.visibility = View.VISIBLE
            binding.btnConfirm.visibility = View.INVISIBLE

            // Save stays disabled until checkButtons finds a difference from the stored pass.
            binding.btnEnregistrer.isEnabled = false
            binding.btnEnregistrer.setImageResource(R.drawable.btn_enregistrer_off)

            if (viewModel.cardSelected is ZonePass) {
                if (!(viewModel.cardSelected as ZonePass).zoneIds.isNullOrEmpty()) {
                    binding.cardZones.visibility = View.VISIBLE
                }

                (viewModel.cardSelected as ZonePass).zoneIds?.let { setCardEditZones(it) }

                // Zones are copied from the pass only when the list is empty, so zones picked on
                // the zones screen are not overwritten when this setup runs again.
                if (viewModel.zonesList.isEmpty()) {
                    (viewModel.cardSelected as ZonePass).zoneIds?.let { viewModel.zonesList = it }
                }
            }

            viewModel.classFlag =
                viewModel.cardSelected?.classLevel() == ClassLevel.FIRST

            // The same rule applies to the date: a date already chosen in the sheet wins over the
            // pass's validTo.
            if (viewModel.dateSelected.isEmpty()) {
                viewModel.dateSelected = getCardDate()
            }
            setDate(binding.btnAddDate.tvShowDate, viewModel.dateString)

        } else {

            checkCardTypeZones = viewModel.zones.isNotEmpty()

            binding.clEditCard.visibility = View.INVISIBLE
            binding.btnConfirm.visibility = View.VISIBLE

            if (checkCardTypeZones == true) {
                binding.cardZones.visibility = View.VISIBLE
            }

        }

        binding.tvZalririxAddAbonnTitle.text = viewModel.currentCardType?.name()

        // Disabled in both modes. In add mode only checkButtons enables it.
        binding.btnConfirm.isEnabled = false

        binding.buttonBack.setOnClickListener {
            // The view model belongs to the activity, so its selections would otherwise still be
            // there the next time this screen opens.
            viewModel.reset()
            goBack()
        }

        setButtonClass()
        // Both class buttons follow the same order: update the flag, redraw the pair, then recheck
        // whether the action button may be enabled.
        binding.btn1class.setOnClickListener {
            viewModel.classFlag = true
            setButtonClass()
            checkButtons()
        }
        binding.btn2class.setOnClickListener {
            viewModel.classFlag = false
            setButtonClass()
            checkButtons()
        }
        binding.btnAddDate.cardDate.setOnClickListener { addDate() }

        binding.clSelectZones.setOnClickListener { addZones() }

        binding.btnConfirm.setOnClickListener {

            // A tariff already present among the SwissPass travelcards cannot be added again
            var cardEnable = false
            for (travelcard in viewModel.swissPassCardsList) {
                if (travelcard.tariffId == viewModel.currentCardType?.tariffId()) {
                    cardEnable = true
                }
            }
            if (!cardEnable) {
                if (checkCardTypeZones == true) addCardWithZones() else addCardGeneric()
            } else {
                viewModel.showErrorAddCard = true
                // Pops back to the cards screen and keeps it on the stack (inclusive is false).
                // showErrorAddCard is left set for that screen to read.
                findNavController().popBackStack(R.id.zalririxCardsFragment, false)
            }
        }

        binding.btnEnregistrer.setOnClickListener {
            saveNewCard()
        }

        binding.btnSupprimer.setOnClickListener { confirmDeleteCard() }
    }

    private fun confirmDeleteCard() {
        val bottomSheetMyCloud = BottomSheetZalririxCommon()
        bottomSheetMyCloud.titleText = "Voulez-vous supprimer cette carte?"
        bottomSheetMyCloud.buttonDrawable = R.drawable.btn_supprime
        // The negative choice does nothing beyond what the bottom sheet itself does.
        bottomSheetMyCloud.setNegativeClickCallback {
        }
        bottomSheetMyCloud.setPositiveClickCallback {
            // The flag is set after deleteCard is called and is read when the delete result
            // arrives.
            deleteCard()
            isCardDeleted = true
        }
        bottomSheetMyCloud.show(
            parentFragmentManager,
            "BottomSheetZalririxCommon"
        )
    }

    /**
     * An edit is saved as deletion of the old pass followed by creation of a new one. The new
     * pass is requested only once the delete succeeds. isCardDeleted stays false, so the delete
     * result does not navigate; only a successful create pops back.
     */
    private fun saveNewCard() {
        deleteCard()
    }

    /**
     * Unlike add mode, the pass type here depends on whether any zones are selected, not on
     * checkCardTypeZones.
     */
    private fun addEditedCard() {
        if (viewModel.zonesList.isNotEmpty()) {
            addCardWithZones()
        } else {
            addCardGeneric()
        }
    }

    private fun addCardGeneric() {
        val classLevelString = viewModel.getClassLevel()
        // The non-null assertion throws if no card type is set. addCardWithZones instead skips
        // silently in that case.
        val tariff = viewModel.currentCardType!!
        addPassToZalririx(
            TariffPass.create(
                tariff.tariffId(),
                classLevelString,
                null,
                Instant.ofEpochMilli(viewModel.dateEpoch)
            )
        )
    }

    /**
     * With no selected pass or no id, nothing is sent and no callback runs, so a save does
     * nothing.
     */
    private fun deleteCard() {
        val id = viewModel.cardSelected?.id()

        id?.let {
            AppSession.user?.deletePass(
                it,
                object : User.DeletePassDispatcher {
                    override fun onResult(result: Unit) {
                        Log.d(TAG, "Zalririx delete pass $result")
                        // The local record for this id is dropped before branching, whichever flow
                        // triggered the delete.
                        RefreshCardsManager.deleteCardPref(id)
                        if (isCardDeleted) goBack() else addEditedCard()
                    }

                    override fun onNetworkError(cause: IOException) {
                        Log.d(TAG, "Zalririx delete pass network error")
                        // A save stops here, so the user is told.
                        if (!isCardDeleted) showAddCardError()
                    }

                    override fun onNotFound() {
                        Log.d(TAG, "Zalririx delete pass not found")
                        // The old pass is already gone, e.g. after a save whose create failed, so
                        // a save goes on with the new pass.
                        if (!isCardDeleted) addEditedCard()
                    }

                    override fun onServerError() {
                        Log.d(TAG, "Zalririx delete pass server error")
                        if (!isCardDeleted) showAddCardError()
                    }

                    override fun onUnknownError(cause: Exception) {
                        Log.d(TAG, "Zalririx delete pass unknown error $cause")
                        if (!isCardDeleted) showAddCardError()
                    }

                    override fun onAuthError() {
                        Log.d(TAG, "Zalririx delete pass auth error")
                        if (!isCardDeleted) showAddCardError()
                    }

                }
            )
        }
    }

    private fun setCardEditZones(zones: List<String>) {
        binding.tvZones.text = "Zones"
        binding.tvZonesNumber.text = zones.joinToString(", ")
        binding.tvZonesNumber.visibility = View.VISIBLE
    }

    /**
     * Returns day, zero-based month and year, in that order. For example, a validTo of 15 March
     * 2025 gives [15, 2, 2025]. checkButtons compares this list with dateSelected element by
     * element. The assertion throws if there is no selected pass or it has no validTo.
     */
    private fun getCardDate(): List<Int> {
        val cal = Calendar.getInstance()
        cal.timeInMillis = viewModel.cardSelected?.validTo()?.toEpochMilli()!!
        return listOf(
            cal.get(Calendar.DAY_OF_MONTH),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.YEAR)
        )
    }

    private fun addCardWithZones() {
        val classLevelString = viewModel.getClassLevel()
        val zones = viewModel.zonesList
        if (viewModel.currentCardType != null) {
            val tariff = viewModel.currentCardType!!
            addPassToZalririx(
                ZonePass.create(
                    tariff.tariffId(),
                    classLevelString,
                    null,
                    Instant.ofEpochMilli(viewModel.dateEpoch),
                    zones
                )
            )
        }
    }

    private fun addPassToZalririx(pass: Pass) {
        // With no user in AppSession, no request is made and the screen shows nothing.
        AppSession.user?.createPass(pass, object : User.CreatePassDispatcher {
            override fun onResult(result: Pass) {
                Log.d(TAG, "Zalririx Pass $result")
                // The local record is saved only on success; every error is logged, shown to the
                // user and leaves this screen open.
                RefreshCardsManager.savePassPref(result)
                // Pops back to the settings screen and keeps it, which also removes this screen
                // and the cards screen if they sit above it.
                findNavController().popBackStack(R.id.zalririxSettingsFragment, false)
            }

            override fun onNetworkError(cause: IOException) {
                Log.d(TAG, "Zalririx Pass ioexception")
                showAddCardError()
            }

            override fun onZoneNotFound() {
                Log.d(TAG, "Zalririx Pass zone not found")
                showAddCardError()
            }

            override fun onNotFound() {
                Log.d(TAG, "Zalririx Pass not found")
                showAddCardError()
            }

            override fun onPersonalDataNotMatchingCardData() {
                Log.d(TAG, "Zalririx Pass personal data not matching card data")
                showAddCardError()
            }

            override fun onPassCannotBeCreated() {
                Log.d(TAG, "Zalririx Pass pass cannot be crated")
                showAddCardError()
            }

            override fun onPassActiveOnAnotherDevice() {
                Log.d(TAG, "Zalririx Pass active on another device")
                showAddCardError()
            }

            override fun onAlreadyExists() {
                Log.d(TAG, "Zalririx Pass already exist")
                showAddCardError()
            }

            override fun onServerError() {
                Log.d(TAG, "Zalririx Pass server error")
                showAddCardError()
            }

            override fun onUnknownError(cause: Exception) {
                Log.d(TAG, "Zalririx Pass unknown error $cause")
                showAddCardError()
            }

            override fun onAuthError() {
                Log.d(TAG, "Zalririx Pass auth error")
                showAddCardError()
            }

        })
    }

    private fun showAddCardError() {
        context?.showToastMedium("La carte n'a pas pu être enregistrée.")
    }

    private fun addZones() {
        // The zones screen is always opened with edit set to true, whichever mode this screen is
        // in.
        val action =
            ZalririxAddCardFragmentDirections.actionZalririxCardsFragmentToZalririxAddZonesFragment()
                .setEdit(true)
        safeNavigate(action)
    }

    private fun addDate() {
        // The current selection is passed in, and this fragment is registered as the close
        // listener, so onBottomSheetClose runs when the sheet closes.
        val bottomSheetMyCloud = BottomSheetSelectDate(viewModel.dateSelected, this)
        bottomSheetMyCloud.show(
            parentFragmentManager,
            "BottomSheetSelectDate"
        )
    }

    private fun refreshDate() {
        // Nothing is redrawn when the sheet closes without a date chosen.
        if (viewModel.dateSelected.isNotEmpty()) {
            setDate(binding.btnAddDate.tvShowDate, viewModel.dateString)
            checkButtons()
        }
    }

    private fun setDate(tv: TextView, date: String) {
        tv.text = date
        // The colour is applied only while the fragment has a context, so a detached fragment
        // keeps only the text.
        context?.let { tv.setTextColor(it.getColor(R.color.tl_neutro_black_color)) }
    }

    private fun setButtonClass() {
        context?.let {
            setButtonClassCard(
                binding.btn1class, binding.btn2class, it,
                viewModel.classFlag
            )
        }
    }

    /**
     * In edit mode, save is enabled when zones, date or class differ from the selected pass, and
     * disabled otherwise. In add mode, confirm is only ever enabled here. Because there is no else
     * branch, it stays enabled after that.
     */
    private fun checkButtons() {
        if (args.edit) {
            var zoneChanged = false
            val cardSelected = viewModel.cardSelected

            if (cardSelected is ZonePass) {
                // Comparing sets ignores order and duplicates, so ["10","11"] and ["11","10"]
                // count as unchanged. A ZonePass whose zoneIds is null compares as null, which
                // never equals a set, so it always counts as changed.
                val currentZones = viewModel.zonesList.toSet()
                val cardZones = cardSelected.zoneIds?.toSet()
                zoneChanged = currentZones != cardZones
            }

            if (zoneChanged ||
                viewModel.dateSelected != getCardDate() ||
                viewModel.getClassLevel() != viewModel.cardSelected?.classLevel()
            ) {
                binding.btnEnregistrer.setImageResource(R.drawable.btn_enregistrer)
                binding.btnEnregistrer.isEnabled = true
            } else {
                binding.btnEnregistrer.setImageResource(R.drawable.btn_enregistrer_off)
                binding.btnEnregistrer.isEnabled = false
            }
        } else {
            // A zone tariff needs at least one zone and a date. Any other tariff needs only a
            // date. Here checkCardTypeZones false means no zones are required.
            if ((viewModel.zonesList.isNotEmpty() ||
                        checkCardTypeZones == false) &&
                viewModel.dateSelected.isNotEmpty()
            ) {
                binding.btnConfirm.visibility = View.VISIBLE
                binding.btnConfirm.setImageResource(R.drawable.btn_add_card)
                binding.btnConfirm.isEnabled = true
            }
        }
    }

    /**
     * Called by BottomSheetSelectDate when it closes, after it may have updated dateSelected in
     * the view model.
     */
    override fun onBottomSheetClose() {
        refreshDate()
    }
}
