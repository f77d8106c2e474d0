/*
 * Callback contract for reacting when WorkSpec constraint states change.
 */
package work.constraints

import androidx.work.impl.model.WorkSpec

interface ConstraintsListener {
    fun onAllConstrained(): Unit
    fun onConstraintsChanged(workSpecs: Iterable<WorkSpec>): Unit
}
