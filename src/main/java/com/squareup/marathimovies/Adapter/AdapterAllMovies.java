/*
 * Lists YouTube videos from two parallel lists, one of titles and one of video ids, and builds
 * each thumbnail from the video id. A tap on a thumbnail starts PlayMovie with the tapped position
 * and both whole lists, and finishes the hosting activity. It then tries to show an interstitial
 * through the FBAdManager created in the constructor. sele picks between two item layouts.
 */
package com.squareup.marathimovies.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.marathimovies.PlayMovie;
import com.squareup.marathimovies.R;

import java.util.ArrayList;

public class AdapterAllMovies extends RecyclerView.Adapter<AdapterAllMovies.MyViewHolder> {
    int sele;
    public Context context;
    FBAdManager fbAdManager;
    ArrayList<String> youtubeid ;
    ArrayList<String> name ;
    /**
     * name and youtubeid are read at the same index, and the row count comes from youtubeid. So
     * name must be at least as long as youtubeid.
     */
    public AdapterAllMovies(Context context, ArrayList<String> name, ArrayList<String> youtubeid,int sele){
        this.context=context;
        this.youtubeid=youtubeid;
        this.name=name;
        fbAdManager=new FBAdManager(context);
        this.sele=sele;
    }

    @Override
    public AdapterAllMovies.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=null;
        if (sele==1){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_actor_item, parent, false);

        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_movie_home, parent, false);

        }
        return new AdapterAllMovies.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterAllMovies.MyViewHolder holder, final int position) {
        // The thumbnail address is the fixed image host path, then the video id, then "/0.jpg". An
        // id of abc therefore ends in /vi/abc/0.jpg.
        String img_url = "https://img.youtube.com/vi/" + youtubeid.get(position) + "/0.jpg";
        Glide.with(context)
                .load(img_url)
                .centerCrop()
                .placeholder(R.drawable.loading)
                .into(holder.iv_image);
        holder.tv_name.setText(name.get(position));
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlayMovie.class);
                // The whole lists go along with the position, so the player can look up the chosen
                // entry and its neighbours by index.
                intent.putExtra("position", position);
                intent.putExtra("youtubeid",youtubeid);
                intent.putExtra("name",name);
                context.startActivity(intent);
                ((Activity)context).finish();
                fbAdManager.ShowFBAd();

            }
        });

    }

    @Override
    public int getItemCount() {
        return youtubeid.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView iv_image;
        TextView tv_name;
        MyViewHolder(View view) {
            super(view);
            iv_image = view.findViewById(R.id.iv_quotes_home);
            // Each layout that sele can select needs both of these view ids.
            tv_name =  view.findViewById(R.id.tv_home_like);

        }
    }
}
