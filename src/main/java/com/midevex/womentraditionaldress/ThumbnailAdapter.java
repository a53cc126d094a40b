/*
 * Feeds gallery thumbnails from an array of drawable resource ids, which the constructor stores on
 * the EditingActivity as imageIds, so activity and adapter share that array. getView decodes each
 * bitmap at half size, then sizes it from screenWidth according to the activity's selectionMode,
 * enlarging the one at EditingActivity.selectedPosition. The holder field only keeps the holder
 * from the latest getView call.
 */
package com.midevex.womentraditionaldress;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public final class ThumbnailAdapter extends BaseAdapter
{
    final EditingActivity activity;
    ThumbnailHolder holder;

    public ThumbnailAdapter(EditingActivity activity, int[] ids)
    {
        this.activity = activity;
        activity.inflater = (LayoutInflater)activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activity.imageIds = ids;
    }

    public final int getCount()
    {
        return this.activity.imageIds.length;
    }

    public final Object getItem(int position)
    {
        // Returns the position itself, boxed, not the resource id.
        return position;
    }

    public final long getItemId(int position)
    {
        // The resource id doubles as the item id.
        return this.activity.imageIds[position];
    }

    public final View getView(int position, View view, ViewGroup group)
    {
        if (view == null)
        {
            // The holder is tagged onto the new view so a recycled view can find its ImageView
            // again without another lookup.
            this.holder = new ThumbnailHolder(this);
            view = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.adapter_suits_img, null);
            this.holder.image = ((ImageView)view.findViewById(R.id.ivPic));
            view.setTag(this.holder);
        }
        else
        {
            this.holder = ((ThumbnailHolder)view.getTag());
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 decodes at half width and half height, about a quarter of the pixels.
        options.inSampleSize = 2;
        this.holder.image.setImageBitmap(BitmapFactory.decodeResource(this.activity.getResources(), this.activity.imageIds[position], options));

        if (this.activity.selectionMode.equalsIgnoreCase("bgs"))
        {
            // With screenWidth 1000, an unselected bgs thumbnail is (1000 - 434.78) cast to 565,
            // halved to 282 wide, and 1000 / 2.5 = 400 high.
            this.holder.image.getLayoutParams().width = ((int)(this.activity.screenWidth - this.activity.screenWidth / 2.3F) / 2);
            this.holder.image.getLayoutParams().height = ((int)(this.activity.screenWidth / 2.5D));
            // Sizes are set on every call, so a recycled view that was once selected shrinks back
            // here before the early return.
            if (EditingActivity.selectedPosition != position) {
                return view;
            }
            // the selected thumbnail is drawn larger
            this.holder.image.getLayoutParams().width = ((int)(this.activity.screenWidth - this.activity.screenWidth / 2.4F));
            // For screenWidth 1000 the selected bgs thumbnail is 1000 - 416.67 = 583 wide and 666
            // high.
            this.holder.image.getLayoutParams().height = ((int)(this.activity.screenWidth / 1.5D));
        }
        else if (this.activity.selectionMode.equalsIgnoreCase("suits"))
        {
            // For screenWidth 1000, unselected suits thumbnails are (1000 - 555.56) cast to 444,
            // halved to 222 wide, and 333 high; the selected one is 444 by 833.
            this.holder.image.getLayoutParams().width = ((int) (this.activity.screenWidth - this.activity.screenWidth / 1.8F) / 2);
            this.holder.image.getLayoutParams().height = (this.activity.screenWidth / 3);
            if (EditingActivity.selectedPosition != position) {
                return view;
            }
            this.holder.image.getLayoutParams().width = ((int) (this.activity.screenWidth - this.activity.screenWidth / 1.8F));
            this.holder.image.getLayoutParams().height = ((int) (this.activity.screenWidth / 1.2D));
        }
        // Any other selectionMode leaves whatever size the layout or an earlier binding set.
        return view;
    }
}
