/*
 * Names the id types in a message's metadata and builds, from the common string, ULong and wrapper
 * converters, one converter for each optional or list-valued field. Each object fixes one nesting,
 * so an optional list of ids is a tag byte, then a four-byte count, then eight bytes per id.
 * LocalMessageMetadata holds one message's fields as mutable vars, so whoever holds it can edit it
 * in place.
 */
package uniffi.proton_mail_common

import uniffi.proton_api_mail.FfiConverterTypeMessageAddress
import uniffi.proton_api_mail.MessageAddress

/** A remote message id. */
typealias MessageId = String

typealias LocalConversationId = ULong

typealias ExternalId = String

/** The local attachment id that loadAttachmentToBuffer takes. */
typealias LocalAttachmentMetadata = ULong

/** A local label id. */
typealias LocalInlineLabelInfo = ULong

typealias AvatarInformation = String

object FfiConverterTypeAvatarInformation : FfiConverterRustBuffer<AvatarInformation> by FfiConverterString

object FfiConverterOptionalTypeMessageId : FfiConverterOptional<MessageId>(FfiConverterString)

object FfiConverterOptionalTypeLocalConversationId : FfiConverterOptional<LocalConversationId>(FfiConverterULong)

object FfiConverterOptionalTypeExternalId : FfiConverterOptional<ExternalId>(FfiConverterString)

object FfiConverterSequenceTypeMessageAddress : FfiConverterSequence<MessageAddress>(FfiConverterTypeMessageAddress)

/**
 * A null list gives the single byte 0; listOf(10UL, 11UL) gives 1 + 4 + 8 + 8 = 21 bytes.
 */
object FfiConverterOptionalSequenceTypeLocalAttachmentMetadata :
    FfiConverterOptional<List<LocalAttachmentMetadata>>(FfiConverterSequence(FfiConverterULong))

object FfiConverterOptionalSequenceTypeLocalInlineLabelInfo :
    FfiConverterOptional<List<LocalInlineLabelInfo>>(FfiConverterSequence(FfiConverterULong))

/**
 * Being a data class, two instances are equal when every field is, lists compared by content,
 * which the round-trip test relies on.
 */
data class LocalMessageMetadata(
    var id: ULong,
    var rid: MessageId?,
    var conversationId: LocalConversationId?,
    var addressId: String,
    var order: ULong,
    var subject: String,
    var unread: Boolean,
    var sender: MessageAddress,
    var to: List<MessageAddress>,
    var cc: List<MessageAddress>,
    var bcc: List<MessageAddress>,
    var time: ULong,
    var size: ULong,
    var expirationTime: ULong,
    var snoozeTime: ULong,
    var isReplied: Boolean,
    var isRepliedAll: Boolean,
    var isForwarded: Boolean,
    var externalId: ExternalId?,
    var numAttachments: UInt,
    var flags: ULong,
    var starred: Boolean,
    var attachments: List<LocalAttachmentMetadata>?,
    var labels: List<LocalInlineLabelInfo>?,
    var avatarInformation: AvatarInformation,
) {
    // An empty companion lets other code attach members to LocalMessageMetadata through
    // extensions.
    companion object
}
