/*
 * Wraps the user endpoints of UserApis: permissions, profile edits, password change, feedback,
 * scan login, messages, self-selected courses, learning summaries and rankings. Each method builds
 * its arguments, enqueues one call and hands the result to a callback tied to a LiveData field.
 * Getters create those fields lazily, so a getter must run before its query, or the callback is
 * built from null. Several actions share one LiveData and record their kind in flag, which
 * observers read through getFlag. The learning queries fill in default date ranges when their
 * bounds are empty.
 */
package com.zentevo.hiwill.model.child;

import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.base.util.ZYDate;
import com.zentevo.base.util.encrypt.RSAUtil;
import com.zentevo.hiwill.bean.Account;
import com.zentevo.hiwill.bean.IntValueResp;
import com.zentevo.hiwill.bean.LearningSummary;
import com.zentevo.hiwill.bean.MyAutoCourses;
import com.zentevo.hiwill.bean.MyQRCode;
import com.zentevo.hiwill.bean.StudyVideoTitle;
import com.zentevo.hiwill.bean.UnreadMessageCount;
import com.zentevo.hiwill.bean.item.ItemButton;
import com.zentevo.hiwill.bean.item.ItemLearning;
import com.zentevo.hiwill.bean.item.ItemMessage;
import com.zentevo.hiwill.bean.item.ItemPrivateAutoCourse;
import com.zentevo.hiwill.bean.item.ItemRanking;
import com.zentevo.hiwill.http.api.UserApis;
import com.zentevo.hiwill.model.HWViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 用户Model
 */
public class UserModel extends HWViewModel {

    /**
     * Not final because reset replaces it.
     */
    private UserApis userApis;

    /**
     * Set by the permission, learning, login and message actions so observers of the shared
     * LiveData can tell which action produced a value.
     */
    private String flag;

    /**
     * Filled by both queryPermission and queryOTPermission.
     */
    private MutableLiveData<HttpResp<ArrayList<ItemButton>>> buttonsResp;
    /**
     * Shared by queryUserInfo and the three profile-update methods, so one observer handles all of
     * their results.
     */
    private MutableLiveData<HttpResp<Account>> userInfoResp;
    private MutableLiveData<HttpResp> pwdResp;
    private MutableLiveData<HttpResp> feedbackResp;
    private MutableLiveData<HttpResp> pushStatusResp;
    private MutableLiveData<HttpResp<MyQRCode>> qrCodeResp;
    private MutableLiveData<HttpResp> organResp;
    /**
     * Holds a raw String rather than an HttpResp, because scan uses getCallbackStr.
     */
    private MutableLiveData<String> scanResp;
    private MutableLiveData<HttpResp> messageStatusResp;
    private MutableLiveData<HttpResp<PageResp<ItemMessage>>> messageResp;
    private MutableLiveData<HttpResp<UnreadMessageCount>> unreadMessageCountResp;
    private MutableLiveData<HttpResp<MyAutoCourses>> autoCourseResp;
    private MutableLiveData<HttpResp<PageResp<ItemPrivateAutoCourse>>> privateAutoCourseResp;
    private MutableLiveData<HttpResp<LearningSummary>> learningSummaryResp;
    private MutableLiveData<HttpResp<StudyVideoTitle>> titleResp;
    private MutableLiveData<HttpResp<IntValueResp>> rankingResp;
    /**
     * Day, week and month learning queries all deliver here; flag tells them apart.
     */
    private MutableLiveData<HttpResp<ArrayList<ItemLearning>>> learningListResp;
    private MutableLiveData<HttpResp<PageResp<ItemRanking>>> rankingListResp;


    public UserModel() {
        reset();
    }

    /**
     * Fetches UserApis from the RetrofitManager singleton. Calling it again replaces userApis with
     * whatever instance RetrofitManager returns at that time.
     */
    public void reset() {
        userApis = RetrofitManager.getInstance().getHttpApis(UserApis.class);
    }

    /**
     * 查询权限
     */
    public void queryPermission(String flag) {
        // A null flag defaults to home. The parameter shadows the field, so this.flag below is
        // what getFlag reports.
        if (flag == null) {
            flag = "home";
        }
        this.flag = flag;
        userApis.queryPermission(flag).enqueue(getCallback(buttonsResp));
    }

    /**
     * OT权限
     */
    public void queryOTPermission() {
        // Leaves flag unchanged even though it fills the same buttonsResp, so getFlag still
        // returns the value from the last queryPermission.
        userApis.queryOTPermission().enqueue(getCallback(buttonsResp));
    }

    /**
     * 查询个人中心标题(OT老师端)
     */
    public void queryStudyVideoTitle() {
        userApis.queryStudyVideoTitle().enqueue(getCallback(titleResp));
    }

    /**
     * 查询排名(OT老师端)
     */
    public void queryRanking() {
        userApis.queryRanking().enqueue(getCallback(rankingResp));
    }

    /**
     * 查询排行列表(OT老师端)
     */
    public void queryRankingList(int page) {
        // The page size is fixed at 20, like the other paged queries in this class.
        userApis.queryRankingList(page, 20).enqueue(getCallback(rankingListResp));
    }

    /**
     * 查询学情汇总(学生端)
     */
    public void queryLearningSummary() {
        userApis.queryLearningSummary().enqueue(getCallback(learningSummaryResp));
    }

    /**
     * 查询学情汇总(按天)(老师端)
     *
     * @param startTime 开始日期
     * @param endTime   结束时间
     */
    public void queryLearningByDay(String startTime, String endTime) {
        flag = "learning_day";
        // The default start is six days before now, which with today as the end gives a seven-day
        // range. For example, on the 10th the start is the 4th.
        if (TextUtils.isEmpty(startTime)) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, -6);
            startTime = ZYDate.getDate(calendar.getTimeInMillis(), "yyyy-MM-dd");
        }
        if (TextUtils.isEmpty(endTime)) {
            // The default end is today, formatted as yyyy-MM-dd like the start.
            endTime = ZYDate.getDate(Long.valueOf(System.currentTimeMillis()), "yyyy-MM-dd");
        }
        userApis.queryLearningByDay(startTime, endTime).enqueue(getCallback(learningListResp));
    }

    /**
     * 查询学情汇总(按周)(老师端)
     *
     * @param startTime 开始日期
     * @param endTime   结束时间
     */
    public void queryLearningByWeek(String startTime, String endTime) {
        flag = "learning_week";
        if (TextUtils.isEmpty(startTime)) {
            Calendar calendar = Calendar.getInstance();
            // The default start is eleven months back on the same day of the month. Together with
            // the current month this covers twelve months.
            calendar.add(Calendar.MONTH, -11);
            startTime = ZYDate.getDate(calendar.getTimeInMillis(), "yyyy-MM-dd");
        }
        if (TextUtils.isEmpty(endTime)) {
            Calendar calendar = Calendar.getInstance();
            // The first day of the week is set before DAY_OF_WEEK so that Calendar resolves SUNDAY
            // within a Monday-based week. The end is then the Sunday that closes the current week:
            // a Wednesday yields the coming Sunday, and a Sunday yields that same day. With a
            // Sunday-first default, the result would instead be the Sunday that starts the week.
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            endTime = ZYDate.getDate(calendar.getTimeInMillis(), "yyyy-MM-dd");
        }
        userApis.queryLearningByWeek(startTime, endTime).enqueue(getCallback(learningListResp));
    }

    /**
     * 查询学情汇总(按月)(老师端)
     *
     * @param startTime 开始日期
     * @param endTime   结束时间
     */
    public void queryLearningByMonth(String startTime, String endTime) {
        flag = "learning_month";
        if (TextUtils.isEmpty(startTime)) {
            Calendar calendar = Calendar.getInstance();
            // The default start is twenty-three months back, so with today as the end the range
            // spans twenty-four months including the current one.
            calendar.add(Calendar.MONTH, -23);
            startTime = ZYDate.getDate(calendar.getTimeInMillis(), "yyyy-MM-dd");
        }
        if (TextUtils.isEmpty(endTime)) {
            endTime = ZYDate.getDate(Long.valueOf(System.currentTimeMillis()), "yyyy-MM-dd");
        }
        userApis.queryLearningByMonth(startTime, endTime).enqueue(getCallback(learningListResp));
    }

    /**
     * 查询用户信息
     */
    public void queryUserInfo() {
        userApis.queryUserInfo().enqueue(getCallback(userInfoResp));
    }

    /**
     * 修改昵称
     */
    public void updateNickname(String nickname) {
        Map<String, Object> map = new HashMap<>();
        // The nickname is sent under the generic key value.
        map.put("value", nickname);
        userApis.updateNickname(map).enqueue(getCallback(userInfoResp));
    }

    /**
     * 修改性别
     */
    public void updateGender(int gender) {
        // The gender is passed as a plain int argument, not wrapped in a map like the nickname.
        userApis.updateGender(gender).enqueue(getCallback(userInfoResp));
    }

    /**
     * 修改头像
     */
    public void updateAvatar(String path) {
        // path must name a readable file. RequestBody.create with a File reads its content when
        // the request body is written, not at this point.
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        // The part is sent under the form field file, with the file's own name as its filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        userApis.updateAvatar(body).enqueue(getCallback(userInfoResp));
    }

    /**
     * 修改密码
     *
     * @param oldPwd  原密码
     * @param newPwd  新密码
     * @param uniqued 类型
     */
    public void updatePwd(String oldPwd, String newPwd, int uniqued) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("oldPassword", oldPwd);
            map.put("newPassword", newPwd);
            // uniqued is sent to the server under the key type.
            map.put("type", uniqued);

            // The map is first serialized to JSON with Gson. The server therefore receives one
            // encrypted string, under the key value, that holds oldPassword, newPassword and type
            // together.
            Map<String, Object> body = new HashMap<>();
            // 密码信息经RSA公钥加密后提交
            body.put("value", RSAUtil.encrypt(new Gson().toJson(map),
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCCGEnIPDDd9trDEba/pft5vQ3Zx9n1FZaslJJKdJMh2EJfZbVg+EP4i7hNJioVqMTVTQDRphNNoV9QkNtqkj9ZWHbnOVaKcNVdLWbJu2Vp9RpIKRhcEgMZGgLndOyjjY6129DTQEmblk/19LcQbEZRC0fN7PI2kJdhCNU7HJlRNQIDAQAB"));
            userApis.updatePwd(body).enqueue(getCallback(pwdResp));
        } catch (Exception e) {
            // Any failure while building or encrypting the body is only printed. In that case no
            // request is enqueued and pwdResp receives no value for the attempt.
            e.printStackTrace();
        }
    }

    /**
     * 消息推送开关设置
     */
    public void updatePushStatus(int push) {
        userApis.updatePushStatus(push).enqueue(getCallback(pushStatusResp));
    }

    /**
     * 提交反馈信息
     */
    public void submitFeedback(String content, String mobile) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("mobile", mobile);
        // userId is inherited from the parent model and is sent as it stands when this runs.
        map.put("userId", userId);
        userApis.submitFeedback(map).enqueue(getCallback(feedbackResp));
    }

    /**
     * 扫码登录
     */
    public void scan(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        // getCallbackStr is used because scanResp holds a String rather than an HttpResp.
        userApis.scan(map).enqueue(getCallbackStr(scanResp));
    }

    /**
     * 确认登录
     */
    public void confirmLogin(String code_id) {
        flag = "confirm";
        // confirmLogin and cancelLogin both deliver into the parent's getResp(), and flag, set to
        // confirm or cancel, tells their results apart.
        userApis.confirmLogin(code_id).enqueue(getCallback(getResp()));
    }

    /**
     * 取消登录
     */
    public void cancelLogin(String code_id) {
        flag = "cancel";
        userApis.cancelLogin(code_id).enqueue(getCallback(getResp()));
    }

    /**
     * 查询个人二维码
     */
    public void queryQRCode() {
        userApis.queryQRCode().enqueue(getCallback(qrCodeResp));
    }

    /**
     * 绑定机构
     */
    public void bindOrgan(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        userApis.bindOrgan(map).enqueue(getCallback(organResp));
    }

    /**
     * 查询未读消息数量
     */
    public void queryUnreadMessageCount() {
        userApis.queryUnreadMessageCount().enqueue(getCallback(unreadMessageCountResp));
    }

    /**
     * 查询消息列表
     *
     * @param page     页码
     * @param typeName 类型
     * @param status   是否已读
     */
    public void queryMessage(int page, Integer typeName, Integer status) {
        // typeName and status are boxed Integer values, so callers may pass null.
        userApis.queryMessage(page, 20, typeName, status).enqueue(getCallback(messageResp));
    }

    /**
     * 修改消息已读状态
     *
     * @param id id
     */
    public void updateMessage(String id) {
        flag = "update_message";
        // Five message actions share messageStatusResp, so flag is set first to tell the observer
        // which one finished.
        userApis.updateMessage(id).enqueue(getCallback(messageStatusResp));
    }

    /**
     * 删除消息
     *
     * @param id id
     */
    public void deleteMessage(String id) {
        flag = "delete_message";
        userApis.deleteMessage(id).enqueue(getCallback(messageStatusResp));
    }

    /**
     * 收藏消息
     *
     * @param id id
     */
    public void collectMessage(String id) {
        flag = "collect_message";
        userApis.collectMessage(id).enqueue(getCallback(messageStatusResp));
    }

    /**
     * 取消收藏消息
     *
     * @param id id
     */
    public void cancelCollectMessage(String id) {
        flag = "cancel_collect_message";
        userApis.cancelCollectMessage(id).enqueue(getCallback(messageStatusResp));
    }

    /**
     * 全部标记已读
     */
    public void readAllMessage() {
        flag = "read_all_message";
        // Takes no id: this one call marks all of the user's messages as read.
        userApis.readAllMessage().enqueue(getCallback(messageStatusResp));
    }

    /**
     * 查询我的自主选课
     *
     * @param page 页码
     */
    public void queryAutoCourses(int page) {
        // Returns a MyAutoCourses object, while the private variant below returns a PageResp; both
        // use a page size of 20.
        userApis.queryAutoCourses(page, 20).enqueue(getCallback(autoCourseResp));
    }

    /**
     * 查询私有自主选课
     *
     * @param page 页码
     */
    public void queryPrivateAutoCourses(int page) {
        userApis.queryPrivateAutoCourses(page, 20).enqueue(getCallback(privateAutoCourseResp));
    }

    /**
     * 上传设备唯一标识码
     *
     * @param id  id
     */
    public void updateRegistrationId(String id) {
        // Does not set flag, yet it shares getResp() with confirmLogin and cancelLogin, so flag
        // may still read confirm or cancel when this result arrives.
        userApis.updateRegistrationId(id).enqueue(getCallback(getResp()));
    }

    /**
     * Creates the LiveData on first call and returns that same instance afterwards. The query
     * methods pass the field directly, so they rely on this getter having run first.
     */
    public MutableLiveData<HttpResp<ArrayList<ItemButton>>> getButtonsResp() {
        if (buttonsResp == null) {
            buttonsResp = new MutableLiveData<>();
        }
        return buttonsResp;
    }

    public MutableLiveData<HttpResp<Account>> getUserInfoResp() {
        if (userInfoResp == null) {
            userInfoResp = new MutableLiveData<>();
        }
        return userInfoResp;
    }

    public MutableLiveData<HttpResp> getPwdResp() {
        if (pwdResp == null) {
            pwdResp = new MutableLiveData<>();
        }
        return pwdResp;
    }

    public MutableLiveData<HttpResp> getFeedbackResp() {
        if (feedbackResp == null) {
            feedbackResp = new MutableLiveData<>();
        }
        return feedbackResp;
    }

    public MutableLiveData<String> getScanResp() {
        if (scanResp == null) {
            scanResp = new MutableLiveData<>();
        }
        return scanResp;
    }

    public MutableLiveData<HttpResp> getPushStatusResp() {
        if (pushStatusResp == null) {
            pushStatusResp = new MutableLiveData<>();
        }
        return pushStatusResp;
    }

    public MutableLiveData<HttpResp<MyQRCode>> getQrCodeResp() {
        if (qrCodeResp == null) {
            // MediatorLiveData extends MutableLiveData, so with no sources added this getter
            // behaves the same as the plain ones.
            qrCodeResp = new MediatorLiveData<>();
        }
        return qrCodeResp;
    }

    public MutableLiveData<HttpResp> getOrganResp() {
        if (organResp == null) {
            organResp = new MutableLiveData<>();
        }
        return organResp;
    }

    public MutableLiveData<HttpResp> getMessageStatusResp() {
        if (messageStatusResp == null) {
            messageStatusResp = new MutableLiveData<>();
        }
        return messageStatusResp;
    }

    public MutableLiveData<HttpResp<PageResp<ItemMessage>>> getMessageResp() {
        if (messageResp == null) {
            messageResp = new MutableLiveData<>();
        }
        return messageResp;
    }

    public MutableLiveData<HttpResp<UnreadMessageCount>> getUnreadMessageCountResp() {
        if (unreadMessageCountResp == null) {
            unreadMessageCountResp = new MutableLiveData<>();
        }
        return unreadMessageCountResp;
    }

    public MutableLiveData<HttpResp<MyAutoCourses>> getAutoCourseResp() {
        if (autoCourseResp == null) {
            autoCourseResp = new MutableLiveData<>();
        }
        return autoCourseResp;
    }

    public MutableLiveData<HttpResp<PageResp<ItemPrivateAutoCourse>>> getPrivateAutoCourseResp() {
        if (privateAutoCourseResp == null) {
            privateAutoCourseResp = new MediatorLiveData<>();
        }
        return privateAutoCourseResp;
    }

    public MutableLiveData<HttpResp<LearningSummary>> getLearningSummaryResp() {
        if (learningSummaryResp == null) {
            learningSummaryResp = new MutableLiveData<>();
        }
        return learningSummaryResp;
    }

    public MutableLiveData<HttpResp<StudyVideoTitle>> getTitleResp() {
        if (titleResp == null) {
            titleResp = new MediatorLiveData<>();
        }
        return titleResp;
    }

    public MutableLiveData<HttpResp<IntValueResp>> getRankingResp() {
        if (rankingResp == null) {
            rankingResp = new MediatorLiveData<>();
        }
        return rankingResp;
    }

    public MutableLiveData<HttpResp<ArrayList<ItemLearning>>> getLearningListResp() {
        if (learningListResp == null) {
            learningListResp = new MediatorLiveData<>();
        }
        return learningListResp;
    }

    public MutableLiveData<HttpResp<PageResp<ItemRanking>>> getRankingListResp() {
        if (rankingListResp == null) {
            rankingListResp = new MediatorLiveData<>();
        }
        return rankingListResp;
    }

    /**
     * Returns the name set by the most recent flag-setting action, or null before any has run.
     */
    public String getFlag() {
        return flag;
    }
}
