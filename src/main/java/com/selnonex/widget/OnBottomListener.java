/*
 * These are three no-argument callbacks; the interface itself declares no order between them.
 */
package com.selnonex.widget;

public interface OnBottomListener {
    void onTop();
    void onBottom();
    void onChange();
}
