/*
 * Looks up string resources through the context held by ActivityStack and returns an empty string
 * when no context is held. The formatted variants pass the resource text to String.format with one
 * or two arguments.
 */
package app.common

import androidx.annotation.StringRes
import activity.ActivityStack

object StringResources {

    fun getString(@StringRes id: Int): String {
        val contextHolder = ActivityStack.getInstance()
        return if (contextHolder.context == null) {
            ""
        } else {
            // Calling getText and then toString drops any styling spans from the resource text.
            contextHolder.context!!.resources.getText(id).toString()
        }
    }

    fun getFormattedString(@StringRes id: Int, arg1: Any?): String {
        val contextHolder = ActivityStack.getInstance()
        return if (contextHolder.context == null) {
            ""
        } else {
            // String.format uses the default locale and throws if the argument does not fit the
            // resource's format specifiers.
            String.format(contextHolder.context!!.resources.getText(id).toString(), arg1)
        }
    }

    fun getFormattedStringPair(@StringRes id: Int, arg1: Any?, arg2: Any?): String {
        val contextHolder = ActivityStack.getInstance()
        return if (contextHolder.context == null) {
            ""
        } else {
            String.format(contextHolder.context!!.resources.getText(id).toString(), arg1, arg2)
        }
    }
}
