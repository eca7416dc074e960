package o

import com.coremedia.iso.boxes.FileTypeBox
import com.coremedia.iso.boxes.MovieBox
import com.coremedia.iso.boxes.MovieHeaderBox
import java.io.File
import java.io.FileOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class Mp4FileTest {

    @get:Rule
    val folder = TemporaryFolder()

    private fun mp4(withMovie: Boolean): File {
        val file = folder.newFile(if (withMovie) "clip.mp4" else "still.mp4")
        FileOutputStream(file).channel.use { channel ->
            FileTypeBox("isom", 512, listOf("isom", "mp41")).getBox(channel)
            if (withMovie) {
                val movie = MovieBox()
                movie.addBox(MovieHeaderBox().apply { creationTime = java.util.Date(0); modificationTime = java.util.Date(0); timescale = 600; duration = 1800 })
                movie.getBox(channel)
            }
        }
        return file
    }

    @Test
    fun theMovieBoxIsFoundAmongTheTopLevelBoxesOrIsNullWithoutOne() {
        Mp4File(mp4(withMovie = true).path).use { file ->
            assertEquals(2, file.boxes.size)
            assertEquals(600L, file.movieBox.movieHeaderBox.timescale)
            assertEquals(1800L, file.movieBox.movieHeaderBox.duration)
        }

        Mp4File(mp4(withMovie = false).path).use { file -> assertNull(file.movieBox) }
    }
}
