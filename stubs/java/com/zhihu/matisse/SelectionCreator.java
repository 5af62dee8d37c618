// Stand-in for Matisse's SelectionCreator (com.zhihu:matisse): starts the system picker.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import java.util.Set;

public final class SelectionCreator {

    private final Activity activity;
    private final Set<MimeType> types;
    private int maxSelectable = 1;

    /**
     * The title and description go into the text, but the thumbnail is dropped here, unlike the
     * Umeng SDK, which shares it with the page.
     */
    SelectionCreator(Activity activity, Set<MimeType> types) {
        this.activity = activity;
        this.types = types;
    }

    /**
     * countable is ignored here, because the system picker numbers nothing.
     */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /** The system picker draws itself, so the theme is not applied. */
    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /**
     * Opens the picker for the chosen kind ("image/*", "video/*" or any); the result reaches the
     * activity's onActivityResult under requestCode.
     */
    public void forResult(int requestCode) {
        boolean images = MimeType.ofImage().containsAll(types);
        boolean videos = MimeType.ofVideo().containsAll(types);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(images ? "image/*" : videos ? "video/*" : "*/*");
        // This only turns multiple picks on; unlike Matisse, nothing caps how many items the
        // system picker returns.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
