/*
 * Fetches version info, banners and VOD credentials through GeneralApis and saves a downloaded
 * file to disk, reporting each outcome through LiveData. Typed queries go through the inherited
 * getCallback. downloadFile handles the raw body itself: it copies the stream on an io thread and
 * posts the result on the main thread, or decodes an error body. reset swaps the API instance by
 * asking RetrofitManager again.
 */
package com.zentevo.hiwill.model.child;

import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.hiwill.bean.AliyunCredential;
import com.zentevo.hiwill.bean.Version;
import com.zentevo.hiwill.bean.item.ItemBanner;
import com.zentevo.hiwill.http.api.GeneralApis;
import com.zentevo.hiwill.model.HWViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GeneralModel extends HWViewModel {
    /**
     * Not final, because reset reassigns it.
     */
    private GeneralApis generalApis;

    public GeneralModel() {
        generalApis = RetrofitManager.getInstance().getHttpApis(GeneralApis.class);
    }

    /**
     * Later calls use whatever instance RetrofitManager returns now; requests already queued keep
     * the old one.
     */
    public void reset() {
        generalApis = RetrofitManager.getInstance().getHttpApis(GeneralApis.class);
    }

    public void queryVersion() {
        // The platform and version strings are fixed here rather than read at runtime.
        generalApis.queryVersion("android", "3.0.6").enqueue(getCallback(versionResp));
    }

    public void queryBanner(String position) {
        generalApis.queryBanner(position).enqueue(getCallback(bannerResp));
    }

    public void queryVodCredential() {
        generalApis.queryVodCredential().enqueue(getCallback(credentialResp));
    }

    /**
     * Reports into fileResp with setValue, so getFileResp must have been called before a reply
     * arrives. Success and a failed save both use code 0; a success is told apart by its empty
     * message.
     */
    public void downloadFile(File file, String url) {
        generalApis.downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only exactly 200 takes the save path; any other code is treated as an error
                // response.
                if (response.code() == 200) {
                    // The copy runs on Schedulers.io() to keep file writes off the main thread.
                    // Results switch back to the main thread because setValue must be called
                    // there.
                    Observable.create(new ObservableOnSubscribe<String>() {
                        @Override
                        public void subscribe(ObservableEmitter<String> emitter) {
                            try {
                                // createNewFile returns false when the file already exists. In
                                // that case nothing is written or emitted, and fileResp gets no
                                // value.
                                if (file.createNewFile()) {
                                    try (InputStream in = response.body().byteStream();
                                         FileOutputStream out = new FileOutputStream(file)) {
                                        // Copies in 4096-byte chunks until read returns -1.
                                        // try-with-resources closes both streams before the
                                        // success emit.
                                        byte[] buf = new byte[4096];
                                        int len;
                                        while ((len = in.read(buf)) != -1) {
                                            out.write(buf, 0, len);
                                        }
                                    }
                                    // An empty string marks success.
                                    emitter.onNext("");
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A partial file would be opened as complete later, so it goes and a retry downloads again.
                                file.delete();
                                emitter.onNext("文件保存失败，请重试。");
                            }
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) {
                            fileResp.setValue(new HttpResp<>(0, s));
                        }
                    });
                } else {
                    try {
                        // Expects a JSON error body with code and message fields; anything
                        // unreadable falls to the -1 parse message.
                        String data = new String(response.errorBody().bytes());
                        JSONObject jsonObject = new JSONObject(data);
                        fileResp.setValue(new HttpResp<>(jsonObject.getInt("code"), jsonObject.getString("message")));
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        fileResp.setValue(new HttpResp<>(-1, "数据解析失败，请重试"));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures, such as having no connection, are reported as -1.
                fileResp.setValue(new HttpResp<>(-1, "网络请求失败，请重试"));
            }
        });
    }

    private MutableLiveData<HttpResp<Version>> versionResp;
    private MutableLiveData<HttpResp<ArrayList<ItemBanner>>> bannerResp;
    private MutableLiveData<HttpResp<AliyunCredential>> credentialResp;
    private MutableLiveData<HttpResp<String>> fileResp;

    public MutableLiveData<HttpResp<Version>> getVersionResp() {
        if (versionResp == null) {
            versionResp = new MutableLiveData<>();
        }
        return versionResp;
    }

    public MutableLiveData<HttpResp<ArrayList<ItemBanner>>> getBannerResp() {
        if (bannerResp == null) {
            bannerResp = new MutableLiveData<>();
        }
        return bannerResp;
    }

    public MutableLiveData<HttpResp<AliyunCredential>> getCredentialResp() {
        if (credentialResp == null) {
            credentialResp = new MutableLiveData<>();
        }
        return credentialResp;
    }

    public MutableLiveData<HttpResp<String>> getFileResp() {
        if (fileResp == null) {
            fileResp = new MutableLiveData<>();
        }
        return fileResp;
    }
}
