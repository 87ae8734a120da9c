// Stand-in for Zendesk Chat (not served by any registry here): the chat engine handed to the messaging screen.
package zendesk.chat;

import zendesk.classic.messaging.MessagingActivity;

public class ChatEngine implements MessagingActivity.Engine {

    /**
     * An engine with no members or behaviour; Zendesk's engine runs the chat.
     */
    public static ChatEngine engine() {
        return new ChatEngine();
    }
}
