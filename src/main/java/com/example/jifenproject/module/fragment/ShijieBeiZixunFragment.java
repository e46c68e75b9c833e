package com.example.jifenproject.module.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ColorUtils;
import com.example.jifenproject.R;
import com.example.jifenproject.udate.Utils;
import com.example.jifenproject.utils.Tools;

public class ShijieBeiZixunFragment extends Fragment {
    private Unbinder unbinder;
    private boolean networkConnected;
    public static String TAG = "ChangguanFragment";
    private int reloadCount;
    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.loadin_rl)
    RelativeLayout loadin_rl;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shijiebei_bisai, container, false);
        unbinder = ButterKnife.bind(this, view);
        web_view.setWebViewClient(new WebViewClient());
        Utils.setWeb(web_view,getActivity());
        web_view.loadUrl("https://m.huoque.com/");
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                networkConnected = Tools.isNetworkConnected(getContext());
                loadin_rl.setVisibility(View.VISIBLE);
                if (!networkConnected) {
                    view.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "未联网，请打开网络", Toast.LENGTH_SHORT).show();
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadin_rl.setVisibility(View.GONE);
            }

            /**
             * 记录跳转地址
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG, "shouldOverrideUrlLoading: " + url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            /**
             * 每加载一个资源时注入脚本，隐藏页面中的指定元素
             */
            @Override
            public void onLoadResource(WebView view, String url) {
                Log.e(TAG, "onLoadResource: " + url);
                super.onLoadResource(view, url);
                view.loadUrl("javascript:function displayNone(index) { var all = document.querySelectorAll(index);for(var i = 0; i < all.length; i++) {all[i].style.display = 'none';}}");
                view.loadUrl("javascript:displayNone('.m-mod');displayNone('#ulinkBut');displayNone('.index__download_area_wrap___VMa3R');displayNone('.index__nav_bottom___3k03w');displayNone('.index__nav___C-V0L');displayNone('.index__content_box___1Q-Hj');displayNone('.index__nav_list___1llB9');displayNone('.index__goLive_btn___K89Ig');displayNone('.nav-list');displayNone('.m-plan-content');displayNone('.icon-search');");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (request.isForMainFrame()) {
                        if (reloadCount > 1) {
                            view.setVisibility(View.GONE);
                        }else {
                            view.reload();
                            reloadCount++;
                        }
                    }
                }
            }
        });
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (title.contains("404") ||title.contains("500") || title.contains("Error") || title.contains("找不到网页") || title.contains("网页无法打开")) {
                        if (reloadCount > 1) {
                            view.setVisibility(View.GONE);
                        }else {
                            view.reload();
                            reloadCount++;
                        }
                    }
                }
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv1.setTextColor(ColorUtils.getColor(R.color.colorAccent11));
                tv2.setTextColor(ColorUtils.getColor(R.color.colorAccent22));
                tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv1.setTextSize(28);
                tv2.setTextSize(18);
                web_view.loadUrl("https://m.huoque.com/");
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv2.setTextColor(ColorUtils.getColor(R.color.colorAccent11));
                tv1.setTextColor(ColorUtils.getColor(R.color.colorAccent22));
                tv2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv1.setTextSize(18);
                tv2.setTextSize(28);
                web_view.loadUrl("https://m.huoque.com/basketball");
            }
        });
        return view;
    }
    private void call(String num){
        Intent i = new Intent(Intent.ACTION_DIAL);
        i.setData(Uri.parse("tel:"+num));
        startActivity(i);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            web_view.destroy();
            unbinder.unbind();
            unbinder = null;
        }
    }
}
