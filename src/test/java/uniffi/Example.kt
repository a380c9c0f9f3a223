/*
 * Runs a short demonstration on a mailbox of three messages in two conversations. It opens a
 * message live query, stars conversation 10 and moves conversation 20 to the label named archive.
 * It then prints what the query holds and the body of message 1, and destroys the query.
 */
package uniffi

import kotlinx.coroutines.runBlocking
import uniffi.proton_api_mail.MailSettingsViewMode
import uniffi.proton_mail_common.LocalMessageMetadata
import uniffi.proton_mail_uniffi.Mailbox
import uniffi.proton_mail_uniffi.MailboxLiveQueryUpdatedCallback

/**
 * Every message gets label 0, which matches the label id the mailbox is built with, and its rid is
 * "m" followed by the id.
 */
fun message(id: ULong, conversationId: ULong, time: ULong) = LocalMessageMetadata(
    id = id, rid = "m$id", conversationId = conversationId, addressId = "a1", order = id, subject = "Subject $id",
    unread = true, sender = "alice@example.com", to = listOf("bob@example.com"), cc = emptyList(), bcc = emptyList(),
    time = time, size = 100UL, expirationTime = 0UL, snoozeTime = 0UL, isReplied = false, isRepliedAll = false,
    isForwarded = false, externalId = null, numAttachments = 0U, flags = 0UL, starred = false,
    attachments = null, labels = listOf(0UL), avatarInformation = "A",
)

fun main() = runBlocking {
    val mailbox = Mailbox(
        0UL, MailSettingsViewMode.CONVERSATIONS, mapOf("archive" to 6UL),
        mutableListOf(message(1UL, 10UL, 100UL), message(2UL, 10UL, 200UL), message(3UL, 20UL, 300UL)),
        mapOf(1UL to "Hello Bob"), emptyMap(),
    )
    // The callback only prints, so each change that notifies live queries shows up as one line of
    // output.
    val query = mailbox.newMessageLiveQuery(10, object : MailboxLiveQueryUpdatedCallback {
        override fun onUpdated() = println("live query updated")
    })
    mailbox.starConversations(listOf(10UL))
    // The name is looked up in the label map passed to the mailbox, where "archive" maps to 6.
    mailbox.moveConversationsWithRemoteId("archive", listOf(20UL))
    println("inbox now holds:")
    query.value().forEach { println("  message ${it.id} of conversation ${it.conversationId}, starred: ${it.starred}") }
    println("body of message 1: ${mailbox.messageBody(1UL).body}")
    query.destroy()
}
