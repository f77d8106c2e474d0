package work.constraints

import logging.Logger2

object WorkConstraintsTag {
    /**
     * Computed once, on first access to this object.
     */
    val tag: String = Logger2.tagWithPrefix("WorkConstraintsTracker")
}
