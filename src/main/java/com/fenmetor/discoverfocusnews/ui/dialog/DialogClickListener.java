/*
 * A pair of callbacks for a dialog with left and right actions.
 */
package com.fenmetor.discoverfocusnews.ui.dialog;

public interface DialogClickListener {
    void doLeft();
    void doRight();
}
