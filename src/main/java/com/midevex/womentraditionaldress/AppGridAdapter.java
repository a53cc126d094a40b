package com.midevex.womentraditionaldress;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

/*package*/ final class AppGridAdapter extends RecyclerView.Adapter<AppGridViewHolder> {

    /*package*/ final Share_Activity activity;

    /*package*/ AppGridAdapter(Share_Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        Log.e("Info ", "Size of list ==> " + Constants.moreApps);
        // This throws if moreApps is null. AdPollRunnable installs this adapter only after the
        // list is non-null.
        return Constants.moreApps.size();
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(AppGridViewHolder viewHolder, final int position) {
        // Each bind wraps itemView in a fresh holder instead of using the fields of the holder
        // passed in.
        AppGridViewHolder imgViewHolder = new AppGridViewHolder(activity, viewHolder.itemView);
        ViewGroup.LayoutParams params = imgViewHolder.appLayout.getLayoutParams();
        // For example, a savedWidth of 1080 gives a 540-wide by 490-high cell (1080 / 2.2 = 490.9,
        // truncated) and a 360 by 360 icon.
        params.width = activity.savedWidth / 2;
        params.height = (int) (activity.savedWidth / 2.2);
        ViewGroup.LayoutParams imgParams = imgViewHolder.appIcon.getLayoutParams();
        imgParams.width = (activity.savedWidth / 3);
        imgParams.height = (activity.savedWidth / 3);
        Log.e("Info", String.valueOf(position));
        // The application context ties the load to the app's lifetime, not the activity's. The
        // stub shows while loading and the launcher icon on failure.
        Glide.with(activity.getApplicationContext())
                .load(((AppInfo) Constants.moreApps.get(position)).getImgUrl())
                .placeholder(R.drawable.ic_stub).error(R.drawable.ic_launcher).into(imgViewHolder.appIcon);

        imgViewHolder.appName.setText(((AppInfo) Constants.moreApps.get(position)).getAppName());

    }


    // Create new views (invoked by the layout manager)
    @Override
    public AppGridViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View itemLayoutView = View.inflate(activity.getApplicationContext(), R.layout.app_grid_items, null);
        // The view was inflated without a parent, so the XML root's layout size is not applied and
        // RecyclerView supplies default layout params.
        return new AppGridViewHolder(activity, itemLayoutView);
    }
}
