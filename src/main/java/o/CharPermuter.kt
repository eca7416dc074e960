package o

object CharPermuter {
    @JvmField
    var counter: Int = 0

    @JvmField
    var state: Int = 0

    @JvmField
    val lock: Any = Any()

    // Up to four chars whose mask bit equals [bit] go to the front; the others fill from index 4
    @JvmStatic
    fun permute(mask: Long, chars: CharArray?, bit: Int): CharArray {
        val length = chars!!.size
        val cArr = CharArray(length)
        var tail = 4
        var head = 0
        for (index in chars.indices) {
            if (((mask ushr index) and 1L) == bit.toLong() && head < 4) {
                cArr[head] = chars[index]
            } else {
                if (tail < length) {
                    cArr[tail] = chars[index]
                    tail += 1
                    continue
                }
                cArr[head] = chars[index]
            }
            head += 1
        }
        return cArr
    }
}
