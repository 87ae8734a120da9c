// Stand-in for Zendesk Chat (not served by any registry here): whether a pre-chat form field is asked.
package zendesk.chat;

/**
 * Only REQUIRED is declared; Zendesk's enum also has OPTIONAL and HIDDEN.
 */
public enum PreChatFormFieldStatus {
    REQUIRED
}
