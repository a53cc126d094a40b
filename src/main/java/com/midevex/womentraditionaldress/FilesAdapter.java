/*
 * Shows the file paths listed in ViewFilesActivity.files as image tiles, loading each through
 * Glide from the file on disk. Every count and bind reads the static list, so changes to it appear
 * only after the adapter is notified.
 */
package com.midevex.womentraditionaldress;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * The saved pictures of ViewFilesActivity.files, one tile each.
 */
public final class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.FileHolder> {
    final ViewFilesActivity activity;
    final Context context;

    public FilesAdapter(ViewFilesActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, because RecyclerView adds the view
        // itself.
        return new FileHolder(LayoutInflater.from(context).inflate(R.layout.adapter_suits_img, parent, false));
    }

    @Override
    public void onBindViewHolder(FileHolder holder, int position) {
        // Glide shows ic_stub while loading and ic_launcher if the file cannot be read or decoded.
        Glide.with(context).load(new File(ViewFilesActivity.files.get(position)))
                .placeholder(R.drawable.ic_stub).error(R.drawable.ic_launcher).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return ViewFilesActivity.files.size();
    }

    static final class FileHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        FileHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.ivPic);
        }
    }
}
