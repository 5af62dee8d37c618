// Stands in for Rong's VoiceMessage: a voice clip (the app only tells its type).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * Holds nothing here, unlike Rong's, which carries the clip's Uri and duration.
 */
public class VoiceMessage extends MessageContent {
}
