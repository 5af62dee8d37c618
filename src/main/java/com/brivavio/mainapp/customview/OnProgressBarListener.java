/*
 * Callback receiving a progress value and its maximum.
 */
package com.brivavio.mainapp.customview;

interface OnProgressBarListener{
    public void onProgressChange(int current, int max);
}
