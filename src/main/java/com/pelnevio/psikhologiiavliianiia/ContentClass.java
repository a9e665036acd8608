/*
 * Fetches the main content JSON on a background thread. On the UI thread it then copies the
 * server's ad, bonus and URL settings into ConstantClass, starts ad loading, and appends one Item
 * per post to the caller's list. When the list is not empty it sets the main RecyclerView adapter.
 * A non-cancelable progress dialog is shown in onPreExecute and dismissed in onPostExecute, and
 * the context is cast to FragmentActivity, so the caller must be such an activity.
 */
package com.pelnevio.psikhologiiavliianiia;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentClass extends AsyncTask<String, Void, String> {
    Context mContext;
    List<Item> list;
    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    LinearLayout linearLayout;

    public ContentClass(Context context, List<Item> list, RecyclerView recyclerView, LinearLayout linearLayout) {
        mContext = context;
        this.list = list;
        this.recyclerView = recyclerView;
        this.linearLayout = linearLayout;
    }

    @Override
    protected String doInBackground(String... strings) {

        // ToolsClass.getUrlContent returns null on any failure or non-200 status. onPostExecute
        // treats that the same as an empty body.
        return ToolsClass.getUrlContent(strings[0]);
    }


    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (s != null && !s.equals("")){

            try {
                JSONObject jsonObject = new JSONObject(s);

                // Keys are read in order, so a missing key or wrong type stops parsing at that
                // point. For example, without marketurl the ad flags are already set and the ads
                // loaded, but urlDeveloper, urlBonus, interInterval and all posts stay unset.
                JSONObject jsonCategory = jsonObject.getJSONObject("category");
                //AdMob
                ConstantClass.adsAdmob = jsonCategory.getBoolean("admob_ads");
                ConstantClass.ads = jsonCategory.getBoolean("ads");
                //StartApp
                ConstantClass.adsStartApp = jsonCategory.getBoolean("startapp_ads");
                ConstantClass.bonus = jsonCategory.getBoolean("bonus");


                ConstantClass.idStartApp = jsonCategory.getString("startapp");
                ConstantClass.admobIdbanner = jsonCategory.getString("admob_banner");
                ConstantClass.admobInterbanner = jsonCategory.getString("admob_inter");
                //Реклама
                Adv.bannerSmallLoad(mContext, linearLayout);
                Adv.loadAdsInter(mContext);

                //ссылка на разработчика
                ConstantClass.urlDeveloper = jsonCategory.getString("marketurl");
                ConstantClass.urlBonus = jsonCategory.getString("url_bonus");
                ConstantClass.interInterval =jsonCategory.getInt("inter_count");

                JSONArray jsonArray = jsonObject.getJSONArray("posts");

                // Items are appended to the list passed in. Nothing clears that list first, so
                // running the task again on the same list adds the posts a second time.
                for (int i =0; i< jsonArray.length(); i++){
                    JSONObject json = jsonArray.getJSONObject(i);
                    Item item = new Item();

                    item.setText(json.getString("news_description"));
                    item.setName(json.getString("news_title"));
                    item.setImage(json.getString("news_image"));

                    list.add(item);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // The dismiss is skipped once the host activity's fragment manager is destroyed, that is,
        // after the activity has gone through onDestroy.
        if (!((FragmentActivity) mContext).getSupportFragmentManager().isDestroyed()) {
            progressDialog.dismiss();
        }

        // With no posts parsed, no adapter is set and the main list stays blank.
        if (!list.isEmpty()){
            recyclerView.setAdapter(new Mainlogiiavliianiia(mContext, list));
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        initProgressDialog();
    }

    /**
     * Runs from onPreExecute on the UI thread, so the dialog appears before the background request
     * starts.
     */
    public void initProgressDialog(){

        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Загрузка контента...");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }
}
