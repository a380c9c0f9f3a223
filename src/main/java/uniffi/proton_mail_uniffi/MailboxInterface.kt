package uniffi.proton_mail_uniffi

import uniffi.proton_api_mail.MailSettingsViewMode

interface MailboxInterface {
    
    /**
     * Conversation ids in these bulk calls are numeric ULong ids, never String remote ids.
     */
    fun `deleteConversations`(`ids`: List<ULong>)
    
    /**
     * The label id comes before the conversation ids, as in unlabelConversations and
     * moveConversations.
     */
    fun `labelConversations`(`labelId`: ULong, `ids`: List<ULong>)
    
    /**
     * Label id of the current mailbox.
     */
    fun `labelId`(): ULong
    
    /**
     * Load an attachment's data into a buffer in memory.
     */
    suspend fun `loadAttachmentToBuffer`(`localAttachmentId`: ULong): DecryptedAttachment
    
    fun `markConversationsRead`(`ids`: List<ULong>)
    
    fun `markConversationsUnread`(`ids`: List<ULong>)
    
    /**
     * Retrieve the contents of a message's body.
     */
    suspend fun `messageBody`(`id`: ULong): DecryptedMessageBody
    
    /**
     * Here labelId is a numeric ULong id, the same type labelId() returns;
     * moveConversationsWithRemoteId takes the String remote id for the same move.
     */
    fun `moveConversations`(`labelId`: ULong, `ids`: List<ULong>)
    
    /**
     * Same as `move_conversations` but uses the `label_id` as a remote id.
     */
    fun `moveConversationsWithRemoteId`(`labelId`: String, `ids`: List<ULong>)
    
    /**
     * Create a live-query to observe the conversations in the mailbox.
     *
     * # Arguments
     *
     * * `limit` - Initial number of entries.
     * * `cb` - Callback that is called whenever the live query results change.
     */
    fun `newConversationLiveQuery`(`limit`: Long, `cb`: MailboxLiveQueryUpdatedCallback): MailboxConversationLiveQuery
    
    /**
     * Create a new live query to observe a conversation from this mailbox.
     */
    suspend fun `newConversationMessagesLiveQuery`(`id`: ULong, `cb`: MailboxLiveQueryUpdatedCallback): ConversationMessagesLiveQueryResult
    
    /**
     * Create a live-query to observe the messages in the mailbox.
     *
     * # Arguments
     *
     * * `limit` - Initial number of entries.
     * * `cb` - Callback that is called whenever the live query results change.
     */
    fun `newMessageLiveQuery`(`limit`: Long, `cb`: MailboxLiveQueryUpdatedCallback): MailboxMessageLiveQuery
    
    fun `starConversations`(`ids`: List<ULong>)
    
    fun `unlabelConversations`(`labelId`: ULong, `ids`: List<ULong>)
    
    fun `unstarConversations`(`ids`: List<ULong>)
    
    /**
     * Get current view mode for the mailbox.
     */
    fun `viewMode`(): MailSettingsViewMode
    
    /**
     * The empty companion object gives MailboxInterface a receiver for companion extension
     * functions, so they can be called as MailboxInterface.name().
     */
    companion object
    
}
