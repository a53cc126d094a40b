/*
 * Per-row cache of the thumbnail ImageView, tagged onto each ThumbnailAdapter row view.
 */
package com.midevex.womentraditionaldress;

import android.widget.ImageView;

public final class ThumbnailHolder
{
    final ThumbnailAdapter adapter;
    ImageView image;

    public ThumbnailHolder(ThumbnailAdapter thumbnailAdapter) {
        this.adapter = thumbnailAdapter;
    }
}
