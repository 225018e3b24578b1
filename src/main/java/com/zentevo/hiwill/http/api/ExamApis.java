/*
 * Declares Retrofit endpoints for exams, question banks and self-made exercise sets. Exams are
 * listed in three paged states, read, started, answered, submitted, and reviewed through browse,
 * rank and mistake views. Exercise sets under v1/test-library/exercises can be created, renamed,
 * deleted, listed, started and answered. Endpoints under v1/exercises list banks and their
 * subjects, serve questions and accept answers.
 */
package com.zentevo.hiwill.http.api;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.hiwill.bean.BankSubjectQuestion;
import com.zentevo.hiwill.bean.Exam;
import com.zentevo.hiwill.bean.ExamBrowse;
import com.zentevo.hiwill.bean.ExamMistake;
import com.zentevo.hiwill.bean.ExamPaper;
import com.zentevo.hiwill.bean.ExamRank;
import com.zentevo.hiwill.bean.StartExercise;
import com.zentevo.hiwill.bean.item.ItemExam;
import com.zentevo.hiwill.bean.item.ItemExamBank;
import com.zentevo.hiwill.bean.item.ItemExamBankSubject;
import com.zentevo.hiwill.bean.item.ItemExercise;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ExamApis {

    /**
     * This call and the next two use the same paging and differ only in path: completed, expired,
     * and the bare v1/exam.
     */
    @GET("v1/exam/completed")
    Call<HttpResp<PageResp<ItemExam>>> queryCompleted(
            @Query("page") int page,
            @Query("limit") int limit
    );

    @GET("v1/exam/expired")
    Call<HttpResp<PageResp<ItemExam>>> queryExpired(
            @Query("page") int page,
            @Query("limit") int limit
    );

    @GET("v1/exam")
    Call<HttpResp<PageResp<ItemExam>>> queryWait(
            @Query("page") int page,
            @Query("limit") int limit
    );

    @GET("v1/exam/{id}")
    Call<HttpResp<ItemExam>> queryDetail(
            @Path("id") String id
    );

    @GET("v1/exercises/test-library")
    Call<HttpResp<ArrayList<ItemExamBank>>> queryBankList();

    @GET("v1/exam/{id}/view")
    Call<HttpResp<ExamBrowse>> queryBrowse(
            @Path("id") String id
    );

    @GET("v1/exam/{id}/rank")
    Call<HttpResp<ExamRank>> queryRank(
            @Path("id") String id
    );

    @GET("v1/exam/{id}/error")
    Call<HttpResp<ExamMistake>> queryMistake(
            @Path("id") String id
    );

    /**
     * v1/exam/{id} serves three verbs: GET reads the detail, POST starts the exam and returns an
     * Exam, and PATCH submits the whole paper.
     */
    @POST("v1/exam/{id}")
    Call<HttpResp<Exam>> startExam(
            @Path("id") String id
    );

    /**
     * Takes every answer as a list of maps in one request and returns an ExamPaper.
     */
    @PATCH("v1/exam/{id}")
    Call<HttpResp<ExamPaper>> submitExamPaper(
            @Path("id") String id,
            @Body List<Map<String, Object>> paramList
    );

    /**
     * The body comes back as a plain String rather than an HttpResp wrapper, so the caller must
     * parse it.
     */
    @GET("v1/test-library")
    Call<String> queryLibraryList(
            @Query("name") String name
    );

    /**
     * A null keyword or status is left out of the query; page and limit are always sent.
     */
    @GET("v1/test-library/exercises")
    Call<HttpResp<PageResp<ItemExercise>>> queryExerciseList(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("keyword") String keyword,
            @Query("status") Integer status
    );

    /**
     * status is a primitive int here and is always sent.
     */
    @GET("v1/test-library/exercises/{id}/question")
    Call<HttpResp<StartExercise>> startExercise(
            @Path("id") String id,
            @Query("status") int status
    );

    @POST("v1/test-library/exercises/{id}/question/answer")
    Call<HttpResp> submitExercise(
            @Path("id") String id,
            @Body Map<String, Object> paramMap
    );

    /**
     * The body map is String to String, unlike the Object-valued maps in the answer calls.
     */
    @POST("v1/test-library/exercises")
    Call<HttpResp<ItemExercise>> createExercise(
            @Body Map<String, String> paramMap
    );

    @DELETE("v1/test-library/exercises/{id}")
    Call<HttpResp> deleteExercise(
            @Path("id") String id
    );

    @PATCH("v1/test-library/exercises/{id}/rename")
    Call<HttpResp> renameExercise(
            @Path("id") String id,
            @Body Map<String, String> paramMap
    );

    /**
     * Sends one answer map for the exam named by id, whereas submitExamPaper sends the full list.
     */
    @PUT("v1/exam/{id}/answer")
    Call<HttpResp> answer(@Path("id") String id, @Body Map<String, Object> param);

    @GET("v1/exercises/test-library/{id}/subject")
    Call<HttpResp<ArrayList<ItemExamBankSubject>>> queryBankSubjectList(@Path("id") String id);

    /**
     * The bank id goes in the path; a null subjectId is omitted, while status is always sent.
     */
    @GET("v1/exercises/test-library/{id}/questions")
    Call<HttpResp<BankSubjectQuestion>> queryBankSubjectQuestion(
            @Path("id") String id,
            @Query("subjectId") String subjectId,
            @Query("status") int status
    );

    @POST("v1/exercises/questions/answer")
    Call<HttpResp> answerBankQuestion(@Body Map<String, Object> param);
}
