// Stands in for Rong's contact-card ContactMessage: a shared contact card (the app only tells its type).
package cn.rongcloud.contactcard.message;

import io.rong.imlib.model.MessageContent;

/**
 * Carries no contact fields, unlike the library class.
 */
public class ContactMessage extends MessageContent {
}
