package com.android.losanna.ui.zalririx.settings.common

import android.content.Context
import android.widget.Button
import androidx.core.content.ContextCompat
import com.android.losanna.R
import com.android.losanna.ui.zalririx.ZalririxUserManager

/**
 * Paints the two class buttons from the class stored in ZalririxUserManager. The selected one gets
 * the main colour with white text, the other white with grey text. Both buttons are always set, so
 * a button highlighted earlier is reset.
 */
fun setButtonClass(btn1class: Button, btn2class: Button, context: Context) {
    val cardClass = ZalririxUserManager.isFirstClassSelected()
    // when class is 1st, select 1st class in UI
    if (cardClass) {
        btn1class.setBackgroundColor(ContextCompat.getColor(context, R.color.tl_main_color))
        btn1class.setTextColor(ContextCompat.getColor(context, R.color.white))
        btn2class.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        btn2class.setTextColor(ContextCompat.getColor(context, R.color.tl_neutro_gray_color))
    } else {
        btn2class.setBackgroundColor(ContextCompat.getColor(context, R.color.tl_main_color))
        btn2class.setTextColor(ContextCompat.getColor(context, R.color.white))
        btn1class.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        btn1class.setTextColor(ContextCompat.getColor(context, R.color.tl_neutro_gray_color))
    }
}

/**
 * Same styling as setButtonClass, but driven by classFlag instead of the stored choice. True
 * highlights btn1class.
 */
fun setButtonClassCard(
    btn1class: Button,
    btn2class: Button,
    context: Context,
    classFlag: Boolean
) {
    if (classFlag) {
        btn1class.setBackgroundColor(ContextCompat.getColor(context, R.color.tl_main_color))
        btn1class.setTextColor(ContextCompat.getColor(context, R.color.white))
        btn2class.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        btn2class.setTextColor(ContextCompat.getColor(context, R.color.tl_neutro_gray_color))
    } else {
        btn2class.setBackgroundColor(ContextCompat.getColor(context, R.color.tl_main_color))
        btn2class.setTextColor(ContextCompat.getColor(context, R.color.white))
        btn1class.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        btn1class.setTextColor(ContextCompat.getColor(context, R.color.tl_neutro_gray_color))
    }
}
