/*
 * Checks that message metadata survives lower and lift, once with every optional field set and
 * once with all of them null. It also pins the byte layout of two simple values.
 */
package uniffi.proton_mail_common

import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals

class FfiConverterTypeLocalMessageMetadataTest {
    private val full = LocalMessageMetadata(
        id = 1UL, rid = "r1", conversationId = 2UL, addressId = "a1", order = 3UL, subject = "Hi",
        unread = true, sender = "s@x", to = listOf("t@x", "u@x"), cc = listOf("c@x"), bcc = emptyList(),
        time = 4UL, size = 5UL, expirationTime = 6UL, snoozeTime = 7UL, isReplied = true, isRepliedAll = false,
        isForwarded = true, externalId = "e1", numAttachments = 8U, flags = 9UL, starred = false,
        attachments = listOf(10UL, 11UL), labels = listOf(12UL), avatarInformation = "av",
    )

    @Test
    fun metadataComesBackEqualThroughLowerAndLift() {
        // copy keeps every other field, so only the five nullable ones change, and each of them
        // shrinks to a single tag byte.
        val empty = full.copy(rid = null, conversationId = null, externalId = null, attachments = null, labels = null)
        for (value in listOf(full, empty)) {
            val buf = FfiConverterTypeLocalMessageMetadata.lower(value)
            // lower flips the buffer, so remaining() is the number of bytes written, and it must
            // match the computed size.
            assertEquals(FfiConverterTypeLocalMessageMetadata.allocationSize(value).toInt(), buf.remaining())
            assertEquals(value, FfiConverterTypeLocalMessageMetadata.lift(buf))
            // Nothing may be left unread, so lift consumed exactly what lower wrote.
            assertEquals(0, buf.remaining())
        }
    }

    @Test
    fun layoutIsWhatTheNativeSideReadsByPosition() {
        assertContentEquals(byteArrayOf(0), FfiConverterOptionalTypeMessageId.lower(null).array())
        // The length prefix is big-endian, the ByteBuffer default, and counts UTF-8 bytes: é takes
        // two, so "aé" gives 3.
        assertContentEquals(
            byteArrayOf(0, 0, 0, 3, 'a'.code.toByte(), 0xC3.toByte(), 0xA9.toByte()),
            FfiConverterString.lower("aé").array(),
        )
    }
}
