/*
 * Initializes the Zendesk Chat SDK with the given activity and, in the same call, opens the
 * classic messaging screen driven by the chat engine. Callers therefore need only `initChat` to
 * both set up and show chat. The pre-chat form makes name, email, phone and department required,
 * and agent availability is switched off. `getInstance` lazily creates one shared object on first
 * use.
 */
package com.alnolin.android.apps.chat;

import com.alnolin.android.base.BaseActivity;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.chat.PreChatFormFieldStatus;
import zendesk.classic.messaging.MessagingActivity;

public class ChatUtils {
    /**
     * Shared instance, created by the first `getInstance` call and reused by every later one.
     */
    private static ChatUtils chatUtils;

    public static ChatUtils getInstance() {
        if(chatUtils == null) {
            chatUtils = new ChatUtils();
        }
        return chatUtils;
    }

    public void initChat(BaseActivity baseActivity) {
        Chat.INSTANCE.init(baseActivity, "YOUR_ZENDESK_CHAT_ACCOUNT_KEY");
        // This configuration only takes effect by being passed to `show` below, so the messaging
        // screen opens with these form rules.
        ChatConfiguration chatConfiguration = ChatConfiguration.builder()
                .withAgentAvailabilityEnabled(false)
                .withNameFieldStatus(PreChatFormFieldStatus.REQUIRED)
                .withEmailFieldStatus(PreChatFormFieldStatus.REQUIRED)
                .withPhoneFieldStatus(PreChatFormFieldStatus.REQUIRED)
                .withDepartmentFieldStatus(PreChatFormFieldStatus.REQUIRED)
                .build();

        MessagingActivity.builder()
                .withEngines(ChatEngine.engine())
                .withMultilineResponseOptionsEnabled(true)
                .show(baseActivity, chatConfiguration);
    }
}
