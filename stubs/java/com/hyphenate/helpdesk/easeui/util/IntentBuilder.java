// Stand-in for the Hyphenate helpdesk IntentBuilder: the intent that would open its chat screen.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.model.VisitorInfo;

public class IntentBuilder {
    private final Intent intent = new Intent("com.hyphenate.helpdesk.CHAT");

    public IntentBuilder(Context context) {
        intent.setPackage(context.getPackageName());
    }

    public IntentBuilder setServiceIMNumber(String number) {
        intent.putExtra("im_number", number);
        return this;
    }

    public IntentBuilder setVisitorInfo(VisitorInfo info) {
        intent.putExtra("phone", info.phone).putExtra("name", info.name).putExtra("nick", info.nickName);
        return this;
    }

    public IntentBuilder setShowUserNick(boolean show) {
        intent.putExtra("show_nick", show);
        return this;
    }

    public IntentBuilder setTitleName(String title) {
        intent.putExtra("title", title);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
