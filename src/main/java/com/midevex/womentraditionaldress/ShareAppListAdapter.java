/*
 * Feeds a list of ShareAppInfo entries to an AdapterView as rows of icon plus label. Each getView
 * call inflates item_layout, sizes the icon from Share_Activity.screenWidth, tints the label by
 * name and hooks a ShareClickListener to the icon. That listener reads back this adapter's items
 * and activity, so the list passed in is shared with it, and its order decides which row gets the
 * unpinned share.
 */
package com.midevex.womentraditionaldress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class ShareAppListAdapter extends BaseAdapter {
    Context context;
    /**
     * Raw list expected to hold only ShareAppInfo; getView and ShareClickListener cast each
     * element, so any other type throws ClassCastException.
     */
    ArrayList items;
    LayoutInflater inflater;
    final Share_Activity activity;

    public ShareAppListAdapter(Share_Activity activity, Context context, ArrayList items) {
        super();
        this.activity = activity;
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new holder and a freshly inflated row are made on every call; convertView is ignored
        // and the holder is not attached to the view.
        ShareViewHolder holder = new ShareViewHolder(this);
        View v = inflater.inflate(R.layout.item_layout, null);
        holder.iconView = (ImageView) v.findViewById(R.id.shareicon);
        holder.nameView = (TextView) v.findViewById(R.id.appnametv);
        // The icon is a square one seventh of the screen width, e.g. 1080 / 7 = 154 px with
        // integer division.
        holder.iconView.getLayoutParams().height = activity.screenWidth / 7;
        holder.iconView.getLayoutParams().width = activity.screenWidth / 7;
        holder.iconView.setImageDrawable(((ShareAppInfo) items.get(position))
                .getIcon());
        holder.nameView.setText(((ShareAppInfo) items.get(position))
                .getAppName());

        // The label is matched case-insensitively against a fixed set of names, each with its own
        // text color. The first match wins, and any other label gets the color in the final else.
        if (((ShareAppInfo) items.get(position)).getAppName()
                .equalsIgnoreCase("Pinterest"))
            holder.nameView.setTextColor(android.graphics.Color
                    .parseColor("#e72638"));

        else if (((ShareAppInfo) items.get(position)).getAppName()
                .equalsIgnoreCase("Facebook"))
            holder.nameView.setTextColor(android.graphics.Color
                    .parseColor("#5d84c2"));

        else if (((ShareAppInfo) items.get(position)).getAppName()
                .equalsIgnoreCase("LinkedIn"))
            holder.nameView.setTextColor(android.graphics.Color
                    .parseColor("#47c3ee"));
        else if (((ShareAppInfo) items.get(position)).getAppName()
                .equalsIgnoreCase("WhatsApp"))
            holder.nameView.setTextColor(android.graphics.Color
                    .parseColor("#20b384"));
        else if (((ShareAppInfo) items.get(position)).getAppName()
                .equalsIgnoreCase("Instagram"))
            holder.nameView.setTextColor(android.graphics.Color
                    .parseColor("#7b482c"));
        else if (((ShareAppInfo) items.get(position)).getAppName()
                .equalsIgnoreCase("Gmail"))
            holder.nameView.setTextColor(android.graphics.Color
                    .parseColor("#e84c5f"));
        else if (((ShareAppInfo) items.get(position)).getAppName()
                .equalsIgnoreCase("SHAREit"))
            holder.nameView.setTextColor(android.graphics.Color
                    .parseColor("#2b9bff"));
        else if (((ShareAppInfo) items.get(position)).getAppName()
                .equalsIgnoreCase("Skype"))
            holder.nameView.setTextColor(android.graphics.Color
                    .parseColor("#00aff0"));
        else if (((ShareAppInfo) items.get(position)).getAppName()
                .equalsIgnoreCase("Hike"))
            holder.nameView.setTextColor(android.graphics.Color
                    .parseColor("#00acff"));
        else if (((ShareAppInfo) items.get(position)).getAppName()
                .equalsIgnoreCase("Twitter"))
            holder.nameView.setTextColor(android.graphics.Color
                    .parseColor("#1da1f2"));
        else
            holder.nameView.setTextColor(android.graphics.Color
                    .parseColor("#a9a8a8"));

        // Only the icon takes clicks, and the listener keeps this row's position so it can look
        // the entry up again when tapped.
        holder.iconView.setOnClickListener(new ShareClickListener(this, position));
        return v;
    }

}
