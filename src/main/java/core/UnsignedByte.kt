package core

/**
 * An unsigned byte held in the bits of a [Byte]: 0xFF is stored as -1.
 */
@JvmInline
value class UnsignedByte(val data: Byte)
