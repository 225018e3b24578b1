/*
 * Manages mistake-question groups through MistakeApis. It lists groups, pages questions within a
 * group, adds and deletes groups, and follows or unfollows a question from an exam or an exercise.
 * Group lists, question lists and follow results each have their own lazily created LiveData,
 * while add, delete and unfollow report into the inherited resp. Getters must run before the
 * matching request so the field is not null when it is passed to getCallback.
 */
package com.zentevo.hiwill.model.child;

import androidx.lifecycle.MutableLiveData;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.hiwill.bean.item.ItemMistakeGroup;
import com.zentevo.hiwill.bean.item.ItemMistakeQuestion;
import com.zentevo.hiwill.http.api.MistakeApis;
import com.zentevo.hiwill.model.HWViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MistakeModel extends HWViewModel {

    private MistakeApis mistakeApis = RetrofitManager.getInstance().getHttpApis(MistakeApis.class);

    public void queryGroups() {
        mistakeApis.queryGroups().enqueue(getCallback(groupsResp));
    }

    public void queryQuestions(String groupId, int page, String keyword) {
        // A fixed 20 follows the page number; keyword is forwarded unchanged.
        mistakeApis.queryQuestions(groupId, page, 20, keyword).enqueue(getCallback(questionsResp));
    }

    public void addGroup(String name) {
        Map<String, String> data = new HashMap<>();
        data.put("name", name);
        // The body is a one-entry map, for example {"name": "Cardiology"}.
        mistakeApis.addGroup(data).enqueue(getCallback(resp));
    }

    public void deleteGroup(String id) {
        mistakeApis.deleteGroup(id).enqueue(getCallback(resp));
    }

    public void followInExam(String group, String examId, String testQuestionItemId) {
        Map<String, String> data = new HashMap<>();
        // The group id goes out under the key "categoryId"; exam follows identify the question by
        // examId plus testQuestionItemId.
        data.put("categoryId", group);
        data.put("examId", examId);
        data.put("testQuestionItemId", testQuestionItemId);
        mistakeApis.followInExam(data).enqueue(getCallback(followResp));
    }

    public void followInExercise(String group, List<String> optionIds, String testQuestionItemId) {
        // The map is Object-valued because optionIds is a list. Exercise follows send the chosen
        // option ids instead of an exam id, and both follow kinds report into followResp.
        Map<String, Object> data = new HashMap<>();
        data.put("categoryId", group);
        data.put("optionIds", optionIds);
        data.put("testQuestionItemId", testQuestionItemId);
        mistakeApis.followInExercise(data).enqueue(getCallback(followResp));
    }

    public void unFollow(String id) {
        mistakeApis.unFollow(id).enqueue(getCallback(resp));
    }

    private MutableLiveData<HttpResp<ArrayList<ItemMistakeGroup>>> groupsResp;
    private MutableLiveData<HttpResp<PageResp<ItemMistakeQuestion>>> questionsResp;
    private MutableLiveData<HttpResp<HashMap<String, String>>> followResp;

    public MutableLiveData<HttpResp<ArrayList<ItemMistakeGroup>>> getGroupsResp() {
        if (groupsResp == null) {
            groupsResp = new MutableLiveData<>();
        }
        return groupsResp;
    }

    public MutableLiveData<HttpResp<PageResp<ItemMistakeQuestion>>> getQuestionsResp() {
        if (questionsResp == null) {
            questionsResp = new MutableLiveData<>();
        }
        return questionsResp;
    }

    public MutableLiveData<HttpResp<HashMap<String, String>>> getFollowResp() {
        if (followResp == null) {
            followResp = new MutableLiveData<>();
        }
        return followResp;
    }
}
