/*
 * Pairs the message id to open with the live query, and disposes of both together.
 */
package uniffi.proton_mail_uniffi

import kotlin.ULong

/**
 * Result of creating the conversation query
 */
data class ConversationMessagesLiveQueryResult(
    var messageIdToOpen: ULong?,
    var query: MailboxConversationMessagesLiveQuery,
) : Disposable {
    /**
     * Passes both fields, the nullable id included, to Disposable.destroy in a single call.
     */
    override fun destroy() {
        Disposable.destroy(
            this.messageIdToOpen,
            this.query,
        )
    }

    companion object
}
