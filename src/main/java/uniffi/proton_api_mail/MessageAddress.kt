/*
 * Reuses the common converters here: a message address is a plain string and is encoded exactly as
 * one, with no marker of its own.
 */
package uniffi.proton_api_mail

import uniffi.proton_mail_common.FfiConverterRustBuffer

typealias FfiConverterULong = uniffi.proton_mail_common.FfiConverterULong

typealias MessageAddress = String

object FfiConverterTypeMessageAddress : FfiConverterRustBuffer<MessageAddress> by uniffi.proton_mail_common.FfiConverterString

enum class MailSettingsViewMode {
    CONVERSATIONS,
    MESSAGES,
}
