/*
 * Shows one stored ticket. When the view is created, it copies the tracker's fields and the
 * logged-in user's name and birthday into the bound views, draws the ticket string as a QR bitmap,
 * and starts a stopwatch that writes elapsed time into the time label. The binding is inflated
 * lazily on first access, and onCreateView returns that same root, so every later use of the
 * binding reaches one view tree. The stopwatch is built in onViewCreated and released in
 * onDestroyView, so these two callbacks must stay paired.
 */
package com.android.losanna.ui.zalririx.ticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.android.losanna.R
import com.android.losanna.databinding.ZalririxTicketFragmentBinding
import com.android.losanna.zalririxTimer.Stopwatch
import com.android.losanna.zalririxTimer.buildStopwatch
import com.android.losanna.ui.zalririx.ZalririxUserManager
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.getQRCodeBitmap
import com.android.losanna.utils.goBack
import com.zalririx.sdk.api.domains.user.ClassLevel
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit

@Suppress("DEPRECATION")
class ZalririxTicketFragment : Fragment() {

    private lateinit var viewModel: ZalririxTicketViewModel
    /**
     * Inflated from the fragment's own layoutInflater with no parent the first time it is read,
     * then kept for the fragment's lifetime.
     */
    private val binding by lazy { ZalririxTicketFragmentBinding.inflate(layoutInflater) }
    /**
     * Assigned only in onViewCreated and read in onDestroyView, so it is always set by the time it
     * is released.
     */
    private lateinit var stopwatch: Stopwatch
    /**
     * Read once when the fragment is constructed, so a later change to
     * the stored tracker does not reach this screen.
     */
    var tracker: ZalririxTicket? = ZalririxUserManager.getTrackerZalririx()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ZalririxTicketViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnZalririxTicketClose.setOnClickListener {
            goBack(this)
        }

        val start = getString(R.string.ZALRIRIX_START_FROM)
        val stop = getString(R.string.ZALRIRIX_END_FROM)
        // With a null tracker each of these four safe calls passes null, which a TextView shows as
        // empty text.
        binding.tvZalririxTicketStop.text = tracker?.name
        binding.tvZalririxTicketValidate.text = tracker?.zone
        binding.tvZalririxFqCode.text = tracker?.fqCode
        binding.tvZalririxTicketId.text = tracker?.ticketId
        val contextInfo = getString(R.string.ZALRIRIX_USER_DES)
        // Formats the birthday day first with a four-digit year. It is null when no user is
        // stored.
        val birthday = UserManagerTL.getUserTL()?.birthDateAsDate
            ?.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))

        // Builds the name, a space and the last name, then the description string directly after
        // the last name, then a space and the birthday.
        val username =
            "${UserManagerTL.getUserTL()?.name} ${UserManagerTL.getUserTL()?.lastName}" + contextInfo + " " + birthday
        binding.tvZalririxTicketName.text = username

        // fromTime and toTime are Long values that are passed to formatTicketTime only when they
        // are present.
        val departure =
            tracker?.fromTime?.let { formatTicketTime(it) }
        binding.tvZalririxTicketDeparture.text = "$start $departure"
        val arrival =
            tracker?.toTime?.let { formatTicketTime(it) }
        binding.tvZalririxTicketArrival.text = "$stop $arrival"

        // Any value other than ClassLevel.FIRST takes the second-class branch, and that includes a
        // null tracker.
        if (tracker?.classLevelFirst == ClassLevel.FIRST) {
            var classInfo = getText(R.string.ZALRIRIX_TICKET_CLASS_FIRST).toString()
            // Add tariff
            tracker?.fareType?.let {
                // When a fare type X is present the label becomes "<class text>, X". Without one,
                // only the class text is shown.
                classInfo += ", $it"
            }
            binding.tvZalririxTicketClass.text = classInfo
        } else {
            // SECOND
            var classInfo = getText(R.string.ZALRIRIX_TICKET_CLASS_SECOND).toString()
            tracker?.fareType?.let {
                classInfo += ", $it"
            }
            binding.tvZalririxTicketClass.text = classInfo
        }

        // The QR bitmap is built only when the tracker has a ticket string. Otherwise null is
        // passed, which leaves the image empty.
        val image = tracker?.ticket?.let { getQRCodeBitmap(it) }
        binding.imageViewTicketZalririx.setImageBitmap(image)

        // The label shows MM:SS until one hour has elapsed, then switches to HH:MM:SS. Each tick
        // writes the formatted value straight into the time label.
        stopwatch = buildStopwatch {
            startFormat("MM:SS")
            changeFormatWhen(1, TimeUnit.HOURS, "HH:MM:SS")
            onTick { _, formattedTime ->
                binding.tvZalririxTicketTime.text = formattedTime
            }
        }
        // The start time is passed to setTime in milliseconds only when it is present. Without it,
        // start() runs with no prior setTime call.
        tracker?.startTime?.let { time ->
            stopwatch.setTime(
                time,
                TimeUnit.MILLISECONDS
            )
        }
        stopwatch.start()
    }

    /**
     * SimpleDateFormat reads the Long as milliseconds since the epoch and renders it in the
     * default time zone. The output is a two-digit day, month and year, followed by 24-hour hours
     * and minutes.
     */
    private fun formatTicketTime(time: Long): String =
        SimpleDateFormat("dd/MM/yy HH:mm", Locale.getDefault()).format(time)

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the stopwatch together with its view. A fragment shown again from the back
        // stack builds a fresh stopwatch in its next onViewCreated.
        stopwatch.release()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Takes no arguments because the fragment reads its data from ZalririxUserManager and
         * UserManagerTL.
         */
        fun newInstance() =
            ZalririxTicketFragment()
    }

}
