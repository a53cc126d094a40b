/*
 * Supplies one row per entry in EditingActivity.fonts, each a TextView drawn in the typeface
 * loaded from that asset path.
 */
package com.midevex.womentraditionaldress;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public final class FontStyleAdapter extends BaseAdapter
{
    final EditingActivity activity;

    public FontStyleAdapter(EditingActivity editingActivity)
    {
        this.activity = editingActivity;
    }

    public final int getCount() {
        return this.activity.fonts.length;
    }

    public final Object getItem(int position) {
        return this.activity.fonts[position] ;
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public final long getItemId(int position)
    {
        return 0L;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        // Each call inflates a fresh row instead of reusing the passed view, and loads the
        // typeface from the asset path again.
        view = ((LayoutInflater)EditingActivity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fonstylelayout, parent, false);
        ((TextView)view.findViewById(R.id.fontstyle)).setTypeface(Typeface.createFromAsset(this.activity.getAssets(), this.activity.fonts[position]));
        return view;
    }
}
