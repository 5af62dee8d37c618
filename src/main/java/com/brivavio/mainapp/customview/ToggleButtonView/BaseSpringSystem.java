package com.brivavio.mainapp.customview.ToggleButtonView;

/**
 * The system that integrates springs, as SpringSystemListener hooks are told about.
 */
public abstract class BaseSpringSystem {
}
