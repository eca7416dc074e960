package lib

import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import net.lingala.zip4j.core.HeaderReader
import net.lingala.zip4j.model.FileHeader
import net.lingala.zip4j.unzip.UnzipEngine
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class SplitEntryInputStreamTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val content = "moment 42 rated by maria; ".repeat(50).toByteArray()

    private fun storedZip(): File {
        val zip = folder.newFile("moments.zip")
        ZipOutputStream(FileOutputStream(zip)).use { out ->
            val entry = ZipEntry("moment.txt")
            entry.method = ZipEntry.STORED
            entry.size = content.size.toLong()
            entry.crc = CRC32().apply { update(content) }.value
            out.putNextEntry(entry)
            out.write(content)
            out.closeEntry()
        }
        return zip
    }

    @Test
    fun readsTheEntryWindowAndStopsAtItsEnd() {
        val zip = storedZip()
        RandomAccessFile(zip, "r").use { file ->
            val model = HeaderReader(file).readAllHeaders()
            model.zipFile = zip.path
            val header = model.centralDirectory.fileHeaders[0] as FileHeader
            val start = header.offsetLocalHeader + 30 + "moment.txt".length
            file.seek(start)
            val stream = SplitEntryInputStream(file, start, content.size.toLong(), UnzipEngine(model, header))

            assertEquals(content.size, stream.available())
            val read = ByteArray(content.size + 64)
            var total = 0
            while (true) {
                val n = stream.read(read, total, read.size - total)
                if (n <= 0) break
                total += n
            }
            // The central directory follows the data in the file, but the stream ends with the entry.
            assertEquals(content.size, total)
            assertArrayEquals(content, read.copyOf(total))
            assertEquals(0, stream.available())
            assertEquals(-1, stream.read())
        }
    }
}
