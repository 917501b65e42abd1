/*
 * Declares the app's server endpoints for Retrofit: each method maps one relative path to a
 * form-encoded POST and returns an RxJava Observable of MainHttpResponse, typed with the bean
 * expected in the reply or left raw when none is declared. Every method takes one Map<String,
 * String> that Retrofit sends entry by entry as form fields, so the caller chooses the parameter
 * names. Retrofit rejects a null key or value in that map. The request is made only when the
 * Observable is subscribed.
 */
package com.cydania.convenientpeople.http;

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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MainApis {

    /**
     * Read from the convenientpeople.host system property, with a built-in default when unset. The
     * paths below have no leading slash, so Retrofit appends them after the base URL's path; a
     * base URL must end in '/', so an override used as one must keep it.
     */
    String HOST = System.getProperty("convenientpeople.host", "https://www.service-host.example/");
    /** Host of WeChat's sign-in API (sns/oauth2/access_token, sns/userinfo) that LoginActivity calls. */
    String WX_HOST = System.getProperty("convenientpeople.wxhost", "https://api.weixin.qq.com/");
    /**
     * Plain relative page paths; no method in this interface requests them, so whatever opens
     * these pages must join them to a host itself.
     */
    String AGREE = "About/Agree";
    String ABOUT_US = "About/Index";
    String PRIVACY_CONTACT = "About/Privacy";

    /**
     * Registration, password reset and SMS code return a raw MainHttpResponse, while Login types
     * its payload as UserBean.
     */
    @FormUrlEncoded
    @POST("LoginApi/RegisterCustomer")
    Observable<MainHttpResponse> RegisterCustomer(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("LoginApi/ForgetPwd")
    Observable<MainHttpResponse> ForgetPwd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("LoginApi/SendMobileCode")
    Observable<MainHttpResponse> SendMobileCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("LoginApi/Login")
    Observable<MainHttpResponse<UserBean>> Login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("IndexApi/BusinessIndex")
    Observable<MainHttpResponse<BusinessData>> Commerce(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("IndexApi/ConvenienceIndex")
    Observable<MainHttpResponse<ConvenientData>> Convenience(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MessageApi/ReleaseMessage")
    Observable<MainHttpResponse<FillReleaseData>> ReleaseMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MessageApi/SaveMessage")
    Observable<MainHttpResponse> SaveMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MessageApi/MyMessage")
    Observable<MainHttpResponse<List<MyReleaseData>>> MyMessage(@FieldMap Map<String, String> params);

    /**
     * GetMessage and GetListMessage post to the same IndexApi/GetMessage path with the same
     * declared result; only the Java name differs.
     */
    @FormUrlEncoded
    @POST("IndexApi/GetMessage")
    Observable<MainHttpResponse<List<MyReleaseData>>> GetMessage(@FieldMap Map<String, String> params);

    /**
     * The raw MainHttpResponse gives no compile-time type for the payload.
     */
    @FormUrlEncoded
    @POST("IndexApi/GetIndex")
    Observable<MainHttpResponse> GetIndex(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("IndexApi/GetMessage")
    Observable<MainHttpResponse<List<MyReleaseData>>> GetListMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("PersonalCenterApi/MyCollection")
    Observable<MainHttpResponse<List<MyReleaseData>>> MyCollection(@FieldMap Map<String, String> params);

    /**
     * DelMessage, SaveStop, SaveCollection, SaveAudit and GiveALike return a raw MainHttpResponse
     * with no typed payload.
     */
    @FormUrlEncoded
    @POST("MessageApi/DelMessage")
    Observable<MainHttpResponse> DelMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MessageApi/SaveStop")
    Observable<MainHttpResponse> SaveStop(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MessageApi/SaveCollection")
    Observable<MainHttpResponse> SaveCollection(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MessageApi/SaveAudit")
    Observable<MainHttpResponse> SaveAudit(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MessageApi/GiveALike")
    Observable<MainHttpResponse> GiveALike(@FieldMap Map<String, String> params);

    /**
     * ChooseType and IndexChooseType return the same List<ReleaseData> shape under two path
     * prefixes, MessageApi and IndexApi.
     */
    @FormUrlEncoded
    @POST("MessageApi/ChooseType")
    Observable<MainHttpResponse<List<ReleaseData>>> ChooseType(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("IndexApi/ChooseType")
    Observable<MainHttpResponse<List<ReleaseData>>> IndexChooseType(@FieldMap Map<String, String> params);

    /**
     * MessageDetails yields DetailRoot and MessageDetailed yields MyReleaseData; the names differ
     * by one letter, so choose by declared type.
     */
    @FormUrlEncoded
    @POST("IndexApi/MessageDetails")
    Observable<MainHttpResponse<DetailRoot>> MessageDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("IndexApi/MessageDetailed")
    Observable<MainHttpResponse<MyReleaseData>> MessageDetailed(@FieldMap Map<String, String> params);

    /**
     * EvaluationList reads under IndexApi while SaveEvaluation posts under OtherApi and returns a
     * single EvaluateData.
     */
    @FormUrlEncoded
    @POST("IndexApi/EvaluationList")
    Observable<MainHttpResponse<List<EvaluateData>>> EvaluationList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("OtherApi/SaveEvaluation")
    Observable<MainHttpResponse<EvaluateData>> SaveEvaluation(@FieldMap Map<String, String> params);

    /**
     * WxAuthorization returns a UserBean like Login, so both sign-in routes yield the same user
     * type.
     */
    @FormUrlEncoded
    @POST("LoginApi/WxAuthorization")
    Observable<MainHttpResponse<UserBean>> WxAuthorization(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("LoginApi/BindingPhone")
    Observable<MainHttpResponse> BindingPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("PersonalCenterApi/SaveSignIn")
    Observable<MainHttpResponse> SaveSignIn(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("PersonalCenterApi/Feddback")
    Observable<MainHttpResponse> Feddback(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("PersonalCenterApi/SaveUserInfo")
    Observable<MainHttpResponse> SaveUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("PersonalCenterApi/Resume")
    Observable<MainHttpResponse<ResumeData>> Resume(@FieldMap Map<String, String> params);

    /**
     * SaveResume, like every method here, can send only flat string key-value pairs.
     */
    @FormUrlEncoded
    @POST("PersonalCenterApi/SaveResume")
    Observable<MainHttpResponse> SaveResume(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("PersonalCenterApi/PersonalCenter")
    Observable<MainHttpResponse<MineData>> PersonalCenter(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("PersonalCenterApi/BrowsingHistory")
    Observable<MainHttpResponse<List<MyReleaseData>>> BrowsingHistory(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("APIPay/OrderPayment")
    Observable<MainHttpResponse<PayData>> OrderPayment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("APIPay/PaymentState")
    Observable<MainHttpResponse> PaymentState(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("ComAndConApi/SmallCard")
    Observable<MainHttpResponse<CardRoot>> SmallCard(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("IndexApi/ConvenienceMessage")
    Observable<MainHttpResponse<List<MyReleaseData>>> ConvenienceMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("OtherApi/EnterpriseCertification")
    Observable<MainHttpResponse<CompanyRoot>> EnterpriseCertification(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("OtherApi/SaveECertification")
    Observable<MainHttpResponse> SaveECertification(@FieldMap Map<String, String> params);

    /**
     * Shares the MyMessage route name with MessageApi/MyMessage under a different prefix, and
     * declares no payload type.
     */
    @FormUrlEncoded
    @POST("OtherApi/MyMessage")
    Observable<MainHttpResponse> OtherApiMyMessage(@FieldMap Map<String, String> params);

    /**
     * ChatList yields MessageRoot entries, while GetMsgList, GetOldMsgList and SendMsg yield
     * ChatRoot lists, so a send returns a list of messages rather than only a status.
     */
    @FormUrlEncoded
    @POST("MsgApi/ChatList")
    Observable<MainHttpResponse<List<MessageRoot>>> ChatList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MsgApi/GetMsgList")
    Observable<MainHttpResponse<List<ChatRoot>>> GetMsgList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MsgApi/GetOldMsgList")
    Observable<MainHttpResponse<List<ChatRoot>>> GetOldMsgList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MsgApi/SendMsg")
    Observable<MainHttpResponse<List<ChatRoot>>> SendMsg(@FieldMap Map<String, String> params);

    /**
     * Returns the List<SystemBean> shape that SystemMsgContract.View.getSysMsglistData accepts.
     */
    @FormUrlEncoded
    @POST("MsgApi/SysMsglist")
    Observable<MainHttpResponse<List<SystemBean>>> SysMsglist(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("OtherApi/PersonalCertification")
    Observable<MainHttpResponse<CertificationData>> getPersonalCertification(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("OtherApi/Certification")
    Observable<MainHttpResponse> Certification(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("OtherApi/SavePCertification")
    Observable<MainHttpResponse> SavePersonalCertification(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MessageApi/GetAuth")
    Observable<MainHttpResponse> GetAuth(@FieldMap Map<String, String> params);

    /**
     * Returns the List<TopRoot> shape taken by TopContract.View.gtTopData.
     */
    @FormUrlEncoded
    @POST("MessageApi/GetTopData")
    Observable<MainHttpResponse<List<TopRoot>>> GetTopData(@FieldMap Map<String, String> params);

    /**
     * Returns the single SignRoot that SignInContract.View.getSignInList accepts, while SaveSignIn
     * declares no payload type.
     */
    @FormUrlEncoded
    @POST("PersonalCenterApi/SignInList")
    Observable<MainHttpResponse<SignRoot>> SignInList(@FieldMap Map<String, String> params);




}
