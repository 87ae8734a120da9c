// Stand-in for Zendesk classic messaging (not served by any registry here): opens an empty conversation screen, as no chat service can be reached.
package zendesk.classic.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import zendesk.messaging.ui.MessagingView;

public class MessagingActivity extends Activity {

    public interface Engine {
    }

    public interface Configuration {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder withEngines(Engine... engines) {
            return this;
        }

        public Builder withMultilineResponseOptionsEnabled(boolean enabled) {
            return this;
        }

        /**
         * Engines, options and configurations are all dropped; the activity starts with no extras,
         * unlike Zendesk's builder.
         */
        public void show(Context context, Configuration... configurations) {
            context.startActivity(new Intent(context, MessagingActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new MessagingView(this));
    }
}
