/*
 * Shows a RecyclerView of home-screen categories from parallel arrays of drawable ids, labels and
 * subcategory ids. A tap on an item's image opens AllMovies for that category and subcategory. The
 * constructor keeps the arrays and creates an FBAdManager, whose interstitial starts loading
 * immediately and is offered after every tap. sele chooses the row layout and mode chooses the row
 * count, and every array is indexed by the same adapter position.
 */
package com.squareup.marathimovies.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.marathimovies.AllMovies;
import com.squareup.marathimovies.R;

public class AdapterMoviesHome extends RecyclerView.Adapter<AdapterMoviesHome.MyViewHolder> {
    public Context context;
    String maincategory;
    int[] img;
    String[] actors;
    int[] subcat;
    int sele;
    int mode;
FBAdManager fbAdManager;
    /**
     * sele == 1 selects layout_movie_item, and anything else selects round_item. mode == 0 means
     * exactly ten rows, and otherwise the count is actors.length.
     */
    public AdapterMoviesHome(Context context, int[] img, int sele, String[] actors,String maincategory,int[] subcat,int mode) {
        this.context = context;
        this.img = img;
        this.sele = sele;
        this.actors = actors;
        this.maincategory = maincategory;
        this.subcat = subcat;
        this.mode = mode;
    fbAdManager=new FBAdManager(context);
    }

    @Override
    public AdapterMoviesHome.MyViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (sele == 1) {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_movie_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.round_item, parent, false);
        }
        return new MyViewHolder(view);


    }

    @Override
    public void onBindViewHolder(AdapterMoviesHome.MyViewHolder holder, final int position) {

        // Each row's image is a local drawable id. Glide center-crops it into the rounded view and
        // shows the loading drawable while it decodes.
        Glide.with(context)
                .load(img[position])
        .centerCrop()
                .placeholder(R.drawable.loading)
                .into(holder.iv_image);
        holder.tv_name.setText(actors[position]);
        // position is captured when the row is bound. The intent passes the shared main category,
        // plus this row's subcategory and label, as main_cat, sub_cat and actorname.
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AllMovies.class);
                intent.putExtra("main_cat",maincategory );
                intent.putExtra("sub_cat",subcat[position] );
                intent.putExtra("actorname",actors[position] );
                context.startActivity(intent);
                // This runs after startActivity, and shows an interstitial only if one has already
                // finished loading.
                fbAdManager.ShowFBAd();


            }
        });
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {

        // With mode 0 the count stays at ten even for shorter arrays, so all three arrays must
        // then hold ten or more entries.
        if (mode == 0)
            return 10;
        else
            return actors.length;
    }


    /**
     * Whichever layout is inflated, it must provide iv_quotes_home as a RoundedImageView and
     * tv_home_like as a TextView.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView iv_image;
        TextView tv_name;

        MyViewHolder(View view) {
            super(view);
            iv_image = view.findViewById(R.id.iv_quotes_home);
            tv_name =  view.findViewById(R.id.tv_home_like);

        }

    }

}
