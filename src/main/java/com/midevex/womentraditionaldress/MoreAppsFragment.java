/*
 * Builds a two-column grid in code. Its adapter is backed directly by the shared
 * Constants.extraApps list, so entries the background load adds appear once the adapter is told of
 * the change. setUserVisibleHint sends that notice whenever the tab is shown. Before onCreateView
 * the adapter is null, so the notice is skipped.
 */
package com.midevex.womentraditionaldress;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The extra apps of the feed (Constants.extraApps) with icon and name; a tap opens the app's url.
 * The list fills in the background, so it is shown again whenever the tab comes into view.
 */
public class MoreAppsFragment extends Fragment implements AdapterView.OnItemClickListener {
    ArrayAdapter<AppInfo> adapter;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(2);
        // Resource 0 is never inflated because getView is overridden; the raw list is used as a
        // list of AppInfo.
        adapter = new ArrayAdapter<AppInfo>(getActivity(), 0, Constants.extraApps) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // Recycled cells are reused, but name and icon are set on every call so a reused
                // cell never keeps an old app.
                if (view == null) {
                    view = inflater.inflate(R.layout.app_grid_items, parent, false);
                }
                ((TextView) view.findViewById(R.id.app_name)).setText(getItem(position).getAppName());
                // Glide shows ic_stub while the icon loads and ic_launcher if loading fails.
                Glide.with(getContext()).load(getItem(position).getImgUrl()).placeholder(R.drawable.ic_stub)
                        .error(R.drawable.ic_launcher).into((ImageView) view.findViewById(R.id.app_icon));
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        return grid;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check covers the hint arriving before onCreateView has made the adapter.
        if (isVisibleToUser && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The url is parsed as it stands, and the system chooses which app handles it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.getItem(position).getAppUrl())));
    }
}
