package o

/**
 * The files the post being made will upload, in the order they were added; every instance reads
 * the same list, so the editor that adds a file and the one that clears it need not share one.
 */
class FileUploader {

    fun addFile(path: String) {
        files.add(path)
    }

    fun files(): List<String> = files

    fun clear() = files.clear()

    companion object {
        private val files = mutableListOf<String>()
    }
}
