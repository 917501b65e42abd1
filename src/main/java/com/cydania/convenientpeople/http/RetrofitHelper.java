/*
 * Builds one shared OkHttp client and a Retrofit proxy of MainApis, then wraps each server call in
 * a method that fills a string map of form values and hands it to the matching MainApis method.
 * Calls use a fresh map or start from HttpCommonUtil.getCommonParts(); a few add fields only when
 * they are non-empty or not -1. Every response passes through a network interceptor that looks for
 * resultCode 2, logs the user out and opens LoginActivity. It also rewrites Cache-Control headers
 * depending on connectivity. The returned Observables are cold: nothing is sent until a caller
 * subscribes.
 */
package com.cydania.convenientpeople.http;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.cydania.convenientpeople.MyApplication;
import com.cydania.convenientpeople.base.Constants;
import com.cydania.convenientpeople.bean.UserBean;
import com.cydania.convenientpeople.bean.business.BusinessData;
import com.cydania.convenientpeople.bean.card.CardRoot;
import com.cydania.convenientpeople.bean.chat.ChatRoot;
import com.cydania.convenientpeople.bean.chat.MessageRoot;
import com.cydania.convenientpeople.bean.chat.SystemBean;
import com.cydania.convenientpeople.bean.convenient.ConvenientData;
import com.cydania.convenientpeople.bean.mine.MineData;
import com.cydania.convenientpeople.bean.release.DetailRoot;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.FillReleaseData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.bean.release.ReleaseData;
import com.cydania.convenientpeople.bean.release.TopRoot;
import com.cydania.convenientpeople.bean.renZheng.CertificationData;
import com.cydania.convenientpeople.bean.renZheng.CompanyRoot;
import com.cydania.convenientpeople.bean.resume.ResumeData;
import com.cydania.convenientpeople.bean.sign.SignRoot;
import com.cydania.convenientpeople.payUtils.PayData;
import com.cydania.convenientpeople.ui.activity.LoginActivity;
import com.cydania.convenientpeople.utils.SystemUtil;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;

import java.io.EOFException;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * okhttp的请求数据与Retrofit添加数据转换器
 */

public class RetrofitHelper {

    /**
     * Log tag used by every request method to print the map it is about to send.
     */
    private String TAG = RetrofitHelper.class.getSimpleName();
    /**
     * Static and shared by all instances: each construction builds a new client and assigns it
     * here, replacing the one before, and getOkhttpClient hands this field out.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Fallback charset for decoding response text when the Content-Type header names no charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Retrofit proxy that every public request method delegates to; it is assigned once in init
     * and read-only after that.
     */
    private MainApis mainApiService = null;

    /**
     * Each new instance rebuilds both the static client and its own API proxy, so construction is
     * not cheap and replaces the shared client.
     */
    public RetrofitHelper() {
        init();
    }

    private void init() {
        // Must run first: getMainApiService reads the static okHttpClient, which would still be
        // null on a first construction if the order were reversed.
        initOkHttp();
        mainApiService = getMainApiService();
    }

    /**
     * Returns the client built by the most recent construction; it returns null if no
     * RetrofitHelper has been created yet.
     */
    public static OkHttpClient getOkhttpClient() {
        return okHttpClient;
    }

    private MainApis getMainApiService() {
        // Gson converts response JSON into the MainHttpResponse types declared by MainApis, and
        // the RxJava2 adapter lets each interface method return an Observable instead of a Call.
        return new Retrofit.Builder()
                .baseUrl(MainApis.HOST)
                .client(okHttpClient) //添加多参数配置
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) // 同步调用rx解析
                .build().create(MainApis.class);
    }

    /**
     * 初始化okhttp
     */
    private static void initOkHttp() {
        // Interceptors are added in two kinds: one application interceptor (logging) and three
        // network interceptors, which OkHttp runs in the order added, so the cache interceptor is
        // the outermost of those three.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设缓存目录
        File cacheDirectory = new File(Constants.PATH_CACHE);
        //设缓存 50M
        Cache cache = new Cache(cacheDirectory, 50 * 1024 * 1024);
        // Network interceptor with two jobs: it inspects plain-text bodies for the logout result
        // code, then stamps a Cache-Control header whose value depends on whether the device is
        // online.
        Interceptor cacheInterceptor = chain -> {
            Request request = chain.request();
            // With no connection, the outgoing request is rebuilt with FORCE_CACHE so it is marked
            // cache-only before being passed on.
            if (!SystemUtil.isNetworkConnected()) {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            }
            Response response = chain.proceed(request);
            ResponseBody responseBody = response.body();
            // Read before buffering; a value of -1 means the length is unknown, and that still
            // passes the later non-zero check.
            long contentLength = responseBody.contentLength();

            // Compressed bodies (any Content-Encoding other than identity) are not decoded; they
            // skip straight to the header rewrite below.
            if (!bodyEncoded(response.headers())) {
                BufferedSource source = responseBody.source();
                // Pulls the whole body into the source's buffer so it can be inspected without
                // consuming it for later readers.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        // Uses the charset declared in Content-Type, or UTF-8 if none is given; an
                        // unknown charset name returns the response as is, without the
                        // Cache-Control rewrite.
                        charset = contentType.charset(UTF8);
                    } catch (UnsupportedCharsetException e) {
                        return response;
                    }
                }
                // Binary bodies are returned untouched, also skipping the header rewrite, so they
                // are never decoded as text or parsed as JSON.
                if (!isPlaintext(buffer)) {
                    return response;
                }
                if (contentLength != 0) {
                    // Reading from a clone leaves the original buffer intact, so the body is still
                    // fully available to Retrofit further up the chain.
                    Buffer clone = buffer.clone();
                    String result = clone.readString(charset);
                    Gson gson2 = new GsonBuilder().create();
                    try {
                        // Any failure here (non-JSON text, or a null result from parsing blank
                        // text) is caught below and only printed, so the response continues to the
                        // header rewrite.
                        MainHttpResponse httpResponse = gson2.fromJson(result, MainHttpResponse.class);
                        // Result code 2 clears the stored user and starts LoginActivity, then
                        // returns early, so this response keeps its server cache headers.
                        if (httpResponse.getResultCode() == 2) {
                            //返回码为2时退出当前账号，并跳转至登录页面
                            MyApplication.getInstance().setUserBean(null);
                            // The Activity is started from the application context, which requires
                            // FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK removes the activities already in
                            // that task, so back navigation cannot return to them.
                            MyApplication.getInstance().startActivity(new Intent(MyApplication.getInstance().getApplicationContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            return response;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            String cacheControl;
            // Connectivity is checked again here, at response time, rather than reusing the result
            // from the request step.
            if (SystemUtil.isNetworkConnected()) {
                // max-age=0 makes any stored copy stale at once, so while online the cache never
                // answers in place of the network.
                cacheControl = "public, max-age=" + 0;
                response = response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                // 60 * 60 * 24 * 28 = 2,419,200 seconds, so offline a cached copy up to 28 days
                // stale may be used.
                cacheControl = "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28;
                response = response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            }
            return response;
        };
        // Registered as a network interceptor, so it sees real network responses, not answers
        // served from the cache.
        builder.addNetworkInterceptor(cacheInterceptor);
        builder.cache(cache);
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        // Timeouts are 30 seconds each for connect, read and write; OkHttp may also silently retry
        // a request after a connection failure.
        builder.retryOnConnectionFailure(true);

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs only the request line and the response status, size and time, never headers
        // or bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        builder.addInterceptor(httpLoggingInterceptor);

        // Network inspection hook, placed after the cache interceptor, so it runs closer to the
        // wire.
        builder.addNetworkInterceptor(new StethoInterceptor());

        // Innermost network interceptor: it logs each response's summary and replaces the body
        // with an in-memory copy.
        builder.addNetworkInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            Log.d("", "| Response:" + response.toString());

            // bytes() reads and closes the original body, so a new ResponseBody with the same
            // content type is built from those bytes; without it the outer interceptors would find
            // the body already consumed.
            return response.newBuilder()
                    .body(ResponseBody.create(response.body().contentType(), response.body().bytes()))
                    .build();
        });

        // Freezing the builder into the shared static client; all Retrofit proxies built
        // afterwards use this instance.
        okHttpClient = builder.build();
    }

    /**
     * Example: "gzip" or "GZIP" gives true; a missing header or "identity" in any letter case
     * gives false.
     */
    private static boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * Checks at most the first 64 bytes and at most 16 code points: any ISO control character that
     * is not whitespace marks the body as binary. An empty buffer copies zero bytes, is exhausted
     * at once and counts as plain text.
     */
    private static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // For a 10-byte body byteCount is 10; for a 500-byte body it is capped at 64.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                // A multi-byte character cut off by the 64-byte limit throws EOFException, handled
                // below as not plain text.
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * 发送短信验证码
     *
     * @param phone string 手机号
     * @param type  string 类型
     * @return
     */
    public Observable<MainHttpResponse> SendMobileCode(String phone, int type) {
        // Starts from an empty map, not the common parts, so only phone and itype are sent; type
        // becomes a decimal string such as "1".
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("itype", String.valueOf(type));
        Log.i(TAG, "SendMobileCode: " + params.toString());
        return mainApiService.SendMobileCode(params);
    }

    /**
     * 注册
     *
     * @param phone string 手机号
     * @param code  string 验证码
     * @param pwd   string 密码
     * @return
     */
    public Observable<MainHttpResponse> RegisterCustomer(String phone, String code, String pwd) {
        // Like the other account-entry calls, this uses a bare map with no common parts.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("pwd", pwd);
        // Only the phone is logged; the code and password are left out of the log line.
        Log.i(TAG, "RegisterCustomer: phone=" + phone);
        return mainApiService.RegisterCustomer(params);
    }

    /**
     * 忘记密码重置
     *
     * @param phone string 手机号
     * @param code  string 验证码
     * @param pwd   string 密码
     * @return
     */
    public Observable<MainHttpResponse> ForgetPwd(String phone, String code, String pwd) {
        // Same three fields as registration, sent to the password reset endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("pwd", pwd);
        Log.i(TAG, "ForgetPwd: phone=" + phone);
        return mainApiService.ForgetPwd(params);
    }

    /**
     * 登录
     *
     * @param phone string 手机号
     * @param pwd   string 密码
     * @return
     */
    public Observable<MainHttpResponse<UserBean>> Login(String phone, String pwd) {
        // No common parts are added; the response carries the UserBean for the signed-in account.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("pwd", pwd);
        Log.i(TAG, "Login: phone=" + phone);
        return mainApiService.Login(params);
    }

    /**
     * 获取首页大图推荐
     *
     * @return
     */
    public Observable<MainHttpResponse> GetIndex() {
        // The map stays empty, so the request carries no fields at all.
        Map<String, String> params = new HashMap<>();
        Log.i(TAG, "GetIndex: " + params.toString());
        return mainApiService.GetIndex(params);
    }

    public Observable<MainHttpResponse<MineData>> PersonalCenter() {
        // Sends only the common parts; the server identifies the user from them.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        Log.i(TAG, "PersonalCenter: " + params.toString());
        return mainApiService.PersonalCenter(params);
    }

    /**
     * 保存个人信息
     *
     * @param headImg  头像
     * @param name     姓名
     * @param gnder    性别
     * @param birthday 生日
     * @return
     */
    public Observable<MainHttpResponse> SaveUserInfo(String headImg, String name, int gnder, String birthday) {
        // All four fields are put unconditionally; gnder is sent as its decimal string under the
        // key "gnder".
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        params.put("headImg", headImg);
        params.put("name", name);
        params.put("gnder", String.valueOf(gnder));
        params.put("birthday", birthday);
        Log.i(TAG, "SaveUserInfo: " + params.toString());
        return mainApiService.SaveUserInfo(params);
    }

    /**
     * 我的消息列表 我的发布列表
     *
     * @param page  当前页码
     * @param itype 交易状态
     * @return
     */
    public Observable<MainHttpResponse<List<MyReleaseData>>> MyMessage(int page, int itype) {
        // Both page and itype are always sent, for example page 1 and itype 0 give "1" and "0".
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        params.put("page", String.valueOf(page));
        params.put("itype", String.valueOf(itype));
        Log.i(TAG, "MyMessage: " + params.toString());
        return mainApiService.MyMessage(params);
    }


    /**
     * 首页发布选择分类(一级)
     *
     * @return
     */
    public Observable<MainHttpResponse<List<ReleaseData>>> IndexChooseType() {
        // Sends only the common parts to the first-level category endpoint.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        Log.i(TAG, "IndexChooseType: " + params.toString());
        return mainApiService.IndexChooseType(params);
    }

    /**
     * 发布选择分类
     *
     * @return
     */
    public Observable<MainHttpResponse<List<ReleaseData>>> ChooseType() {
        // Same map as IndexChooseType but sent to the ChooseType endpoint; the log line reuses the
        // IndexChooseType label.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        Log.i(TAG, "IndexChooseType: " + params.toString());
        return mainApiService.ChooseType(params);
    }

    /**
     * 发布获取消息
     *
     * @param typeNid string 发布类型Nid
     * @param nid     string 商品Nid
     * @return
     */
    public Observable<MainHttpResponse<FillReleaseData>> ReleaseMessage(String typeNid, String nid) {
        // TextUtils.isEmpty treats null and "" alike, so ReleaseMessage(null, "") sends only the
        // common parts.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        if (!TextUtils.isEmpty(typeNid)) {
            params.put("typeNid", typeNid);
        }
        if (!TextUtils.isEmpty(nid)) {
            params.put("nid", nid);
        }
        Log.i(TAG, "ReleaseMessage: " + params.toString());
        return mainApiService.ReleaseMessage(params);
    }

    /**
     * 热门标签
     *
     * @param typeNid string typeNid
     * @return
     */
    public Observable<MainHttpResponse<List<TopRoot>>> GetTopData(String typeNid) {
        // typeNid is sent only when non-empty; otherwise only the common parts are sent.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        if (!TextUtils.isEmpty(typeNid)) {
            params.put("typeNid", typeNid);
        }
        Log.i(TAG, "ReleaseMessage: " + params.toString());
        return mainApiService.GetTopData(params);
    }

    /**
     * 发布保存消息
     *
     * @param nid      string nid
     * @param typeNid  string 类型Nid
     * @param remarks  string 留言
     * @param bannerImg string 图片
     * @param phone    string 电话
     * @param contacts string 联系人
     * @param tagId    string 二级标签Nid
     * @param extra    string 未使用
     * @param duration string duration
     * @param time1    string time1
     * @param time2    string time2
     * @param data     string 数据
     * @return
     */
    public Observable<MainHttpResponse> SaveMessage(String nid, String typeNid, String remarks, String bannerImg, String phone, String contacts, String tagId, String extra, String duration, String time1, String time2, String data) {
        // nid is put unconditionally, even when null or empty, while each field after it is added
        // only when it has text.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        params.put("nid", nid);
        if (!TextUtils.isEmpty(typeNid)) {
            params.put("typeNid", typeNid);
        }
        if (!TextUtils.isEmpty(remarks)) {
            params.put("remarks", remarks);
        }
        if (!TextUtils.isEmpty(bannerImg)) {
            params.put("bannerImg", bannerImg);
        }
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }
        if (!TextUtils.isEmpty(contacts)) {
            params.put("contacts", contacts);
        }
        if (!TextUtils.isEmpty(tagId)) {
            params.put("tagId", tagId);
        }
        if (!TextUtils.isEmpty(duration)) {
            params.put("duration", duration);
        }
        if (!TextUtils.isEmpty(time1)) {
            params.put("time1", time1);
        }
        if (!TextUtils.isEmpty(time2)) {
            params.put("time2", time2);
        }
        if (!TextUtils.isEmpty(data)) {
            params.put("data", data);
        }
        Log.i(TAG, "SaveMessage: " + params.toString());
        return mainApiService.SaveMessage(params);
    }

    /**
     * 消息收藏列表
     *
     * @param nid  string nid
     * @param page int 页码
     * @return
     */
    public Observable<MainHttpResponse<List<MyReleaseData>>> MyCollection(String nid, int page) {
        // nid is optional but page is always sent, as a decimal string.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        if (!TextUtils.isEmpty(nid)) {
            params.put("nid", nid);
        }
        params.put("page", String.valueOf(page));
        Log.i(TAG, "MyCollection: " + params.toString());
        return mainApiService.MyCollection(params);
    }

    /**
     * 获取消息列表
     *
     * @param page     int 当前页码
     * @param typeNid  string 二级分类Nid
     * @param itype    int 交易状态
     * @param sort     string 排序
     * @param senderNid string 经纬度Nid
     * @param keyword  string 关键字
     * @return
     */
    public Observable<MainHttpResponse<List<MyReleaseData>>> GetMessage(int page, String typeNid, int itype, String sort, String senderNid, String keyword) {
        // page and itype are always sent; for example GetMessage(2, null, 0, "", null, "tea")
        // sends page=2, itype=0 and keyword=tea besides the common parts.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        if (!TextUtils.isEmpty(typeNid)) {
            params.put("typeNid", typeNid);
        }
        params.put("page", String.valueOf(page));
        params.put("itype", String.valueOf(itype));
        if (!TextUtils.isEmpty(sort)) {
            params.put("sort", sort);
        }
        if (!TextUtils.isEmpty(senderNid)) {
            params.put("senderNid", senderNid);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        Log.i(TAG, "GetMessage: " + params.toString());
        return mainApiService.GetMessage(params);
    }

    public Observable<MainHttpResponse<ResumeData>> Resume() {
        // Sends only the common parts to load the current resume.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        Log.i(TAG, "Resume: " + params.toString());
        return mainApiService.Resume(params);
    }

    /**
     * 简历制作保存
     *
     * @param name     string 姓名
     * @param phone    string 手机号
     * @param qq       string QQ号
     * @param email    string 邮箱
     * @param province string 关注地址 - 省Nid
     * @param city     string 关注地址 - 市Nid
     * @param area     string 关注地址 - 区县Nid
     * @return
     */
    public Observable<MainHttpResponse> SaveResume(String name, String phone, String qq, String email, String province, String city, String area) {
        // All seven fields are put without emptiness checks, so blank values are sent as given.
        Map<String, String> params = HttpCommonUtil.getCommonParts();

        params.put("name", name);
        params.put("phone", phone);
        params.put("qq", qq);
        params.put("email", email);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        Log.i(TAG, "SaveResume: " + params.toString());
        return mainApiService.SaveResume(params);
    }

    /**
     * 点赞，取消点赞
     *
     * @param nid string nid
     * @return
     */
    public Observable<MainHttpResponse> GiveALike(String nid) {
        // nid is always sent; the same request serves both like and unlike.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        params.put("nid", nid);
        Log.i(TAG, "GiveALike: " + params.toString());
        return mainApiService.GiveALike(params);
    }

    /**
     * 消息详情
     *
     * @param nid       string nid
     * @param senderNid string 经纬度Nid
     * @return
     */
    public Observable<MainHttpResponse<DetailRoot>> MessageDetails(String nid, String senderNid) {
        // Both identifiers are optional and omitted when null or empty.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        if (!TextUtils.isEmpty(nid)) {
            params.put("nid", nid);
        }
        if (!TextUtils.isEmpty(senderNid)) {
            params.put("senderNid", senderNid);
        }
        Log.i(TAG, "MessageDetails: " + params.toString());
        return mainApiService.MessageDetails(params);
    }

    /**
     * 收藏保存
     *
     * @param nid string nid
     * @return
     */
    public Observable<MainHttpResponse> SaveCollection(String nid) {
        // Sends only the common parts plus the nid of the item to save.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        params.put("nid", nid);
        Log.i(TAG, "SaveCollection: " + params.toString());
        return mainApiService.SaveCollection(params);
    }

    /**
     * 删除消息
     *
     * @param nid string nid
     * @return
     */
    public Observable<MainHttpResponse> DelMessage(String nid) {
        // Sends only the common parts plus the nid of the message to delete.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        params.put("nid", nid);
        Log.i(TAG, "DelMessage: " + params.toString());
        return mainApiService.DelMessage(params);
    }

    /**
     * 意见反馈
     *
     * @param content string 内容
     * @param img     string 图片
     * @return
     */
    public Observable<MainHttpResponse> Feddback(String content, String img) {
        // content and img are both sent unconditionally.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        params.put("content", content);
        params.put("img", img);
        Log.i(TAG, "Feddback: " + params.toString());
        return mainApiService.Feddback(params);
    }

    /**
     * 浏览历史
     *
     * @param page page
     * @return
     */
    public Observable<MainHttpResponse<List<MyReleaseData>>> BrowsingHistory(int page) {
        // page is the only field added to the common parts.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        params.put("page", String.valueOf(page));
        Log.i(TAG, "BrowsingHistory: " + params.toString());
        return mainApiService.BrowsingHistory(params);
    }

    /**
     * 商家入驻
     *
     * @return
     */
    public Observable<MainHttpResponse<BusinessData>> Commerce() {
        // Sends only the common parts to the merchant endpoint.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        Log.i(TAG, "Commerce: " + params.toString());
        return mainApiService.Commerce(params);
    }

    /**
     * 商家入驻 - 接单修改状态
     *
     * @return
     */
    public Observable<MainHttpResponse> OtherApiMyMessage() {
        // No fields beyond the common parts are sent.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        Log.i(TAG, "OtherApiMyMessage: " + params.toString());
        return mainApiService.OtherApiMyMessage(params);
    }

    /**
     * 便民服务
     *
     * @return
     */
    public Observable<MainHttpResponse<ConvenientData>> Convenience() {
        // Sends only the common parts to the convenience service endpoint.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        Log.i(TAG, "Convenience: " + params.toString());
        return mainApiService.Convenience(params);
    }

    /**
     * 保存个人认证
     *
     * @param name         姓名
     * @param profile      个人简介
     * @param createUser   创建人
     * @param phone        手机号
     * @param idNumber     身份证号码
     * @param idCardFront  身份证正面
     * @param idCradBack   身份证背面
     * @return
     */
    public Observable<MainHttpResponse> SavePersonalCertification(String name, String profile, String createUser, String phone, String idNumber, String idCardFront, String idCradBack) {
        // Every field is put unconditionally; createTime is not a parameter but stamped on the
        // device at call time.
        Map<String, String> params = HttpCommonUtil.getCommonParts();

        params.put("name", name);
        params.put("profile", profile);
        params.put("createUser", createUser);
        // A local SimpleDateFormat per call avoids sharing that non-thread-safe class; the pattern
        // yields a 19-character timestamp in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String createTime = dateFormat.format(new Date());
        params.put("createTime", createTime);
        params.put("phone", phone);
        params.put("idNumber", idNumber);
        params.put("idCardFront", idCardFront);
        params.put("idCradBack", idCradBack);

        Log.i(TAG, "PersonalCertification: " + params.toString());
        return mainApiService.SavePersonalCertification(params);
    }

    /**
     * 保存签到
     *
     * @return
     */
    public Observable<MainHttpResponse> SaveSignIn() {
        // The sign-in carries only the device's current date, with no time part, so repeated calls
        // on one day send the same value.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String createTime = dateFormat.format(new Date());
        params.put("createTime", createTime);
        Log.i(TAG, "SaveSignIn: " + params.toString());
        return mainApiService.SaveSignIn(params);
    }

    /**
     * 获取签到列表
     *
     * @return
     */
    public Observable<MainHttpResponse<SignRoot>> SignInList() {
        // Uses the same day-only date as SaveSignIn to select the sign-in records.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String createTime = dateFormat.format(new Date());
        params.put("createTime", createTime);
        Log.i(TAG, "SignInList: " + params.toString());
        return mainApiService.SignInList(params);
    }

    /**
     * 小名片
     *
     * @param nid nid
     * @return
     */
    public Observable<MainHttpResponse<CardRoot>> SmallCard(String nid) {
        // nid is put unconditionally and names the card to load.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        params.put("nid", nid);
        Log.i(TAG, "SmallCard: " + params.toString());
        return mainApiService.SmallCard(params);
    }

    /**
     * 获取个人认证
     *
     * @return
     */
    public Observable<MainHttpResponse<CertificationData>> getPersonalCertification() {
        // Sends only the common parts to read the saved personal certification.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        Log.i(TAG, "getPersonalCertification: " + params.toString());
        return mainApiService.getPersonalCertification(params);
    }

    /**
     * 认证
     *
     * @return
     */
    public Observable<MainHttpResponse> Certification() {
        // Sends only the common parts to the certification endpoint.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        Log.i(TAG, "Certification: " + params.toString());
        return mainApiService.Certification(params);
    }

    /**
     * 获取企业认证
     *
     * @return
     */
    public Observable<MainHttpResponse<CompanyRoot>> EnterpriseCertification() {
        // Sends only the common parts to read the saved enterprise certification.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        Log.i(TAG, "EnterpriseCertification: " + params.toString());
        return mainApiService.EnterpriseCertification(params);
    }

    /**
     * 保存企业认证
     *
     * @param name           公司名称
     * @param profile        公司简介
     * @param nature         公司性质
     * @param industry       所属行业
     * @param scale          公司规模
     * @param licenseRegistrationNumber 执照注册号
     * @param contact        联系人
     * @param contactPhone   联系电话
     * @param companyPhone   公司电话
     * @param address        公司地址
     * @param logo           公司logo
     * @param businessLicense 营业执照
     * @return
     */
    public Observable<MainHttpResponse> SaveECertification(String name, String profile, String nature, String industry, String scale, String licenseRegistrationNumber, String contact, String contactPhone, String companyPhone, String address, String logo, String businessLicense) {
        // All twelve fields are put without emptiness checks, so blank inputs are sent as given.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        params.put("name", name);
        params.put("profile", profile);
        params.put("nature", nature);
        params.put("industry", industry);
        params.put("scale", scale);
        params.put("licenseRegistrationNumber", licenseRegistrationNumber);
        params.put("contact", contact);
        params.put("contactPhone", contactPhone);
        params.put("companyPhone", companyPhone);
        params.put("address", address);
        params.put("logo", logo);
        params.put("businessLicense", businessLicense);
        Log.i(TAG, "SaveECertification: " + params.toString());
        return mainApiService.SaveECertification(params);
    }

    /**
     * 我的便民服务
     *
     * @param page         int 当前页码
     * @param isConvenience string 是否便民（空字符串时不传）
     * @param itype        交易状态
     * @return
     */
    public Observable<MainHttpResponse<List<MyReleaseData>>> ConvenienceMessage(int page, String isConvenience, int itype) {
        // page and itype are always sent; isConvenience is dropped when null or "", as its doc
        // notes.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        params.put("page", String.valueOf(page));
        params.put("itype", String.valueOf(itype));
        if (!TextUtils.isEmpty(isConvenience)) {
            params.put("isConvenience", isConvenience);
        }
        Log.i(TAG, "ConvenienceMessage: " + params.toString());
        return mainApiService.ConvenienceMessage(params);
    }

    /**
     * 获取列表消息根据类型
     *
     * @param page       int
     * @param typeNid    string 分类Nid
     * @param keyword    string 关键字
     * @param senderNid  string 经纬度Nid
     * @param itype      string 交易状态
     * @param sort       string 排序
     * @return
     */
    public Observable<MainHttpResponse<List<MyReleaseData>>> GetListMessage(int page, String typeNid, String keyword, String senderNid, String itype, String sort) {
        // Unlike GetMessage, itype here is a String and is put as given with no emptiness check,
        // while typeNid, keyword, senderNid and sort are optional.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        params.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(typeNid)) {
            params.put("typeNid", typeNid);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(senderNid)) {
            params.put("senderNid", senderNid);
        }
        params.put("itype", itype);
        if (!TextUtils.isEmpty(sort)) {
            params.put("sort", sort);
        }
        Log.i(TAG, "GetListMessage: " + params.toString());
        return mainApiService.GetListMessage(params);
    }

    //========================================================== 聊天消息 ===================================================================

    /**
     * 聊天列表
     *
     * @return
     */
    public Observable<MainHttpResponse<List<MessageRoot>>> ChatList() {
        // Sends only the common parts to list the user's conversations.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        Log.i(TAG, "ChatList: " + params.toString());
        return mainApiService.ChatList(params);
    }

    /**
     * 获取聊天信息列表
     *
     * @param custId custId
     * @param id     Id
     * @return
     */
    public Observable<MainHttpResponse<List<ChatRoot>>> GetMsgList(String custId, int id) {
        // id is converted to a decimal string; GetOldMsgList sends the same two fields to a
        // different endpoint.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        params.put("custId", custId);
        params.put("id", String.valueOf(id));
        Log.i(TAG, "GetMsgList: " + params.toString());
        return mainApiService.GetMsgList(params);
    }

    /**
     * 发送消息
     *
     * @param custId       custId
     * @param context      context
     * @param commodityNid commodityNid
     * @param msgType      msgType
     * @param files        files
     * @param duration     duration
     * @return
     */
    public Observable<MainHttpResponse<List<ChatRoot>>> SendMsg(String custId, String context, String commodityNid, String msgType, String files, int duration) {
        // custId, context and msgType are always sent; commodityNid and files only when non-empty.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        params.put("custId", custId);
        params.put("context", context);
        if (!TextUtils.isEmpty(commodityNid)) {
            params.put("commodityNid", commodityNid);
        }
        params.put("msgType", msgType);
        if (!TextUtils.isEmpty(files)) {
            params.put("files", files);
        }
        // -1 means no duration: it is omitted, while any other value, including 0, is sent as
        // text.
        if (-1 != duration) {
            params.put("duration", String.valueOf(duration));
        }
        Log.i(TAG, "SendMsg: " + params.toString());
        return mainApiService.SendMsg(params);
    }

    /**
     * 获取更多聊天记录
     *
     * @param custId custId
     * @param id id
     * @return
     */
    public Observable<MainHttpResponse<List<ChatRoot>>> GetOldMsgList(String custId, int id) {
        // Same fields as GetMsgList; the id is the reference point for loading earlier messages.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        params.put("custId", custId);
        params.put("id", String.valueOf(id));
        Log.i(TAG, "GetOldMsgList: " + params.toString());
        return mainApiService.GetOldMsgList(params);
    }

    /**
     * 订单支付
     *
     * @param orderNid  orderNid
     * @param payType   payType
     * @param orderType orderType
     * @return
     */
    public Observable<MainHttpResponse<PayData>> OrderPayment(String orderNid, int payType, int orderType) {
        // payType and orderType are sent as decimal strings alongside the order's nid.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        params.put("orderNid", orderNid);
        params.put("payType", String.valueOf(payType));
        params.put("orderType", String.valueOf(orderType));
        Log.i(TAG, "OrderPayment: " + params.toString());
        return mainApiService.OrderPayment(params);
    }

    /**
     * 支付成功状态修改
     *
     * @param transactionId transactionId
     * @return
     */
    public Observable<MainHttpResponse> PaymentState(String transactionId) {
        // The Java name transactionId is sent under the key "transaction_id".
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        params.put("transaction_id", transactionId);
        Log.i(TAG, "PaymentState: " + params.toString());
        return mainApiService.PaymentState(params);
    }
    //========================================================== 系统消息 ===================================================================
    public Observable<MainHttpResponse<List<SystemBean>>> SysMsglist(int page){
        // page is the only field added to the common parts for the system message list.
        Map<String, String> params = HttpCommonUtil.getCommonParts();

        params.put("page", String.valueOf(page));
        Log.i(TAG, "SysMsglist: " + params.toString());
        return mainApiService.SysMsglist(params);
    }
    //===========================================================微信授权===================================================================
    /**
     * 授权
     *
     * @return
     */
    public Observable<MainHttpResponse> GetAuth(String nid) {
        // nid is put unconditionally on top of the common parts.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        params.put("nid", nid);
        Log.i(TAG, "GetAuth: " + params.toString());
        return mainApiService.GetAuth(params);
    }

    /**
     * 保存微信用户资料 返回登录数据
     *
     * @param openId   微信唯一标识openId
     * @param unionid  微信唯一标识unionid
     * @param nickname 昵称
     * @param gender   性别
     * @param headImg  头像
     * @return
     */
    public Observable<MainHttpResponse<UserBean>> WxAuthorization(String openId, String unionid, String nickname, int gender, String headImg) {
        // A bare map with no common parts, like Login, since the call returns the login data for
        // the WeChat account.
        Map<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("unionid", unionid);
        params.put("nickname", nickname);
        params.put("gender", String.valueOf(gender));
        params.put("headImg", headImg);
        Log.i(TAG, "WxAuthorization: " + params.toString());
        return mainApiService.WxAuthorization(params);
    }



    /**
     * 消息详情
     *
     * @param nid   nid
     * @param itype itype
     * @return
     */
    public Observable<MainHttpResponse<MyReleaseData>> MessageDetailed(String nid, int itype) {
        // itype of -1 means it is left out; any other value is sent as a decimal string.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        params.put("nid", nid);
        if (-1 != itype) {
            params.put("itype", String.valueOf(itype));
        }
        Log.i(TAG, "MessageDetailed: " + params.toString());
        return mainApiService.MessageDetailed(params);
    }

    /**
     * 接单 拒单
     *
     * @param nid      nid
     * @param itype    itype
     * @param auditTxt auditTxt
     * @return
     */
    public Observable<MainHttpResponse> SaveAudit(String nid, int itype, String auditTxt){
        // nid is always sent; itype is omitted when -1, and auditTxt when null or empty.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        params.put("nid", nid);
        if (-1 != itype){
            params.put("itype", String.valueOf(itype));
        }
        if (!TextUtils.isEmpty(auditTxt)){
            params.put("auditTxt", auditTxt);
        }
        Log.i(TAG, "SaveAudit: " + params.toString());
        return mainApiService.SaveAudit(params);
    }

    /**
     * 交易终止
     *
     * @param nid   nid
     * @param itype itype
     * @return
     */
    public Observable<MainHttpResponse> SaveStop(String nid, int itype) {
        // Unlike SaveAudit, itype is sent unconditionally here, even when it is -1.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        params.put("nid", nid);
        params.put("itype", String.valueOf(itype));
        Log.i(TAG, "SaveStop: " + params.toString());
        return mainApiService.SaveStop(params);
    }

    /**
     * 更改手机号
     *
     * @param userNid userNid
     * @param phone   phone
     * @param code    code
     * @return
     */
    public Observable<MainHttpResponse> BindingPhone(String userNid, String phone, String code) {
        // userNid is passed explicitly on top of the common parts, along with the new phone and
        // its code.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        params.put("userNid", userNid);
        params.put("phone", phone);
        params.put("code", code);
        Log.i(TAG, "BindingPhone: " + params.toString());
        return mainApiService.BindingPhone(params);
    }

    //保存评论
    public Observable<MainHttpResponse<EvaluateData>> SaveEvaluation(String pid, String messageNid, String content){
        // All three fields are optional; an empty pid is simply omitted from the request.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        if (!TextUtils.isEmpty(pid)){
            params.put("pid",pid);
        }
        if (!TextUtils.isEmpty(messageNid)){
            params.put("messageNid",messageNid);
        }
        if (!TextUtils.isEmpty(content)){
            params.put("content",content);
        }

        Log.i(TAG, "SaveEvaluation: " + params.toString());
        return mainApiService.SaveEvaluation(params);
    }

    //评论列表
    public Observable<MainHttpResponse<List<EvaluateData>>> EvaluationList(String messageNid, int page){
        // messageNid is optional while page is always sent, as a decimal string.
        Map<String, String> params = HttpCommonUtil.getCommonParts();
        if (!TextUtils.isEmpty(messageNid)){
            params.put("messageNid",messageNid);
        }

        params.put("page",String.valueOf(page));

        Log.i(TAG, "EvaluationList: " + params.toString());

        return mainApiService.EvaluationList(params);
    }

}
