// Stand-in for Zendesk Chat (not served by any registry here): init does nothing, as there is no chat service to reach.
package zendesk.chat;

import android.content.Context;

public class Chat {
    public static final Chat INSTANCE = new Chat();

    /**
     * Both arguments are ignored, unlike Zendesk Chat, which keeps the account key.
     */
    public void init(Context context, String accountKey) {
    }
}
