/*
 * One shared MessageStyle, exposed with JvmField so Java reads it as a plain static field.
 */
package widgets

object ConfigDefaults {
    /** The editor's messages: a short fade, four seconds on screen when they hide themselves. */
    @JvmField
    val DEFAULT_STYLE = MessageStyle(4000L, 200L)
}
