package com.brivavio.mainapp.customview.ToggleButtonView;

/**
 * A spring that SpringListener callbacks are told about.
 */
public class Spring {
}
