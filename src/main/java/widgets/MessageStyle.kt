package widgets

/** How a message appears: it fades in over [fadeMillis] and, when it hides itself, stays [autoHideMillis]. */
class MessageStyle(val autoHideMillis: Long, val fadeMillis: Long)
