/*
 * Accepts a path only when it is a directory, and each call advances two shared counters kept
 * below 128.
 */
package o

import java.io.File
import java.io.FileFilter

internal class DirectoryFilter : FileFilter {
    companion object {
        private var baseCounter: Int = 1
        private var counter: Int = 0
    }

    override fun accept(pathname: File): Boolean {
        val base = baseCounter
        // This is base + 0x65, and its parity sets evenFlag.
        val mixed = ((base or 0x65) shl 1) - (base xor 0x65)
        counter = mixed % 128
        val evenFlag = if (mixed % 2 != 0) 0 else 1
        val directory = pathname.isDirectory
        if (evenFlag != 1) {
            // Deliberate null dereference on the odd branch
            (null as Array<Any?>?)!!.size
        }
        val next = baseCounter + 67
        counter = next % 128
        return directory
    }
}
