// Stand-in for WorkManager's database and manager (package androidx.work.impl): work states kept in memory.
package androidx.work.impl

import java.util.UUID

class WorkDatabase {
    /** State name of each work item by id. */
    val states: MutableMap<UUID, String> = LinkedHashMap()

    fun <T> runInTransaction(block: () -> T): T = synchronized(this) { block() }
}

class WorkManagerImpl(val database: WorkDatabase = WorkDatabase())
