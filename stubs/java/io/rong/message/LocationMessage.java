// Stands in for Rong's LocationMessage: a shared location (the app only tells its type).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * Holds nothing here, unlike Rong's, which carries latitude, longitude and place name.
 */
public class LocationMessage extends MessageContent {
}
