/*
 * Two callbacks for the colour picker: the one-argument form for each touch, and the two-argument
 * form for the colour in force when OK closes the dialog.
 */
package com.midevex.womentraditionaldress.color;

/**
 * Told the colour under the finger while it moves, and the colour chosen when the picker closes.
 */
public interface ColorSelectionListener {
    void onColorSelected(int color);

    void onColorSelected(int color, Boolean fromUser);
}
