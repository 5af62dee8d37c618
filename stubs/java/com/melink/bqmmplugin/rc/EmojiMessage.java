// Stands in for the BQMM plug-in's EmojiMessage: an emoji sticker (the app only tells its type).
package com.melink.bqmmplugin.rc;

import io.rong.imlib.model.MessageContent;

public class EmojiMessage extends MessageContent {
}
