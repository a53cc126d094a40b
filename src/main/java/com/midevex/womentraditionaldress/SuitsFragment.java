/*
 * Builds, in code and without a layout file, a two-column vertical staggered grid of the three
 * suit drawables. RecyclerTouchListener reports taps on items back through this fragment's
 * ItemClickListener methods. A tap starts EditingActivity with the tapped index as the "position"
 * extra.
 */
package com.midevex.womentraditionaldress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The suits in a two-column grid; a tap opens the editor with that suit.
 */
public class SuitsFragment extends Fragment implements ItemClickListener {
    /**
     * The grid index is passed on unchanged, so the order of this array decides which index each
     * suit is opened with.
     */
    static final int[] suits = {R.drawable.suit1, R.drawable.suit2, R.drawable.suit3};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(new SuitImageAdapter(getActivity(), suits, 0, 0));
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, this));
        return recyclerView;
    }

    @Override
    public void onClick(View view, int position) {
        startActivity(new Intent(getActivity(), EditingActivity.class).putExtra("position", position));
    }

    /**
     * Long presses are reported here but do nothing.
     */
    @Override
    public void onLongClick(View view, int position) {
    }
}
