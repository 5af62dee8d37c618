/*
 * Runs onLazyLoad once per instance, on the first onVisible, which always comes after initData.
 */
package com.brivavio.mainapp.fragment;

/**
 * A page that loads its data the first time it is shown.
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean loaded;

    public abstract void onLazyLoad();

    @Override
    public void onVisible() {
        super.onVisible();
        if (!loaded) {
            loaded = true;
            onLazyLoad();
        }
    }
}
