/*
 * Checks that destroying a conversation's live query result ends its callbacks. Starring the
 * conversation calls onUpdated once, and after destroy, unstarring leaves the count at one.
 */
package uniffi.proton_mail_uniffi

import kotlinx.coroutines.runBlocking
import uniffi.message
import uniffi.proton_api_mail.MailSettingsViewMode
import kotlin.test.Test
import kotlin.test.assertEquals

class ConversationMessagesLiveQueryResultTest {
    @Test
    fun destroyStopsTheConversationsUpdates() = runBlocking {
        val messages = mutableListOf(message(1UL, 10UL, 100UL), message(2UL, 10UL, 200UL))
        val mailbox = Mailbox(0UL, MailSettingsViewMode.CONVERSATIONS, emptyMap(), messages, emptyMap(), emptyMap())
        var updates = 0
        val result = mailbox.newConversationMessagesLiveQuery(10UL, object : MailboxLiveQueryUpdatedCallback {
            override fun onUpdated() {
                updates++
            }
        })
        mailbox.starConversations(listOf(10UL))
        // One change must give exactly one call, since this is the only callback registered.
        assertEquals(1, updates)
        result.destroy()
        mailbox.unstarConversations(listOf(10UL))
        assertEquals(1, updates)
    }
}
