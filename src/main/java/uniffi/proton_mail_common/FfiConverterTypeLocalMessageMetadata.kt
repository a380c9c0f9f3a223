/*
 * Converts LocalMessageMetadata to and from the flat byte layout carried in a RustBuffer across
 * the FFI boundary. read rebuilds a value field by field from a ByteBuffer, and write emits the
 * same fields. allocationSize adds up their encoded lengths so a buffer can be sized before
 * writing. All three methods walk the same twenty-five fields in one fixed order, handing each to
 * its own converter, including the optional, sequence, address and avatar types. Adding, removing
 * or reordering a field means changing all three methods together, or the bytes will be misread.
 */
package uniffi.proton_mail_common

import java.nio.ByteBuffer

import uniffi.proton_api_mail.FfiConverterTypeMessageAddress

/**
 * Holds no state of its own; every method works only on its arguments and the buffer passed in.
 */
object FfiConverterTypeLocalMessageMetadata : FfiConverterRustBuffer<LocalMessageMetadata> {
    /**
     * The argument order of this constructor call is the wire order and must match write step for
     * step. For example, addressId is the fourth value read and order the fifth, just as write
     * emits them fourth and fifth.
     */
    override fun read(buf: ByteBuffer): LocalMessageMetadata {
        return LocalMessageMetadata(
            id = FfiConverterULong.read(buf),
            rid = FfiConverterOptionalTypeMessageId.read(buf),
            conversationId = FfiConverterOptionalTypeLocalConversationId.read(buf),
            addressId = uniffi.proton_api_core.FfiConverterString.read(buf),
            order = FfiConverterULong.read(buf),
            subject = FfiConverterString.read(buf),
            unread = FfiConverterBoolean.read(buf),
            sender = FfiConverterTypeMessageAddress.read(buf),
            to = FfiConverterSequenceTypeMessageAddress.read(buf),
            cc = FfiConverterSequenceTypeMessageAddress.read(buf),
            bcc = FfiConverterSequenceTypeMessageAddress.read(buf),
            time = FfiConverterULong.read(buf),
            size = FfiConverterULong.read(buf),
            expirationTime = FfiConverterULong.read(buf),
            snoozeTime = FfiConverterULong.read(buf),
            isReplied = FfiConverterBoolean.read(buf),
            isRepliedAll = FfiConverterBoolean.read(buf),
            isForwarded = FfiConverterBoolean.read(buf),
            externalId = FfiConverterOptionalTypeExternalId.read(buf),
            numAttachments = FfiConverterUInt.read(buf),
            flags = uniffi.proton_api_mail.FfiConverterULong.read(buf),
            starred = FfiConverterBoolean.read(buf),
            attachments = FfiConverterOptionalSequenceTypeLocalAttachmentMetadata.read(buf),
            labels = FfiConverterOptionalSequenceTypeLocalInlineLabelInfo.read(buf),
            avatarInformation = FfiConverterTypeAvatarInformation.read(buf),
        )
    }

    /**
     * The total byte count is the sum of each field's own allocationSize, with one term per field
     * that write emits. Leaving out a term would make the buffer too small for what write puts
     * into it.
     */
    override fun allocationSize(value: LocalMessageMetadata) = (
            FfiConverterULong.allocationSize(value.id) +
                    FfiConverterOptionalTypeMessageId.allocationSize(value.rid) +
                    FfiConverterOptionalTypeLocalConversationId.allocationSize(value.conversationId) +
                    uniffi.proton_api_core.FfiConverterString.allocationSize(value.addressId) +
                    FfiConverterULong.allocationSize(value.order) +
                    FfiConverterString.allocationSize(value.subject) +
                    FfiConverterBoolean.allocationSize(value.unread) +
                    FfiConverterTypeMessageAddress.allocationSize(value.sender) +
                    FfiConverterSequenceTypeMessageAddress.allocationSize(value.to) +
                    FfiConverterSequenceTypeMessageAddress.allocationSize(value.cc) +
                    FfiConverterSequenceTypeMessageAddress.allocationSize(value.bcc) +
                    FfiConverterULong.allocationSize(value.time) +
                    FfiConverterULong.allocationSize(value.size) +
                    FfiConverterULong.allocationSize(value.expirationTime) +
                    FfiConverterULong.allocationSize(value.snoozeTime) +
                    FfiConverterBoolean.allocationSize(value.isReplied) +
                    FfiConverterBoolean.allocationSize(value.isRepliedAll) +
                    FfiConverterBoolean.allocationSize(value.isForwarded) +
                    FfiConverterOptionalTypeExternalId.allocationSize(value.externalId) +
                    FfiConverterUInt.allocationSize(value.numAttachments) +
                    uniffi.proton_api_mail.FfiConverterULong.allocationSize(value.flags) +
                    FfiConverterBoolean.allocationSize(value.starred) +
                    FfiConverterOptionalSequenceTypeLocalAttachmentMetadata.allocationSize(value.attachments) +
                    FfiConverterOptionalSequenceTypeLocalInlineLabelInfo.allocationSize(value.labels) +
                    FfiConverterTypeAvatarInformation.allocationSize(value.avatarInformation)
            )

    /**
     * Writes the fields in the same order read expects them. The buffer must already have room for
     * allocationSize(value) bytes.
     */
    override fun write(value: LocalMessageMetadata, buf: ByteBuffer) {
        FfiConverterULong.write(value.id, buf)
        FfiConverterOptionalTypeMessageId.write(value.rid, buf)
        FfiConverterOptionalTypeLocalConversationId.write(value.conversationId, buf)
        // addressId goes through the proton_api_core string converter while subject uses this
        // package's. read and allocationSize use the same pairing, and it has to stay in step
        // across all three methods.
        uniffi.proton_api_core.FfiConverterString.write(value.addressId, buf)
        FfiConverterULong.write(value.order, buf)
        FfiConverterString.write(value.subject, buf)
        FfiConverterBoolean.write(value.unread, buf)
        FfiConverterTypeMessageAddress.write(value.sender, buf)
        FfiConverterSequenceTypeMessageAddress.write(value.to, buf)
        FfiConverterSequenceTypeMessageAddress.write(value.cc, buf)
        FfiConverterSequenceTypeMessageAddress.write(value.bcc, buf)
        FfiConverterULong.write(value.time, buf)
        FfiConverterULong.write(value.size, buf)
        FfiConverterULong.write(value.expirationTime, buf)
        FfiConverterULong.write(value.snoozeTime, buf)
        FfiConverterBoolean.write(value.isReplied, buf)
        FfiConverterBoolean.write(value.isRepliedAll, buf)
        FfiConverterBoolean.write(value.isForwarded, buf)
        FfiConverterOptionalTypeExternalId.write(value.externalId, buf)
        FfiConverterUInt.write(value.numAttachments, buf)
        // flags uses proton_api_mail's ULong converter, as in read and allocationSize, unlike the
        // other ULong fields.
        uniffi.proton_api_mail.FfiConverterULong.write(value.flags, buf)
        FfiConverterBoolean.write(value.starred, buf)
        FfiConverterOptionalSequenceTypeLocalAttachmentMetadata.write(value.attachments, buf)
        FfiConverterOptionalSequenceTypeLocalInlineLabelInfo.write(value.labels, buf)
        FfiConverterTypeAvatarInformation.write(value.avatarInformation, buf)
    }
}
