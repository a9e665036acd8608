/*
 * Fetches the text at a URL off the main thread, then parses its "apps" array into Item entries
 * appended to the caller's list, toggles two text views and attaches a Navigationlogiiavliianiia
 * adapter to the RecyclerView. The list is shared with the caller and only grows, so entries
 * already in it count toward the visibility and adapter decisions.
 */
package com.pelnevio.psikhologiiavliianiia;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ogiiavliianiiaClass extends AsyncTask<String, Void, String> {

    Context mContext;
    List<Item> list;
    RecyclerView recyclerView;
    TextView textViewApps;
    TextView textViewNoApps;

    public ogiiavliianiiaClass(Context context, List<Item> list, RecyclerView recyclerView, TextView textViewApps, TextView textViewNoApps) {
        this.mContext = context;
        this.list = list;
        this.recyclerView = recyclerView;
        this.textViewNoApps = textViewNoApps;
        this.textViewApps = textViewApps;
    }

    @Override
    protected String doInBackground(String... params) {
        // Only params[0] is read, so execute needs at least one argument or this throws.
        return ToolsClass.getUrlContent(params[0]);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (s != null && !s.equals("")) {
            try {
                JSONObject jsonResponse = new JSONObject(s);
                JSONArray jsonMainNode = jsonResponse.getJSONArray("apps");
                // A missing key throws JSONException and ends the loop; items added before it stay
                // in the list, and the visibility toggle below is skipped.
                for (int i = 0; i < jsonMainNode.length(); i++) {
                    JSONObject jsonAcctInfo = jsonMainNode.getJSONObject(i);
                    Item item = new Item();
                    item.setName(jsonAcctInfo.getString("category_name"));
                    item.setImage(jsonAcctInfo.getString("category_image"));
                    item.setPakageApp(jsonAcctInfo.getString("pakage"));
                    list.add(item);
                }
                if (!list.isEmpty()) {
                    textViewApps.setVisibility(View.VISIBLE);
                    textViewNoApps.setVisibility(View.GONE);
                } else {
                    textViewApps.setVisibility(View.GONE);
                    textViewNoApps.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs even for empty or unparseable responses, so earlier list contents still get an
        // adapter; an empty list leaves the current adapter in place.
        if (!list.isEmpty()) {
            Navigationlogiiavliianiia navAdapter = new Navigationlogiiavliianiia(mContext, list);
            recyclerView.setAdapter(navAdapter);
        }
    }

}
