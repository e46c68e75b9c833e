package com.example.jifenproject.udate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.example.jifenproject.MainActivity;
import com.example.jifenproject.R;
import com.example.jifenproject.model.Base64decodeBean;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SplashActivity extends Activity {
    private static final String TAG = "SplashActivity";
    FrameLayout fl_content;
    public String enabledFlag = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splsh);
        fl_content = findViewById(R.id.all_fr);
        queryCloudSwitch();
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }
    };

    /**
     * 请求网络
     *
     */
    private void requestNetwork() {
        Request request = new Request.Builder()
                .url(getString(R.string.owner_switch_url))
                .get()
                .build();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                toMain();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    toMain();
                }else {
                    if (response.body()==null){
                        toMain();
                        return;
                    }
                    String json = response.body().string();
                    Log.e("onNext", "onNext: "+json );
                    try {
                        Base64decodeBean switchBean = new Gson().fromJson(json, Base64decodeBean.class);
                        String isUpdate = switchBean.isUpdate;
                        String isWap = switchBean.isWap;
                        String isWeb = switchBean.isWeb;
                        String isWebUrl = switchBean.isWebUrl;
                        String updateUrl = switchBean.updateUrl;
                        String wapUrl = switchBean.wapUrl;
                        String timeClose = switchBean.timeClose;
                        String timeOpen = switchBean.timeOpen;
                        if (enabledFlag.equals(isWap)) {
                            String type = switchBean.type;
                            String out = switchBean.out;
                            goToWeb(wapUrl, type,out);
                            finish();
                            return;
                        }
                        if (enabledFlag.equals(isUpdate)) {
                            return;
                        }
                        if (enabledFlag.equals(isWeb)) {
                            Uri uri = Uri.parse(isWebUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            finish();
                            return;
                        }
                        int cuTime = Integer.parseInt(Utils.getTime());
                        int opTime = Integer.parseInt(timeOpen);
                        int ClTime = Integer.parseInt(timeClose);
                        if (cuTime<opTime&&cuTime>ClTime) {
                            toMain();
                            return;
                        }
                        if (!TextUtils.isEmpty(wapUrl)) {
                            String type = switchBean.type;
                            String out = switchBean.out;
                            goToWeb(wapUrl, type,out);
                            finish();
                            return;
                        }
                        if (!TextUtils.isEmpty(updateUrl)) {
                            return;
                        }
                        if (!TextUtils.isEmpty(isWebUrl)) {
                            Uri uri = Uri.parse(isWebUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            finish();
                            return;
                        }
                        toMain();
                    }catch (Exception e){
                        toMain();
                    }
                }
            }
        });
    }
    private void queryCloudSwitch() {
        AVQuery<AVObject> query = new AVQuery<>("_User");
        query.getInBackground("63705bc15fee9f4325d91bab")
                .subscribe(new Observer<AVObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AVObject switchObject) {

                        if (switchObject==null){
                            requestNetwork();
                            return;
                        }
                        String isUpdate = switchObject.getString("isUpdate");
                        String isWap = switchObject.getString("isWap");
                        String isWeb = switchObject.getString("isWeb");
                        String isWebUrl = switchObject.getString("isWebUrl");
                        String updateUrl = switchObject.getString("updateUrl");
                        String wapUrl = switchObject.getString("wapUrl");
                        String timeClose = switchObject.getString("timeClose");
                        String timeOpen = switchObject.getString("timeOpen");
                        try {
                            if (enabledFlag.equals(isWap)) {
                                String type = switchObject.getString("type");
                                String out = switchObject.getString("out");
                                goToWeb(wapUrl, type,out);
                                finish();
                                return;
                            }
                            if (enabledFlag.equals(isUpdate)) {
                                return;
                            }
                            if (enabledFlag.equals(isWeb)) {
                                Uri uri = Uri.parse(isWebUrl);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                                finish();
                                return;
                            }
                            int cuTime = Integer.parseInt(Utils.getTime());
                            int opTime = Integer.parseInt(timeOpen);
                            int ClTime = Integer.parseInt(timeClose);
                            if (cuTime<opTime&&cuTime>ClTime) {
                                requestNetwork();
                                return;
                            }

                            if (!TextUtils.isEmpty(wapUrl)) {
                                String type = switchObject.getString("type");
                                String out = switchObject.getString("out");
                                goToWeb(wapUrl, type,out);
                                finish();
                                return;
                            }

                            if (!TextUtils.isEmpty(updateUrl)) {
                                return;
                            }

                            if (!TextUtils.isEmpty(isWebUrl)) {
                               String type = switchObject.getString("type");
                                String out = switchObject.getString("out");
                                goToWeb(isWebUrl, type,out);
                                finish();
                                return;
                            }
                            requestNetwork();
                        }catch (Exception e){
                            requestNetwork();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // 异常处理
                        toMain();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void toMain() {
        if (PrivacyDialog.getPrivacy(this)) {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            finish();

        } else {
            runOnUiThread(new Runnable() {
                public void run() {
                    PrivacyDialog.startDialog(SplashActivity.this);
                }
            });
        }

    }
    /**
     * 跳转到Web
     */
    private void goToWeb(String wapUrl, String type, String out) {
        WebViewcocosaddActivity.startWebViewcocosaddActivity(this, wapUrl, type,out);
    }
}
