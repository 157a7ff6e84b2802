/*
 * Holds one row of the CONVERSATION_STATE table as a plain bean that ConversationStateDao fills
 * from a cursor and binds into statements. Every field is a wrapper type or reference, so null
 * stands for a NULL column.
 */
package com.renvivex.pass.dao;

/**
 * Entity mapped to table "CONVERSATION_STATE".
 */
public class ConversationState {

    /**
     * Primary key. It is null before insert, and ConversationStateDao then sets it to the new row
     * id.
     */
    private Long id;
    private String userId;
    private String chatId;
    private Integer type;
    private String content;
    /**
     * Stored as a millisecond count in an INTEGER column, so only getTime() is kept.
     */
    private java.util.Date modifyDate;

    public ConversationState() {
    }

    public ConversationState(Long id, String userId, String chatId, Integer type, String content,
            java.util.Date modifyDate) {
        this.id = id;
        this.userId = userId;
        this.chatId = chatId;
        this.type = type;
        this.content = content;
        this.modifyDate = modifyDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public java.util.Date getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(java.util.Date modifyDate) {
        this.modifyDate = modifyDate;
    }

}
