/*
 * Feeds a RecyclerView from a list of Item. Each row is inflated from main_recyclerview_item, and
 * MainHolder looks up its three views once. Binding sets the title and description, then has
 * Picasso load the image from the server's upload folder, showing a placeholder until it arrives.
 * The list is kept as given and its size is read on every getItemCount call, so changes to it show
 * only after the adapter is notified.
 */
package com.pelnevio.psikhologiiavliianiia;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class Mainlogiiavliianiia extends RecyclerView.Adapter<Mainlogiiavliianiia.MainHolder> {
    Context context;
    List<Item> list;

    public Mainlogiiavliianiia(Context context, List<Item> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MainHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView attaches the row itself, while passing parent
        // still applies the layout's params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_recyclerview_item, parent,
                false);

        return new MainHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainHolder holder, int position) {

        Item item = list.get(position);

        // Spaces are escaped as %20 so the name forms a valid URL path. For example, image "a
        // b.png" becomes the decoded base address + "upload/a%20b.png".
        String image = ToolsClass.decode(ConstantClass.adminka)+"upload/"+item.getImage().replace(" ", "%20");

        // On a recycled holder, into() replaces any load still pending for the same ImageView, so
        // a late image cannot land in the wrong row.
        Picasso.get()
                .load(image)
                .placeholder(R.drawable.net_foto)
                .into(holder.imageView);

        holder.textTitle.setText(item.getName());
        holder.textDescription.setText(item.getText());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MainHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView textTitle, textDescription;

        public MainHolder(@NonNull View itemView) {
            super(itemView);

            // Looked up once per holder, so onBindViewHolder does not search the view tree on each
            // bind.
            imageView = itemView.findViewById(R.id.imageView);
            textTitle = itemView.findViewById(R.id.textTitle);
            textDescription = itemView.findViewById(R.id.textDescription);
        }
    }
}
