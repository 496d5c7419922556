/*
 * Returns its input unchanged, so user 42 becomes IM account "42".
 */
package chat.send

/**
 * Turns the app's numeric user and room ids into IM account and group ids. The IM accounts and
 * groups are named by those decimal ids, so the RTC channel of a room has the same name as its
 * group.
 */
object GroupIdCodec {
    fun encode(id: String): String = id
}
