/*
 * Shows one line notification passed in the intent extra "notification". It fills in the title,
 * the content, the time and a priority-coloured icon. It then passes a callback to
 * NetworkManager.getLines for the impacted line, which styles the line badge from the first line
 * returned. Tapping the arrow puts a webview fragment over the fragment container. The fragment is
 * added to the back stack, so Back returns to this screen.
 */
package com.android.losanna

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.android.losanna.databinding.ActivityNotificationLineBinding
import com.android.losanna.model.NotificationLine
import com.android.losanna.model.lines.Line
import com.android.losanna.networking.NetworkManager
import com.android.losanna.ui.settings_menu.FullPageWebViewFragment
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.getNewsletterWebviewURL
import com.android.losanna.utils.getTransportationIcon
import com.android.losanna.utils.isFunicular
import com.android.losanna.utils.safeParseColor
import com.android.losanna.utils.setMessagePriorityColor
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class NotificationLineActivity : AppCompatActivity() {
    companion object {
        const val TAG = "NotificationLineActivity"
    }

    private val binding by lazy {
        ActivityNotificationLineBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setUpView()
    }

    private fun setUpView() {
        // A missing extra gives null, and every later use goes through safe calls, so the screen
        // still opens, just with empty texts.
        val notification = intent.getParcelableExtra("notification") as NotificationLine?
        Log.d(TAG, "Received notification data = $notification")

        // Only the first line of a non-empty response is used; a null or empty response leaves the
        // badge as the layout defines it.
        notification?.getImpactedLine()?.let { impactedLine ->
            NetworkManager.getLines(impactedLine, { resp ->
                resp?.lines?.let {
                    if (it.isNotEmpty())
                        setLineInfo(it[0])
                }
            })
        }

        binding.btnBackMessage.setOnClickListener {
            finish()
        }

        binding.tvNotificationTitle.text = notification?.title
        binding.tvNotificationContent.text = notification?.content

        // This is the time the screen is opened, not a time carried by the notification, shown as
        // 24-hour hours and minutes, e.g. 14:05.
        val time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm"))
        binding.tvMessageTime.text = time

        // setMessagePriorityColor turns the priority, which may be null, into a colour resource id
        // that getColor then resolves.
        binding.ivNotificationPriority.setColorFilter(
            ContextCompat.getColor(
                applicationContext,
                setMessagePriorityColor(notification?.priority)
            )
        )

        binding.ivMsgArrow.setOnClickListener {
            // The cookie is null when no user or login info is stored, and it is handed to the URL
            // builder as is.
            val ssoCookie = UserManagerTL.getUserTL()?.loginInfo?.sso_cookie?.value
            val arguments = bundleOf(
                "url" to getNewsletterWebviewURL(ssoCookie),
                "allowJS" to true,
            )
            supportFragmentManager.beginTransaction().apply {
                replace(binding.fragmentContainer.id, FullPageWebViewFragment().also { it.arguments = arguments })
                // Without this entry, Back would finish the activity instead of only removing the
                // webview.
                addToBackStack(null)
                commit()
            }
        }
    }

    private fun setLineInfo(line: Line) {
        binding.ivTransportation.setImageResource(getTransportationIcon(line.mode ?: ""))
        binding.tvBusNumber.apply {
            text = line.lineName
            // If textColor fails to parse, the line name falls back to white text.
            safeParseColor(line.textColor)?.let {
                setTextColor(it)
            } ?: setTextColor(Color.WHITE)

            // The background colour and the funicular hiding apply only when lineColor parses;
            // otherwise the badge keeps its layout background and stays visible.
            safeParseColor(line.lineColor)?.let { color ->
                setBackgroundColor(color)
                if(isFunicular(line.mode?:"")) {
                    visibility = View.INVISIBLE
                }
            }
        }
    }
}
