// Stands in for Rong's ImageMessage: a picture, by its thumbnail and its local file.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
    /**
     * Keeps only the thumbnail and local URIs; Rong's also has a remote one.
     */
    private String thumUri;
    private String localUri;

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri == null ? null : thumUri.toString();
        message.localUri = localUri == null ? null : localUri.toString();
        return message;
    }

    public Uri getThumUri() {
        return thumUri == null ? null : Uri.parse(thumUri);
    }

    public Uri getLocalUri() {
        return localUri == null ? null : Uri.parse(localUri);
    }
}
