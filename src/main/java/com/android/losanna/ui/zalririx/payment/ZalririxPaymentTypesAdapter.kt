/*
 * A RecyclerView adapter that lists payment methods and reports which row was tapped back to the
 * fragment that hosts it. Each bind starts a background download of that method's SVG logo and
 * attaches a click handler. The image view's tag remembers which URL the row was last bound to.
 * When a download finishes, the result is posted to the UI thread and applied only if the tag
 * still matches, so a recycled row never shows another row's logo.
 */
package com.android.losanna.ui.zalririx.payment

import android.content.Context
import android.graphics.Picture
import android.graphics.drawable.PictureDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.losanna.databinding.LayoutZalririxPaymentMethodBinding
import com.android.losanna.networking.ApiManager
import com.caverock.androidsvg.SVG
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The context must be an AppCompatActivity, because image results are posted through it with
 * runOnUiThread.
 */
class ZalririxPaymentTypesAdapter(
    private val list: List<PaymentMethod>,
    val context: Context,
    private val listener: ZalririxPaymentTypesFragment
) :
    RecyclerView.Adapter<ZalririxPaymentTypesAdapter.PaymentMethodViewHolder>() {


    /**
     * Callback shape for row taps; pos is the tapped row's adapter position.
     */
    interface OnClickListener {
        fun onClickListener(pos: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodViewHolder {
        val binding =
            LayoutZalririxPaymentMethodBinding.inflate(
                LayoutInflater.from(parent.context)
            )

        return PaymentMethodViewHolder(binding)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: PaymentMethodViewHolder, position: Int) {
        val paymentMethod = list[position]
        holder.bind(paymentMethod)
    }

    inner class PaymentMethodViewHolder(val binding: LayoutZalririxPaymentMethodBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(payment: PaymentMethod) {
            getImage(payment.LogoUrl)

            binding.run {
                clPaymentCard.setOnClickListener {
                    // The position is read when the click happens rather than at bind time, so it
                    // reflects the row's current place in the adapter.
                    listener.onClickListener(absoluteAdapterPosition)
                }

            }
        }

        // Downloads the SVG logo and renders it into the payment type icon
        private fun getImage(url: String) {
            // Records the newest URL requested for this view, for the check when the download
            // finishes.
            binding.ivPaymentType.tag = url
            GlobalScope.launch {
                try {

                    val response =
                        ApiManager.imageApi.getImageFromUrl(url)
                    // The response body is read as UTF-8 text for SVG parsing. Any exception from
                    // the request, the decoding or the parsing falls to the catch below and leaves
                    // the icon unchanged.
                    val imageString = response.body()?.byteString()?.string(charset("UTF-8"))
                    val svg: SVG = SVG.getFromString(imageString)
                    val picture: Picture = svg.renderToPicture()
                    val pictureDrawable = PictureDrawable(picture)
                    (context as AppCompatActivity).runOnUiThread {
                        // If the row was rebound while downloading, the tag no longer matches. For
                        // example, a row bound to URL A is recycled and rebound to URL B, then A
                        // finishes first; the tag holds B, so A's drawable is dropped.
                        if (binding.ivPaymentType.tag == url) {
                            binding.ivPaymentType.setImageDrawable(pictureDrawable)
                        }
                    }

                } catch (e: Exception) {
                    // Failures are only logged; nothing is retried and no placeholder is set.
                    Log.v(TAG, "Exception request card type image logo $e")
                }
            }
        }
    }

    companion object {
        const val TAG = "ZalririxPaymentTypesAdapter"
    }
}
