/*
 * Callback that receives the text and position of a tapped dialog item.
 */
package com.example.qlibrary.dialog.interfaces;

public interface MyItemDialogListener {
    void onItemClick(String text, int position);
}
