/*
 * Declares hooks that a BaseSpringSystem calls before and after each integration step.
 */
package com.brivavio.mainapp.customview.ToggleButtonView;

public interface SpringSystemListener {

    void onBeforeIntegrate(BaseSpringSystem springSystem);

    void onAfterIntegrate(BaseSpringSystem springSystem);
}
