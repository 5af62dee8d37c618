// Stands in for Rong's MessageContent: the base of every message type (kept Serializable inside a Message's parcel).
package io.rong.imlib.model;

import java.io.Serializable;

/**
 * Serializable here, unlike Rong's, which is Parcelable.
 */
public abstract class MessageContent implements Serializable {
}
