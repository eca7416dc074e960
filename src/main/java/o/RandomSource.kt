/*
 * Defines a random source that yields a value for a requested bit count, with nextInt asking for
 * 32 bits. The companion serves as the default instance and delegates both methods to the
 * platform's default source. On serialization it writes a private marker instead, which reads back
 * as the same companion.
 */
package o

import java.io.Serializable

abstract class RandomSource {
    abstract fun next(index: Int): Int
    open fun nextInt() = next(32)

    companion object : RandomSource(), Serializable {
        private val instance = PlatformSupport.instance.defaultSource()

        // 反序列化时还原为同一个伴生对象
        private object SerializedForm : Serializable {
            private fun readResolve(): Any = RandomSource
        }

        private fun writeReplace(): Any = SerializedForm

        override fun next(index: Int): Int = instance.next(index)
        override fun nextInt() = instance.nextInt()
    }
}
