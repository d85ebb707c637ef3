/*
 * Gathers the app's static helpers: a shared Retrofit client, built lazily, whose interceptor adds
 * common query parameters to every request; reflection that turns parameter objects into string
 * maps; MD5 request signing; image downscaling and upload; and small UI, navigation, parsing and
 * formatting helpers. Parameter objects pass through getPostMap or getMapParams into Retrofit
 * calls such as callAtoB, whose responses go to ResultHandler and then to the dialler or a toast.
 * The upload methods decode and recompress the image on the calling thread, then report through
 * UploadResultListener from the Retrofit callback. Several helpers read login state from
 * FruitApplication.getUserInfo, so callAtoB needs a logged-in user.
 */
package com.obvara.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvara.GlideApp;
import com.obvara.R;
import com.obvara.activity.WebviewActivity;
import com.obvara.activity.home.NewActivityDetailActivity;
import com.obvara.activity.home.OptimizationActivityDetailActivity;
import com.obvara.activity.login.LoginActivity;
import com.obvara.activity.store.GoodsDetailActivity;
import com.obvara.activity.store.ShopDetailActivity;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseResult;
import com.obvara.bean.BannerListBean;
import com.obvara.bean.CallAtoBResult;
import com.obvara.bean.FileBean;
import com.obvara.common.Host;
import com.obvara.common.Interface;
import com.obvara.common.Settings;
import com.obvara.param.CallAtoBParam;
import com.obvara.param.UploadFileParam;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommonUtils {

    /**
     * Holder class: the JVM initializes it on the first getRetrofit call and only once, so every
     * caller shares one Retrofit instance.
     */
    private static final class SingleHolder {
        /**
         * Logging level NONE means HTTPLogger is handed nothing unless this level changes; JSON is
         * mapped with the shared SingleGson instance.
         */
        private static Retrofit retrofit = new Retrofit.Builder()
                .client(getUnsafeOkHttpClient(new HttpLoggingInterceptor(new HTTPLogger()).setLevel(HttpLoggingInterceptor.Level.NONE)))
                .addConverterFactory(GsonConverterFactory.create(SingleGson.getGson()))
                .baseUrl(Host.url("https://shop.example/mafruits/api/user/"))
                .build();


        private static OkHttpClient getUnsafeOkHttpClient(HttpLoggingInterceptor interceptor) {
            try {
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                builder.connectTimeout(60, TimeUnit.SECONDS);
                builder.readTimeout(60, TimeUnit.SECONDS);
                builder.writeTimeout(60, TimeUnit.SECONDS);
                builder.addInterceptor(interceptor);
                // OkHttp runs application interceptors in the order they are added, so the logging
                // interceptor sees each request before these common query parameters are appended.
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // Every request gets time_stamp as epoch milliseconds and a fresh random
                        // UUID as nonce_str, so no two requests carry the same query string.
                        Request original = chain.request();
                        // 为每个请求追加公共查询参数
                        HttpUrl url = original.url().newBuilder()
                                .addQueryParameter("app_id", "YOUR_APP_ID")
                                .addQueryParameter("time_stamp", String.valueOf(new Date().getTime()))
                                .addQueryParameter("nonce_str", UUID.randomUUID().toString())
                                .build();

                        return chain.proceed(original.newBuilder().url(url).build());
                    }
                });
                return builder.build();
            } catch (Exception e) {
                // A failure here would surface from the holder's static initializer on the first
                // getRetrofit call.
                throw new RuntimeException(e);
            }
        }
    }

    public static Retrofit getRetrofit() {
        return SingleHolder.retrofit;
    }

    /**
     * Reads every field of param and its superclasses, skipping null values and serialVersionUID,
     * and stores each value as its String.valueOf text. Static fields are included too, since
     * getDeclaredFields returns them. Subclass fields come first in the list, so a superclass
     * field with the same name overwrites the subclass entry.
     */
    public static Map<String, Object> getPostMap(Object param) {
        Map<String, Object> postMap = new HashMap<>();
        for (Field field : getFields(param.getClass(), Object.class)) {
            field.setAccessible(true);
            try {
                if (field.get(param) != null && !"serialVersionUID".equals(field.getName())) {
                    postMap.put(field.getName(), String.valueOf(field.get(param)));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return postMap;
    }

    /**
     * Walks the chain from clazz upward, collecting declared fields, and stops once stopClass is
     * reached; stopClass's own fields are never included. With Object as stopClass, a plain class
     * yields its own fields and then its parents' fields.
     */
    private static List<Field> getFields(Class<?> clazz, Class<?> stopClass) {
        List<Field> fieldsToSet = new ArrayList<>();
        if (!clazz.equals(stopClass)) {
            for (Field field : clazz.getDeclaredFields()) {
                fieldsToSet.add(field);
            }
            fieldsToSet.addAll(getFields((Class<?>) clazz.getGenericSuperclass(), stopClass));
        }
        return fieldsToSet;
    }

    /**
     * 使用 raw 资源中的证书构建只信任这些证书的 SSLSocketFactory，失败时返回 null
     *
     * @param context
     * @param certificates
     * @return
     */
    protected static SSLSocketFactory getSSLSocketFactory(Context context, int[] certificates) {
        // context is needed to open the raw certificate resources, so it is checked before any
        // work starts.
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        try {
            //CertificateFactory用来证书生成
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            //Create a KeyStore containing our trusted CAs
            //创建包含我们信任的CA的KeyStore
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null input creates an empty keystore that holds only the certificates
            // added below.
            keyStore.load(null, null);

            for (int i = 0; i < certificates.length; i++) {
                InputStream certificate = context.getResources().openRawResource(certificates[i]);
                // Each certificate is stored under its array index as the alias: "0", "1", and so
                // on.
                keyStore.setCertificateEntry(String.valueOf(i), certificateFactory.generateCertificate(certificate));
                if (certificate != null)
                    certificate.close();
            }

            //ssl安全协议
            SSLContext sslContext = SSLContext.getInstance("TLS");
            //Create a TrustManager that trusts the CAs in our KeyStore
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The trust managers built here accept only chains that lead to the certificates in
            // keyStore, not the platform's default CAs.
            trustManagerFactory.init(keyStore);
            //Create an SSLContext that uses our TrustManager
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any failure, such as a bad resource id or an unparsable certificate, is printed and
            // ends in the null return below.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Trims before checking, so whitespace-only text counts as empty; isEmptyString further down
     * does not trim.
     */
    public static boolean isEmpty(String str) {
        if (str == null || str.trim().equals("")) {
            return true;
        }
        return false;
    }

    /**
     * onSuccess receives the server's file id and file URL; onError carries no detail, whatever
     * the cause.
     */
    public abstract interface UploadResultListener {
        public void onSuccess(Long mfileid, String mfileurl);

        public void onError();
    }

    /**
     * Downscales and recompresses the image to a temporary JPEG, then posts it as multipart part
     * "file" along with the fields of an UploadFileParam whose type is "1". It uses a client from
     * OkHttpUtils, not the shared Retrofit from getRetrofit. Decoding and compression run on the
     * calling thread before the call is enqueued.
     */
    public static void uploadFile(Context mContext, final File file, final UploadResultListener listener) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = OkHttpUtils.getUnsafeOkHttpClient(loggingInterceptor);
        Interface.UploadFile retrofitUpload = new Retrofit.Builder().client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Host.url("https://shop.example/mafruits/api/user/")).build().create(Interface.UploadFile.class);
        UploadFileParam param = new UploadFileParam();
        param.setType("1");


        // Each remaining parameter becomes its own multipart text part, keyed by field name.
        Map<String, Object> params = OkHttpUtils.getPostMap(param);
        Map<String, RequestBody> arrayList = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getKey() != "file") {//允许有其他字段不是图片
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), (String) entry.getValue());
                arrayList.put(entry.getKey(), requestBody);
            }
        }

        //第一次解析,这次解析只是为了读取图片尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//允许获取图片尺寸
        // With inJustDecodeBounds set, BitmapFactory fills only outWidth and outHeight and returns
        // no bitmap.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        //开始读入图片，此时把options.inJustDecodeBounds 设回false了
        options.inJustDecodeBounds = false;
        int h = options.outHeight;
        int w = options.outWidth;
        int inSampleSize = 1; //默认不压缩

        // Images up to 1920 high and 1080 wide keep full size. Larger ones use the smaller of
        // height/1280 and width/720, rounded. For example, h=4000 and w=3000 give hs=3 and ws=4,
        // so inSampleSize is 3. BitmapFactory treats values below 1 as 1 and may round the factor
        // down to a power of two.
        if (h > 1920 || w > 1080) {
            int hs = Math.round((float) h / 1280);
            int ws = Math.round((float) w / 720);
            inSampleSize = hs < ws ? hs : ws;
        }


        options.inSampleSize = inSampleSize;
        bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            listener.onError();
            return;
        }

        File imgFile = new File(Settings.TEMP_PATH, UUID.randomUUID() + ".jpg");
        FileOutputStream outStream;
        try {
            outStream = new FileOutputStream(imgFile);
            // Recompresses at JPEG quality 70 into a randomly named file under Settings.TEMP_PATH,
            // so repeated uploads never share a file name.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outStream);
            outStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        RequestBody imgRequestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
        // The server receives the temporary file's UUID name, not the original file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", imgFile.getName(), imgRequestFile);
        Call<FileBean> call = retrofitUpload.upload(body, arrayList);
        call.enqueue(new Callback<FileBean>() {
            @Override
            public void onResponse(Call<FileBean> call, Response<FileBean> response) {
                FileBean result = response.body();
                if (result != null) {
                    if (result.getCode() == 200) {
                        if (result.getMultidata() != null) {
                            if (!isEmpty(result.getMultidata().getFileurl())) {
                                listener.onSuccess(result.getMultidata().getFileid(), result.getMultidata().getFileurl());
                            } else {
                                listener.onError();
                            }
                        } else {
                            listener.onError();
                        }
                    } else {
                        listener.onError();
                    }
                } else {
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<FileBean> call, Throwable t) {
                listener.onError();
            }
        });
    }

    /**
     * Works the same way as the File overload, building the File from a path string, but points
     * Retrofit at a different base URL.
     */
    public static void uploadFile(Context mContext, String fileUrl, final UploadResultListener listener) {
        final File file = new File(fileUrl);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = OkHttpUtils.getUnsafeOkHttpClient(loggingInterceptor);
        Interface.UploadFile retrofitUpload = new Retrofit.Builder().client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Host.url("https://shop.example/mafruits/api/")).build().create(Interface.UploadFile.class);
        UploadFileParam param = new UploadFileParam();
        param.setType("1");

        Map<String, Object> params = OkHttpUtils.getPostMap(param);
        Map<String, RequestBody> arrayList = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getKey() != "file") {//允许有其他字段不是图片
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), (String) entry.getValue());
                arrayList.put(entry.getKey(), requestBody);
            }
        }

        //第一次解析,这次解析只是为了读取图片尺寸
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//允许获取图片尺寸
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        //开始读入图片，此时把options.inJustDecodeBounds 设回false了
        options.inJustDecodeBounds = false;
        int h = options.outHeight;
        int w = options.outWidth;
        int inSampleSize = 1; //默认不压缩

        // The same scaling rule as the File overload; for example, h=2560 and w=1440 give hs=2 and
        // ws=2, which halves each side.
        if (h > 1920 || w > 1080) {
            int hs = Math.round((float) h / 1280);
            int ws = Math.round((float) w / 720);
            inSampleSize = hs < ws ? hs : ws;
        }

        options.inSampleSize = inSampleSize;
        bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            listener.onError();
            return;
        }

        File imgFile = new File(Settings.TEMP_PATH, UUID.randomUUID() + ".jpg");
        FileOutputStream outStream;
        try {
            outStream = new FileOutputStream(imgFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outStream);
            outStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        RequestBody imgRequestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", imgFile.getName(), imgRequestFile);
        Call<FileBean> call = retrofitUpload.upload(body, arrayList);
        call.enqueue(new Callback<FileBean>() {
            @Override
            public void onResponse(Call<FileBean> call, Response<FileBean> response) {
                FileBean result = response.body();
                if (result != null) {
                    if (result.getCode() == 200) {
                        if (result.getMultidata() != null) {
                            if (!isEmpty(result.getMultidata().getFileurl())) {
                                listener.onSuccess(result.getMultidata().getFileid(), result.getMultidata().getFileurl());
                            } else {
                                listener.onError();
                            }
                        } else {
                            listener.onError();
                        }
                    } else {
                        listener.onError();
                    }
                } else {
                    listener.onError();
                }
            }

            @Override
            public void onFailure(Call<FileBean> call, Throwable t) {
                listener.onError();
            }
        });
    }


    /**
     * Joins the non-empty entries as key=value& in MapKeyComparator order, leaving out sign and
     * app_secert, then appends app_secert=appSecrt and returns the uppercase MD5 hex. With keys
     * ordered a then b, {a=1, b=2, sign=x} and secret s produce the string "a=1&b=2&app_secert=s".
     * params must be non-empty, because sortMapByKey returns null for an empty or null map.
     */
    public static String createSign(Map<String, String> params, String appSecrt) {
        StringBuilder sb = new StringBuilder();

        for (Map.Entry<String, String> item : sortMapByKey(params).entrySet()) {
            String key = item.getKey();
            String val = item.getValue();

            if (val != null && !"".equals(val) && !"sign".equals(key) && !"app_secert".equals(key)) {
                sb.append(key).append("=").append(val).append("&");// 生成sting串，中间用&分割
            }
        }
        sb.append("app_secert").append("=").append(appSecrt); // 最后添加app_secert=value
        // MD5 returns null only when hashing throws, and that null is passed on to the caller.
        String signStr = MD5(sb.toString(), true);
        if (signStr == null) {
            return null;
        }
        return signStr.toUpperCase(); // 生成签名sign
    }

    private static Map<String, String> sortMapByKey(Map<String, String> map) {
        // 实现map按键项（key）升序排列，这里map的键为String，如果为int等类型，就需要更改比较器键类型
        if (map == null || map.isEmpty()) {
            return null;
        }
        // Keys are ordered by MapKeyComparator, not by the TreeMap's natural order.
        Map<String, String> sortMap = new TreeMap<String, String>(new MapKeyComparator());// 通过比较器来实现排序
        sortMap.putAll(map);
        return sortMap;
    }

    /**
     * Hashes md5's bytes in the platform default charset and returns 32 hex characters, uppercase
     * when encry is true and lowercase otherwise. A null input throws inside the try and makes the
     * method return null.
     */
    public static String MD5(String md5, boolean encry) {
        try {
            char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                    'a', 'b', 'c', 'd', 'e', 'f'};
            byte[] btInput = md5.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Sign extension makes the byte negative once widened to an int, so the mask keeps
                // only the high nibble. For example, byte 0xA7 becomes 0xFFFFFFA7, which >>> 4 and
                // & 0xf turn into 0xA; the low nibble 7 follows, giving "a7".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            md5 = new String(str);
            if (encry) {
                md5 = md5.toUpperCase();
            } else {
                md5 = md5.toLowerCase();
            }
            return md5;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Works like getPostMap but also skips values whose text is empty and returns String values;
     * callAtoB feeds this map to the sign field.
     */
    public static Map<String, String> getMapParams(Object param) {
        Map<String, String> postMap = new HashMap<>();
        for (Field field : getFields(param.getClass(), Object.class)) {
            field.setAccessible(true);
            try {
                if (field.get(param) != null && !String.valueOf(field.get(param)).equals("") && !field.getName().equals("serialVersionUID")) {
                    postMap.put(field.getName(), String.valueOf(field.get(param)));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        return postMap;
    }

    /**
     * Ends whichever of load-more and refresh is running; a null layout is ignored.
     */
    public static void finishSmartLayout(SmartRefreshLayout mSmartRefreshLayout) {
        if (mSmartRefreshLayout != null) {
            if (mSmartRefreshLayout.isLoading())
                mSmartRefreshLayout.finishLoadMore();
            if (mSmartRefreshLayout.isRefreshing())
                mSmartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Shows no toast for a null context or an empty message; callAtoB's onFailure passes null, so
     * a network failure shows nothing.
     */
    public static void showErrorToast(Context mContext, String errorMsg) {
        if (mContext == null) {
            return;
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showShortToast(mContext, errorMsg);
        }
    }

    /**
     * Returns true only when user info exists and its token is non-empty. Otherwise it opens
     * LoginActivity and returns false. A null context returns false without opening anything.
     */
    public static boolean checkUserInfo(Context mContext) {
        if (mContext == null) {
            return false;
        }
        if (FruitApplication.getUserInfo() == null) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return false;
        } else if (TextUtils.isEmpty(FruitApplication.getUserInfo().getToken(mContext))) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * Drops the decimals when the value matches its integer part to three decimal places, and
     * otherwise formats it with two decimals. For example, 3.0 and 3.0004 give "3", while 3.5
     * gives "3.50". The int casts limit this to values within int range.
     */
    public static String getDoubleString(double value) {
        int integerValue = (int) value;
        if (integerValue * 1000 == (int) (value * 1000)) {
            return String.valueOf(integerValue);
        }
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(value);
    }

    /**
     * Never returns null: it returns "" when there is no user or no token.
     */
    public static String getUserToken(Context mContext) {
        if (FruitApplication.getUserInfo() == null) {
            return "";
        } else {
            String token = FruitApplication.getUserInfo().getToken(mContext);
            if (token != null) {
                return token;
            }
        }
        return "";
    }

    public static void startBannerAction(Context context, BannerListBean banner) {
        // The content field holds either a URL or a numeric id, depending on link_type.
        if (context == null || banner == null || banner.getContent() == null) {
            return;
        }
        long dataid = 0l;
        try {
            // When content is not a number, as with a URL, dataid stays 0; type 1 uses the raw
            // content instead.
            dataid = Long.parseLong(banner.getContent());
        } catch (Exception e) {
        }
        // For example, link_type 2 with content "123" opens ShopDetailActivity with dataid 123.
        // Types 4 and 6 open the same screen, and any type not listed does nothing.
        switch (banner.getLink_type()) {
            case 1:
                context.startActivity(new Intent(context, WebviewActivity.class).putExtra("url", banner.getContent()));
                break;
            case 2://门店
                context.startActivity(new Intent(context, ShopDetailActivity.class).putExtra("dataid", dataid));
                break;
            case 3://商品
                GoodsDetailActivity.startActivity(context, dataid, 0l, 0);
                break;
            case 4:
            case 6://活动
                context.startActivity(new Intent(context, NewActivityDetailActivity.class).putExtra("dataid", dataid));
                break;
            case 7://优选
                context.startActivity(new Intent(context, OptimizationActivityDetailActivity.class).putExtra("dataid", dataid));
                break;
        }
    }

    public static Drawable getDrawable(Context mContext, int id) {
        Drawable drawable = mContext.getResources().getDrawable(id);
        // Sets bounds to the drawable's minimum size so it draws at that size wherever the caller
        // needs explicit bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    public static void call(Context context, String bMobile) {
        callAtoB(bMobile, context);
    }

    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * Asks the server to connect the logged-in user's phone with bMobile and dials the number it
     * returns. The user info is read directly, so this needs a logged-in user.
     */
    public static void callAtoB(String bMobile, Context mContext) {
        final Interface.Callatob get = getRetrofit().create(Interface.Callatob.class);
        CallAtoBParam param = new CallAtoBParam();
        param.setPhone_a(FruitApplication.getUserInfo().getPhone(mContext));
        param.setPhone_b(bMobile);
        // The sign value comes from the fields gathered before getPostMap runs, and getPostMap
        // then posts whatever setSign stored.
        param.setSign(getMapParams(param));
        get.get(getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(mContext, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String json) {
                        CallAtoBResult callAtoBResult = null;
                        try {
                            // A response that cannot be parsed leaves callAtoBResult null, and no
                            // dialling happens.
                            callAtoBResult = SingleGson.getGson().fromJson(json, CallAtoBResult.class);
                        } catch (Exception e) {
                        }
                        if (callAtoBResult != null && callAtoBResult.getPhone() != null) {
                            CommonUtils.callPhone(mContext, callAtoBResult.getPhone());
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        CommonUtils.showErrorToast(mContext, errorMsg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                CommonUtils.showErrorToast(mContext, null);
            }
        });
    }

    /**
     * Rounds half-up to two decimals, working from the exact binary value of the double; for
     * example, 1.005 is stored slightly below 1.005, so it becomes 1.0.
     */
    public static double doubleToBigdecimal(double value) {

        BigDecimal db = new BigDecimal(value);

        // 小数位四舍五入,取两位小数点
        db = db.setScale(2, BigDecimal.ROUND_HALF_UP);

        return db.doubleValue();
    }

    /**
     * Unlike isEmpty, this does not trim, so " " is not empty.
     */
    public static boolean isEmptyString(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Null, empty or unparsable text returns defValue; for example, "12a" with default 5 gives 5.
     * Integer.parseInt does not trim, so " 7" also falls back to the default.
     */
    public static int parseInt(String s, int defValue) {
        if (isEmptyString(s))
            return defValue;

        int ret = defValue;
        try {
            ret = Integer.parseInt(s);
        } catch (Exception err) {
        }
        return ret;
    }

    public static long parseLong(String s, long defValue) {
        if (isEmptyString(s))
            return defValue;

        long ret = defValue;
        try {
            ret = Long.parseLong(s);
        } catch (Exception err) {
        }
        return ret;
    }

    /**
     * Double.parseDouble ignores leading and trailing whitespace, so " 1.5 " parses to 1.5, unlike
     * the integer parsers above.
     */
    public static double parseDouble(String s, double defValue) {
        if (isEmptyString(s))
            return defValue;

        double ret = defValue;
        try {
            ret = Double.parseDouble(s);
        } catch (Exception err) {
        }
        return ret;
    }

    public static float parseFloat(String s, float defValue) {
        if (isEmptyString(s))
            return defValue;

        float ret = defValue;
        try {
            ret = Float.parseFloat(s);
        } catch (Exception err) {
        }
        return ret;
    }

    /**
     * When digitalCount is positive and the parsed value differs from defValue, the value is
     * rounded half-up to two decimals; for example, "3.14159" gives 3.14. A parsed value equal to
     * defValue is returned unrounded.
     */
    public static float parseFloat(String s, float defValue, int digitalCount) {
        if (isEmptyString(s))
            return defValue;

        float ret = defValue;
        try {
            ret = Float.parseFloat(s);
        } catch (Exception err) {
        }
        if (digitalCount > 0 && ret != defValue) {
            ret = new BigDecimal(ret).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        return ret;
    }

    /**
     * Notification id 0 is used every time, so each call replaces the previous notification
     * instead of adding another. Null title or text becomes "", and auto-cancel removes the
     * notification when tapped. The content intent is set only when notificationIntent is
     * non-null.
     */
    public static void showNotification(Context mContext, String title, String notificationText, Intent notificationIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(FruitApplication.getInstance().getApplicationContext())
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setTicker(title == null ? "" : title)
                .setSmallIcon(R.mipmap.icon_logo)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_logo))
                .setContentTitle(title == null ? "" : title)
                .setContentText(notificationText == null ? "" : notificationText);
        if (notificationIntent != null) {
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(pendingIntent);
        }
        NotificationManager notificationManager = (NotificationManager) FruitApplication.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(0, builder.build());
        }
    }

    /**
     * Formats with the default locale's separators, at most two decimals and no grouping; for
     * example, 1234.5678 gives "1234.57" where the separator is '.', and 1.0 gives "1".
     */
    public static String formatFloatNumber(double value) {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(2);
        formatter.setGroupingUsed(false);
        return formatter.format(value);
    }

    public static void copyText(Context mContext, String text) {
        // Puts text on the clipboard as a plain-text clip with no label, then confirms with a long
        // toast.
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, text);
        cmb.setPrimaryClip(clip);
        Toast.makeText(mContext, "复制成功", Toast.LENGTH_LONG).show();
    }


    /**
     * Loads url as a bitmap with 10-pixel rounded corners, and shows the default image both while
     * loading and when loading fails.
     */
    public static void glideDisplayImageRoundedCorp(Context mContext, String url, ImageView mImageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_default_image);
        options.error(R.mipmap.icon_default_image);

        RequestOptions radius = RequestOptions.bitmapTransform(new RoundedCorners(10));//图片设置圆角

        GlideApp.with(mContext)
                .asBitmap()
                .load(url)
                .apply(options)
                .apply(radius)
                .into(mImageView);
    }

}
