// Stand-in for WorkManager's cancel and status runnables (package androidx.work.impl.utils).
package androidx.work.impl.utils

import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import java.util.UUID

object CancelWorkRunnable {
    private val finished = setOf("SUCCEEDED", "FAILED", "CANCELLED")

    /** Marks work id cancelled unless it has already finished. */
    @JvmStatic
    fun c(workManager: WorkManagerImpl, id: UUID) {
        val db = workManager.database
        db.runInTransaction {
            val state = db.states[id]
            // Dependent work stays unchanged; WorkManager also cancels work that depends on this
            // id.
            if (state != null && state !in finished) db.states[id] = "CANCELLED"
        }
    }
}

object StatusRunnable {
    /** Reads a status from the database in one transaction. */
    @JvmStatic
    fun <T> e(query: (WorkDatabase) -> T, database: WorkDatabase): T = database.runInTransaction { query(database) }
}
