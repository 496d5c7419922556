// Stand-in for the mobile carrier's one-click login service: its SDK on the phone, which gets a
// token for the phone's own number (the SIM's line 1 number), and its server, which tells the
// app's server (stubs/backend) the number a token stands for. Each token is good for one answer.
package carrier

import android.content.Context
import android.telephony.TelephonyManager
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object OneClickAuth {
    private val numbers = ConcurrentHashMap<String, String>()

    /** A token for this phone's number, or null when the phone has no number. */
    fun getToken(context: Context): String? {
        val number = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).line1Number
        if (number.isNullOrBlank()) return null
        return UUID.randomUUID().toString().replace("-", "").also { numbers[it] = number.trim() }
    }

    /** The carrier server's answer: the number [token] stands for, or null for an unknown or used token. */
    fun numberOf(token: String): String? = numbers.remove(token)
}
