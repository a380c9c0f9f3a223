/*
 * Encodes values into ByteBuffers and back with a fixed layout: big-endian fixed-width integers,
 * one-byte booleans, length-prefixed UTF-8 strings, and optional and list wrappers that prefix an
 * inner converter's output. lower() sizes a buffer with allocationSize, writes into it and flips
 * it; lift() reads from the current position. Wrappers nest, so one buffer carries a whole
 * structure field after field with no names or separators, and reads must follow the write order.
 */
package uniffi.proton_mail_common

import java.nio.ByteBuffer

interface FfiConverterRustBuffer<KotlinType> {
    fun read(buf: ByteBuffer): KotlinType

    fun allocationSize(value: KotlinType): ULong

    fun write(value: KotlinType, buf: ByteBuffer)

    /**
     * allocationSize must equal what write puts exactly: fewer bytes make put throw
     * BufferOverflowException.
     */
    fun lower(value: KotlinType): ByteBuffer =
        ByteBuffer.allocate(allocationSize(value).toInt()).also {
            write(value, it)
            it.flip()
        }

    fun lift(buf: ByteBuffer): KotlinType = read(buf)
}

object FfiConverterULong : FfiConverterRustBuffer<ULong> {
    /**
     * The sign bit is reinterpreted, not checked, so ULong.MAX_VALUE travels as -1L and comes back
     * intact.
     */
    override fun read(buf: ByteBuffer) = buf.getLong().toULong()

    override fun allocationSize(value: ULong) = 8UL

    override fun write(value: ULong, buf: ByteBuffer) {
        buf.putLong(value.toLong())
    }
}

object FfiConverterUInt : FfiConverterRustBuffer<UInt> {
    override fun read(buf: ByteBuffer) = buf.getInt().toUInt()

    override fun allocationSize(value: UInt) = 4UL

    override fun write(value: UInt, buf: ByteBuffer) {
        buf.putInt(value.toInt())
    }
}

object FfiConverterBoolean : FfiConverterRustBuffer<Boolean> {
    /**
     * Any nonzero byte reads as true, while write only ever puts 1 or 0.
     */
    override fun read(buf: ByteBuffer) = buf.get().toInt() != 0

    override fun allocationSize(value: Boolean) = 1UL

    override fun write(value: Boolean, buf: ByteBuffer) {
        buf.put(if (value) 1 else 0)
    }
}

object FfiConverterString : FfiConverterRustBuffer<String> {
    override fun read(buf: ByteBuffer): String {
        val bytes = ByteArray(buf.getInt())
        buf.get(bytes)
        return bytes.toString(Charsets.UTF_8)
    }

    /**
     * Counts encoded bytes, not characters: "aé" needs 4 + 3 = 7.
     */
    override fun allocationSize(value: String) = 4UL + value.toByteArray(Charsets.UTF_8).size.toULong()

    override fun write(value: String, buf: ByteBuffer) {
        val bytes = value.toByteArray(Charsets.UTF_8)
        buf.putInt(bytes.size)
        buf.put(bytes)
    }
}

open class FfiConverterOptional<T>(private val inner: FfiConverterRustBuffer<T>) : FfiConverterRustBuffer<T?> {
    override fun read(buf: ByteBuffer) = if (buf.get().toInt() == 0) null else inner.read(buf)

    /**
     * A null takes one tag byte; a present ULong takes 1 + 8 = 9.
     */
    override fun allocationSize(value: T?) = if (value == null) 1UL else 1UL + inner.allocationSize(value)

    override fun write(value: T?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            inner.write(value, buf)
        }
    }
}

open class FfiConverterSequence<T>(private val inner: FfiConverterRustBuffer<T>) : FfiConverterRustBuffer<List<T>> {
    override fun read(buf: ByteBuffer) = List(buf.getInt()) { inner.read(buf) }

    /**
     * An empty list still takes its 4-byte count; two ULongs take 4 + 16 = 20.
     */
    override fun allocationSize(value: List<T>) = 4UL + value.sumOf { inner.allocationSize(it) }

    override fun write(value: List<T>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { inner.write(it, buf) }
    }
}
