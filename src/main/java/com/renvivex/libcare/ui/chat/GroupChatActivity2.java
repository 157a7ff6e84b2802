package com.renvivex.libcare.ui.chat;

import com.renvivex.libcare.ui.BaseChatActivity;

/**
 * The chat screen under the name the contact lists give it. ChatActivity2, its only subclass, is
 * the screen itself, for single and group chats alike.
 */
public abstract class GroupChatActivity2 extends BaseChatActivity {
}
