/*
 * Tap and long-press callbacks for a list row, given its view and position.
 */
package com.midevex.womentraditionaldress;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
