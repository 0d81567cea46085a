// Stand-in for the disk cache's folder, expiry policy and file agent (minified package P9).
package P9

import java.io.File

/** The cache folder and its batch files, oldest first. */
class b_2(@JvmField val dir: File, @JvmField val config: T9.a_2) {
    fun files(): List<File> = (dir.listFiles()?.filter { it.isFile } ?: emptyList()).sortedBy { it.name.toLongOrNull() ?: 0L }
    fun size(): Long = files().sumOf { it.length() }
    fun age(file: File, now: Long): Long = now - (file.name.toLongOrNull() ?: file.lastModified())
}

/** Deletes files older than the read age limit. */
class d_2(@JvmField val usage: b_2) {
    fun purge(now: Long): Int =
        usage.files().count { usage.age(it, now) > usage.config.maxFileAgeForReadMillis && it.delete() }
}

/** Hands out the file to write and the files to read; the tracker holds files being read. */
class a_2(@JvmField val policy: d_2, @JvmField val tracker: q5.i_2) {
    private val usage get() = policy.usage

    @Synchronized
    fun writableFile(now: Long = System.currentTimeMillis()): File {
        policy.purge(now)
        val last = usage.files().lastOrNull()
        if (last != null && usage.age(last, now) < usage.config.maxFileAgeForWriteMillis) return last
        var stamp = now
        while (File(usage.dir, stamp.toString()).exists()) stamp++
        return File(usage.dir, stamp.toString()).also { it.createNewFile() }
    }

    @Synchronized
    fun readableFile(now: Long = System.currentTimeMillis()): File? {
        policy.purge(now)
        val file = usage.files().firstOrNull {
            usage.age(it, now) >= usage.config.minFileAgeForReadMillis && !tracker.contains(it.name)
        } ?: return null
        tracker.add(file.name)
        return file
    }

    @Synchronized
    fun release(file: File, delete: Boolean) {
        tracker.remove(file.name)
        if (delete) file.delete()
    }
}
