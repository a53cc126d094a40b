/*
 * Feeds the editor's colour row one square view for each entry of EditingActivity.colors, sized in
 * code rather than inflated. Position 0 shows the picker drawable and every other position shows a
 * flat colour.
 */
package com.midevex.womentraditionaldress;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * The text colours of the editor as swatches; the first swatch stands for the colour picker.
 */
final class ColorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final EditingActivity activity;

    ColorListAdapter(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View swatch = new View(activity);
        // 40 dp in pixels: at a density of 2 this is 80 pixels, and size / 8 gives 10-pixel
        // margins on each side.
        int size = (int) (40 * activity.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        swatch.setLayoutParams(params);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(swatch) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.bg_color);
        } else {
            // Position 0 never reaches this branch, so the empty first string of colors is never
            // parsed.
            holder.itemView.setBackgroundColor(Color.parseColor(activity.colors[position]));
        }
    }

    @Override
    public int getItemCount() {
        return activity.colors.length;
    }
}
