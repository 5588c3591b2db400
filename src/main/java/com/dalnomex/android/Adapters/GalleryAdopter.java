/*
 * Shows a list of images from URI strings, one image per item, each loaded through Glide at a
 * fixed size. The list is held by reference, so changes the caller makes to it appear once the
 * adapter is notified.
 */
package com.dalnomex.android.Adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnomex.android.R;

import java.util.ArrayList;

public class GalleryAdopter extends RecyclerView.Adapter<GalleryAdopter.GalleryViewHolder>  {

    private Context context ;
    /**
     * Each entry is parsed with Uri.parse when it is bound, and getItemCount follows the size of
     * this list.
     */
    private ArrayList<String> imagesList1;

    public GalleryAdopter(ArrayList<String> imagesList1, Context context) {

        this.imagesList1 = imagesList1;
        this.context = context;
    }

    @NonNull
    @Override
    public GalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item,parent,false);
        return new GalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryViewHolder holder, int position) {
        String path = imagesList1.get(position);

        // override asks Glide to decode at 480 by 342 pixels instead of the view's measured size,
        // which bounds the bitmap size for every item.
        Glide.with(context).load(Uri.parse(path)).override(480,342).into(holder.crosImage);

    }

    @Override
    public int getItemCount() {
        return imagesList1.size();
    }


    class GalleryViewHolder extends RecyclerView.ViewHolder{

        ImageView crosImage;
        GalleryViewHolder( View itemView) {
            super(itemView);

            crosImage = itemView.findViewById(R.id.icon_gallery);
        }
    }
}
