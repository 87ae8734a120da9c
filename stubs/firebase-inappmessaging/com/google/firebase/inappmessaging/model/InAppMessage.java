// Stand-in for Firebase In-App Messaging (not served by any registry here): the message that was clicked.
package com.google.firebase.inappmessaging.model;

/**
 * Carries no fields or getters, unlike the real message class.
 */
public class InAppMessage {
}
