// Stands in for the native core's mailbox, which can't be had here: keeps one mailbox in memory.
package uniffi.proton_mail_uniffi

import uniffi.proton_api_mail.MailSettingsViewMode
import uniffi.proton_mail_common.LocalMessageMetadata

class Mailbox(
    private val labelId: ULong,
    private val viewMode: MailSettingsViewMode,
    private val labels: Map<String, ULong>,
    private val messages: MutableList<LocalMessageMetadata>,
    private val bodies: Map<ULong, String>,
    private val attachments: Map<ULong, ByteArray>,
) : MailboxInterface {
    private val callbacks = mutableMapOf<Any, MailboxLiveQueryUpdatedCallback>()

    private fun inMailbox() = messages.filter { labelId in it.labels.orEmpty() }.sortedByDescending { it.time }

    private fun change(ids: List<ULong>, edit: (LocalMessageMetadata) -> Unit) {
        messages.filter { it.conversationId in ids }.forEach(edit)
        callbacks.values.toList().forEach { it.onUpdated() }
    }

    private fun <T, Q> open(cb: MailboxLiveQueryUpdatedCallback, entries: () -> List<T>, make: (() -> List<T>, () -> Unit) -> Q): Q {
        val key = Any()
        callbacks[key] = cb
        return make(entries) { callbacks.remove(key) }
    }

    override fun labelId() = labelId

    override fun viewMode() = viewMode

    override fun markConversationsRead(ids: List<ULong>) = change(ids) { it.unread = false }

    override fun markConversationsUnread(ids: List<ULong>) = change(ids) { it.unread = true }

    override fun starConversations(ids: List<ULong>) = change(ids) { it.starred = true }

    override fun unstarConversations(ids: List<ULong>) = change(ids) { it.starred = false }

    override fun labelConversations(labelId: ULong, ids: List<ULong>) =
        change(ids) { it.labels = (it.labels.orEmpty() + labelId).distinct() }

    override fun unlabelConversations(labelId: ULong, ids: List<ULong>) =
        change(ids) { it.labels = it.labels.orEmpty() - labelId }

    override fun moveConversations(labelId: ULong, ids: List<ULong>) =
        change(ids) { it.labels = (it.labels.orEmpty() - this.labelId + labelId).distinct() }

    override fun moveConversationsWithRemoteId(labelId: String, ids: List<ULong>) =
        moveConversations(labels.getValue(labelId), ids)

    override fun deleteConversations(ids: List<ULong>) = change(ids) { messages.remove(it) }

    override suspend fun messageBody(id: ULong) = DecryptedMessageBody(bodies.getValue(id))

    override suspend fun loadAttachmentToBuffer(localAttachmentId: ULong) =
        DecryptedAttachment(attachments.getValue(localAttachmentId))

    override fun newMessageLiveQuery(limit: Long, cb: MailboxLiveQueryUpdatedCallback) =
        open(cb, { inMailbox().take(limit.toInt()) }, ::MailboxMessageLiveQuery)

    override fun newConversationLiveQuery(limit: Long, cb: MailboxLiveQueryUpdatedCallback) =
        open(cb, { inMailbox().mapNotNull { it.conversationId }.distinct().take(limit.toInt()) }, ::MailboxConversationLiveQuery)

    override suspend fun newConversationMessagesLiveQuery(id: ULong, cb: MailboxLiveQueryUpdatedCallback): ConversationMessagesLiveQueryResult {
        val query = open(cb, { messages.filter { it.conversationId == id }.sortedBy { it.time } }, ::MailboxConversationMessagesLiveQuery)
        val entries = query.value()
        return ConversationMessagesLiveQueryResult((entries.firstOrNull { it.unread } ?: entries.lastOrNull())?.id, query)
    }
}
