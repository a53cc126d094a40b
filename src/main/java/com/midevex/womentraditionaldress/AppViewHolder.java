/*
 * Holds one RecyclerView row for a SuitImageAdapter, looking up its card and thumbnail views once
 * in the constructor so later binding can reuse them without further lookups.
 */
package com.midevex.womentraditionaldress;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    final SuitImageAdapter adapter;
    CardView cardView;
    ImageView thumbnail;

    public AppViewHolder(SuitImageAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.thumbnail = (ImageView) view.findViewById(R.id.ivPic);
        this.cardView = (CardView) view.findViewById(R.id.card_view);
    }
}
