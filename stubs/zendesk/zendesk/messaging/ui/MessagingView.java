// Stand-in for Zendesk messaging UI (not served by any registry here): the conversation view; with no chat service it holds no messages.
package zendesk.messaging.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A bare FrameLayout with no children, unlike Zendesk's conversation view.
 */
public class MessagingView extends FrameLayout {

    public MessagingView(Context context) {
        super(context);
    }

    public MessagingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
