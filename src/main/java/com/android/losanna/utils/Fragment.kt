package com.android.losanna.utils

import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.android.losanna.R
import com.android.losanna.extensions.showSnackbar
import com.android.losanna.ui.dialog.FeedbackBottomSheet

/**
 * Pops the current destination off the back stack. Returns false when there was nothing to pop,
 * so the caller can choose another way out.
 */
fun Fragment.goBack(): Boolean {
    return findNavController().popBackStack()
}

@JvmName("goBackFrom")
fun goBack(fragment: Fragment): Boolean = fragment.goBack()

/**
 * Pops every destination above the home screen, which is the start of the main graph.
 */
fun Fragment.backToHome() {
    findNavController().popBackStack(R.id.homeFragment, false)
}

@JvmName("backToHomeFrom")
fun backToHome(fragment: Fragment) = fragment.backToHome()

@JvmName("safeNavigateFrom")
fun safeNavigate(fragment: Fragment, directions: NavDirections) = fragment.safeNavigate(directions)

/**
 * Shows the activity's error snackbar; nothing is shown once the fragment is detached.
 */
fun Fragment.showSnackbar(text: String) {
    activity?.showSnackbar(text)
}

@JvmName("showSnackbarFrom")
fun showSnackbar(fragment: Fragment, text: String) = fragment.showSnackbar(text)

/**
 * Opens the feedback sheet. Null texts keep the sheet's success or failure defaults, and the action
 * runs when its button is pressed, before the sheet closes.
 */
fun Fragment.showFeedBackBottomSheet(
    isSuccessFeedBack: Boolean,
    isCancelable: Boolean = false,
    feedBackTitle: String? = null,
    feedBackMessage: String? = null,
    buttonText: String? = null,
    negativeButtonAction: (() -> Unit)? = null
) {
    FeedbackBottomSheet(
        requireContext(),
        isSuccessFeedBack,
        isCancelable,
        feedBackTitle,
        feedBackMessage,
        buttonText,
        negativeButtonAction ?: {}
    ).show()
}

/**
 * Paints the selected button of a two-button switch in the main colour with white text, and the
 * other one white with grey text.
 */
fun Fragment.setButtonStyleDirection(leftSelectedBtn: Button, rightSelectBtn: Button) {
    setButtonSelected(leftSelectedBtn, true)
    setButtonSelected(rightSelectBtn, false)
}

@JvmName("setButtonStyleDirectionFrom")
fun setButtonStyleDirection(fragment: Fragment, leftSelectedBtn: Button, rightSelectBtn: Button) =
    fragment.setButtonStyleDirection(leftSelectedBtn, rightSelectBtn)

/**
 * Same styling as setButtonStyleDirection for a three-button switch: the first button is the
 * selected one.
 */
fun setTripleButtonStyleDirection(
    fragment: Fragment,
    selectedBtn: Button,
    secondBtn: Button,
    thirdBtn: Button
) {
    setButtonSelected(selectedBtn, true)
    setButtonSelected(secondBtn, false)
    setButtonSelected(thirdBtn, false)
}

private fun setButtonSelected(button: Button, selected: Boolean) {
    val context = button.context
    button.isSelected = selected
    button.setBackgroundColor(
        ContextCompat.getColor(context, if (selected) R.color.tl_main_color else R.color.white)
    )
    button.setTextColor(
        ContextCompat.getColor(context, if (selected) R.color.white else R.color.tl_neutro_gray_color)
    )
}
