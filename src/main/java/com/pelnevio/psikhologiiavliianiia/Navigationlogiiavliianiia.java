/*
 * RecyclerView adapter for the navigation drawer list. For each Item it loads an image with
 * Picasso from the decoded admin base URL plus "upload/category/" and the item's image name, and
 * it shows the item's name. The clickable layout appears only when the item has a package name,
 * and tapping it opens that package's store page. The adapter keeps a reference to the caller's
 * list rather than a copy, so getItemCount always reflects that list's current size.
 */
package com.pelnevio.psikhologiiavliianiia;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class Navigationlogiiavliianiia extends RecyclerView.Adapter<Navigationlogiiavliianiia.MainHolder> {
    Context context;
    List<Item> list;
    /**
     * These fields are overwritten on every bind and serve only as temporaries. The click listener
     * reads the final local item instead, so each row opens its own package.
     */
    String image, name, pakage;

    public Navigationlogiiavliianiia(Context context, List<Item> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MainHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.navigation_recylerview_item, parent,
                false);

        return new MainHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainHolder holder, int position) {

        final Item item = list.get(position);

        // Spaces in the image name become %20 so that the composed string is usable as a URL.
        image = ToolsClass.decode(ConstantClass.adminka)+"upload/category/"+item.getImage().replace(" ", "%20");

        if (image!=null && !image.equals("")){
            Picasso.get()
                    .load(image)
                    .placeholder(R.drawable.net_foto)
                    .into(holder.imageView);
        }
        else{
            Picasso.get()
                    .load(R.drawable.net_foto)
                    .into(holder.imageView);
        }

        name = item.getName();

        if (name!=null && !name.equals("")){
            holder.textView.setText(name);
        }

        pakage = item.getPakageApp();

        // Items without a package name have their clickable layout hidden. Because views are
        // recycled, the visible branch must reset it explicitly.
        if (pakage==null || pakage.equals("")){
            holder.linearLayout.setVisibility(View.GONE);
        }
        else{
            holder.linearLayout.setVisibility(View.VISIBLE);
        }

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store app's market scheme is tried first. If no installed activity handles
                // it, the code falls back to the store's web page over http.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +
                            item.getPakageApp())));

                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" +
                            item.getPakageApp())));
                }


            }
        });



    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the three child views, looked up once per inflated row and then reused across binds.
     */
    public class MainHolder extends RecyclerView.ViewHolder{
        LinearLayout linearLayout;
        ImageView imageView;
        TextView textView;

        public MainHolder(@NonNull View itemView) {
            super(itemView);

            linearLayout = itemView.findViewById(R.id.liner);
            imageView = itemView.findViewById(R.id.imageView);
            textView = itemView.findViewById(R.id.textView);

        }
    }
}
