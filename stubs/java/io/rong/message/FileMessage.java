// Stands in for Rong's FileMessage: a file (the app only tells its type).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/**
 * Holds nothing here, unlike Rong's, which carries the file's name, size and location.
 */
public class FileMessage extends MessageContent {
}
