// Stand-in for Zendesk Chat (not served by any registry here): the pre-chat settings handed to the messaging screen (no form is shown).
package zendesk.chat;

import zendesk.classic.messaging.MessagingActivity;

public class ChatConfiguration implements MessagingActivity.Configuration {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each with-method drops its argument, so build yields a configuration carrying no settings,
     * unlike Zendesk's builder.
     */
    public static class Builder {

        public Builder withAgentAvailabilityEnabled(boolean enabled) {
            return this;
        }

        public Builder withNameFieldStatus(PreChatFormFieldStatus status) {
            return this;
        }

        public Builder withEmailFieldStatus(PreChatFormFieldStatus status) {
            return this;
        }

        public Builder withPhoneFieldStatus(PreChatFormFieldStatus status) {
            return this;
        }

        public Builder withDepartmentFieldStatus(PreChatFormFieldStatus status) {
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration();
        }
    }
}
