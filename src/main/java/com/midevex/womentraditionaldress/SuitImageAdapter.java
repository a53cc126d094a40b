/*
 * RecyclerView adapter that shows each drawable id from the images array as a tall thumbnail,
 * loaded through Glide with a stub while loading and the launcher icon on failure. Item height
 * comes from the screen height read when the adapter is built, and there is one item per array
 * entry.
 */
package com.midevex.womentraditionaldress;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

public final class SuitImageAdapter extends RecyclerView.Adapter<AppViewHolder> {
    public static int viewTypeFirst = 1;
    public static int viewTypeSecond = 2;

    private Context context;
    int[] images;
    int screenWidth;
    int screenHeight;
    ConnectionDetector connectionDetector;
    Boolean isConnected;

    /**
     * context must be an Activity, because the screen size is read from its window manager.
     */
    public SuitImageAdapter(Context context, int[] images, int width, int height) {
        this.context = context;
        this.images = images;
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        connectionDetector = new ConnectionDetector(context);
        isConnected = connectionDetector.isConnectingToInternet();
    }

    @Override
    public final AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_suits_img, parent, false);
        return new AppViewHolder(this, itemView);
    }

    /**
     * Called to display the content for a particular view (indicated by the
     * passed ViewHolder) at a particular position in the data set
     */
    @Override
    public final void onBindViewHolder(AppViewHolder holder, int position) {
        // Each item is the screen height over 2.5, e.g. 1920 px gives 768 px, whatever the image's
        // own size.
        holder.thumbnail.getLayoutParams().height = (int) (screenHeight / 2.5);
        Glide.with(context)
                .load(Integer.valueOf(images[position]))
                .placeholder(R.drawable.ic_stub)
                .error(R.drawable.ic_launcher)
                .into(holder.thumbnail);
    }

    @Override
    public final int getItemCount() {
        return images.length;
    }
}
