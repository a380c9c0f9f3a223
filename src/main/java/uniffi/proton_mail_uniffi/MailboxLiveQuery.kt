/*
 * Defines what a mailbox hands back: decrypted bodies and attachments, and live queries built from
 * two supplied functions, one that produces the current entries and one that stops updates. The
 * updated callback tells a query's creator that entries may have changed; the typed subclasses
 * only fix the entry type.
 */
package uniffi.proton_mail_uniffi

import uniffi.proton_mail_common.LocalConversationId
import uniffi.proton_mail_common.LocalMessageMetadata

interface MailboxLiveQueryUpdatedCallback {
    fun onUpdated()
}

data class DecryptedMessageBody(
    var body: String,
) {
    companion object
}

data class DecryptedAttachment(
    var data: ByteArray,
) {
    companion object
}

/** A live query made by a mailbox: value() reads its current entries, destroy() stops its updates. */
open class MailboxLiveQuery<T>(
    private val entries: () -> List<T>,
    private val stop: () -> Unit,
) : Disposable {
    /**
     * Calls the supplied function on every read, so a read after a change sees the new state
     * rather than a snapshot.
     */
    fun value(): List<T> = entries()

    override fun destroy() = stop()
}

class MailboxConversationLiveQuery(entries: () -> List<LocalConversationId>, stop: () -> Unit) :
    MailboxLiveQuery<LocalConversationId>(entries, stop)

class MailboxMessageLiveQuery(entries: () -> List<LocalMessageMetadata>, stop: () -> Unit) :
    MailboxLiveQuery<LocalMessageMetadata>(entries, stop)

class MailboxConversationMessagesLiveQuery(entries: () -> List<LocalMessageMetadata>, stop: () -> Unit) :
    MailboxLiveQuery<LocalMessageMetadata>(entries, stop)
