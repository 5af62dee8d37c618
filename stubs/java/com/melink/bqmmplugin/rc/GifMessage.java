// Stands in for the BQMM plug-in's GifMessage: an animated sticker (the app only tells its type).
package com.melink.bqmmplugin.rc;

import io.rong.imlib.model.MessageContent;

public class GifMessage extends MessageContent {
}
