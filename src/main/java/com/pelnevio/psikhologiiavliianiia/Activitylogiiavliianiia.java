/*
 * Shows a full-screen WebView page whose address is the server-supplied bonus URL followed by this
 * app's package name. onCreate configures the window and the WebView, prepares interstitials
 * through Adv, then calls startWeb. startWeb either loads the page, closes the screen when no
 * bonus URL has been set, or shows a retry dialog when no network is connected. MyWebViewClient
 * hides the progress bar and reveals the WebView after a page finishes loading. Back presses run
 * the normal handling first and then let Adv decide whether to show an interstitial.
 */
package com.pelnevio.psikhologiiavliianiia;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.yandex.metrica.YandexMetrica;

public class Activitylogiiavliianiia extends AppCompatActivity {
    WebView webView;
    ProgressBar progressBarView;
    String pakage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; the platform rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.bonus_layuot);

        Adv.loadAdsInter(this);

        // The cached package name is appended both to the bonus URL and to the Metrica event text.
        pakage= getPackageName();

        webView = (WebView) findViewById(R.id.webView);
        progressBarView = (ProgressBar) findViewById(R.id.progressBarView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.clearCache(true);
        webView.setWebViewClient(new MyWebViewClient());

        startWeb();

    }

    public void startWeb(){
        if (ToolsClass.isInternet(this)){

            // urlBonus is filled only from the server response parsed in ContentClass. While it is
            // still null or empty, the screen closes itself rather than loading nothing.
            if (ConstantClass.urlBonus!=null && !ConstantClass.urlBonus.equals("")){
                webView.loadUrl(ConstantClass.urlBonus+pakage);
                YandexMetrica.reportEvent("Загрузка вьюхи бонуса в прилу "+pakage);
            }
            else{
                finish();
            }

        }else{
            // Back presses and outside touches cannot dismiss the dialog. Its only button
            // recreates the activity, which runs onCreate and this connectivity check again.
            AlertDialog ad = new AlertDialog.Builder(this)
                    .setTitle("Внимание")
                    .setMessage("Нет подключения к интернету")
                    .setCancelable(false)
                    .setPositiveButton("Повторить", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            recreate();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        Adv.showAdsInter();
    }

    private class MyWebViewClient extends WebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Setting a WebViewClient keeps followed links inside this WebView, so this runs after
            // every page load, not only the first.
            progressBarView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }
}
