/*
 * Spinner callback that stores the chosen position in the editing activity's static
 * selectedPosition and has the thumbnail adapter redraw; when nothing is selected, the stored
 * position is left unchanged.
 */
package com.midevex.womentraditionaldress;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final EditingActivity activity;

    SpinnerSelectionListener(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        EditingActivity.selectedPosition = pos;
        activity.thumbnailAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
