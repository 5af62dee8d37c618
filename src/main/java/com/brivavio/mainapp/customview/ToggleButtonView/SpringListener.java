/*
 * Declares the four callbacks a Spring delivers to observers as its end state, activity, value and
 * rest status change.
 */
package com.brivavio.mainapp.customview.ToggleButtonView;

public interface SpringListener {

    void onSpringEndStateChange(Spring spring);

    void onSpringActivate(Spring spring);

    void onSpringUpdate(Spring spring);

    void onSpringAtRest(Spring spring);
}
