/*
 * Fetches the list of user agreements from the server and shows them in a TextView as one
 * sentence, with each title in 《》 made into a link. Both public methods send the same Retrofit
 * request, pass the body through ResultHandler.Handle, read agreementList from the JSON and build
 * the text as startStr followed by the titles. setHomePrivacyPolicy adds a fixed closing sentence
 * and builds the links itself, while setPrivacyPolicy hands the text and the parallel title and
 * content lists to getUserRegisterAgreement. Clicking a link opens StaticWebViewActivity with that
 * agreement's title and content, and request or server errors show an error toast.
 */
package com.obvara.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.obvara.activity.login.StaticWebViewActivity;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describe:用户注册协议及其它协议工具类
 */

public class PrivacyPolicyUtil {

    /**
     * Returns at once; tv is filled later from the request callback, so the TextView and context
     * must still be usable when the response arrives.
     */
    public static void setHomePrivacyPolicy(final String startStr,final Context context, TextView tv) {
        CommonUtils.getRetrofit()
                .create(Interface.getUserRegisterAgreement.class)
                .get()
                .enqueue(new Callback<BaseResult>() {
                    @Override
                    public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                        // Handle passes the response payload to onSuccess as JSON text, and sends
                        // a null body, any non-200 code or a serialization failure to onError.
                        ResultHandler.Handle(context,response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                            @Override
                            public void onSuccess(String data) {
                                try {
                                    // The JSON must hold agreementList, and every entry must hold
                                    // a title and a content string; if any is missing, the
                                    // exception is caught below and tv keeps its old text.
                                    JSONObject object = new JSONObject(data);
                                    JSONArray array = object.getJSONArray("agreementList");
                                    StringBuilder privacyStr = new StringBuilder();
                                    List<String> titleList = new ArrayList<>();
                                    List<String> contentList = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject job = (JSONObject) array.get(i);
                                        String title = job.getString("title");
                                        privacyStr.append("《").append(title).append("》");
                                        // A 、 goes between titles but not after the last, so
                                        // titles A and B give 《A》、《B》.
                                        if (i != array.length() - 1)
                                            privacyStr.append("、");
                                        // titleList and contentList grow together, so index i in
                                        // both belongs to the same agreement.
                                        titleList.add(job.getString("title"));
                                        contentList.add(job.getString("content"));
                                    }
                                    String totalStr = startStr + privacyStr.toString()+"请点击继续使用开始使用我们的产品和服务。";
                                    SpannableStringBuilder style = new SpannableStringBuilder(totalStr);
                                    for (int i = 0; i < titleList.size(); i++) {
                                        final String title = titleList.get(i);
                                        final String content = contentList.get(i);
                                        // lastIndexOf finds the bare title, and the span from
                                        // start-1 to start+title.length()+1 takes in its brackets.
                                        // With startStr 请阅读 and title A, 《 sits at 3 and A at 4,
                                        // so start is 4 and the span covers 3 to 6, which is 《A》.
                                        final int start = totalStr.lastIndexOf(title);
                                        style.setSpan(new ClickableSpan() {
                                            @Override
                                            public void onClick(View view) {
                                                StaticWebViewActivity.start(context,title,content);
                                            }
                                        }, start-1, start + title.length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    // Without LinkMovementMethod the TextView does not pass
                                    // touches to the ClickableSpans, so no link would open.
                                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                                    tv.setText(style);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(String code, String msg) {
                                // msg is the server's message or the exception text, or empty when
                                // the body was null.
                                CommonUtils.showErrorToast(context, msg);
                            }
                        });
                    }


                    @Override
                    public void onFailure(Call<BaseResult> call, Throwable t) {
                        // A network or conversion failure brings no server message, so null is
                        // passed to the toast helper.
                        CommonUtils.showErrorToast(context, null);
                    }
                });
    }

    /**
     * Same request, parsing and error handling as setHomePrivacyPolicy, but with no closing
     * sentence; the links are built by getUserRegisterAgreement.
     */
    public static void setPrivacyPolicy(final String startStr,final BaseActivity mBaseActivity, TextView tv) {
        CommonUtils.getRetrofit()
                .create(Interface.getUserRegisterAgreement.class)
                .get()
                .enqueue(new Callback<BaseResult>() {
                    @Override
                    public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                        ResultHandler.Handle(mBaseActivity,response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                            @Override
                            public void onSuccess(String data) {
                                try {
                                    JSONObject object = new JSONObject(data);
                                    JSONArray array = object.getJSONArray("agreementList");
                                    StringBuilder privacyStr = new StringBuilder();
                                    List<String> titleList = new ArrayList<>();
                                    List<String> contentList = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject job = (JSONObject) array.get(i);
                                        String title = job.getString("title");
                                        privacyStr.append("《").append(title).append("》");
                                        if (i != array.length() - 1)
                                            privacyStr.append("、");
                                        titleList.add(job.getString("title"));
                                        contentList.add(job.getString("content"));
                                    }
                                    // Here the text ends right after the last 》.
                                    String totalStr = startStr + privacyStr.toString();
                                    getUserRegisterAgreement(mBaseActivity, totalStr, titleList, contentList, tv);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(String code, String msg) {
                                CommonUtils.showErrorToast(mBaseActivity, msg);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<BaseResult> call, Throwable t) {
                        CommonUtils.showErrorToast(mBaseActivity, null);
                    }
                });
    }

    /**
     * titleList and contentList must have the same length, since each content is read at its
     * title's index.
     */
    private static void getUserRegisterAgreement(final Context context, String totalStr, List<String> titleList, List<String> contentList, TextView mtvPrivacyPolicy) {
        SpannableStringBuilder style = new SpannableStringBuilder(totalStr);
        for (int i = 0; i < titleList.size(); i++) {
            final String title = titleList.get(i);
            final String content = contentList.get(i);
            // The titles are placed after startStr, so the last bracketed copy of a title is the
            // one in the list, even if startStr mentions the same title. The link covers the
            // title and one bracket either side of it.
            final int start = totalStr.lastIndexOf("《" + title + "》") + 1;
            // With totalStr 请阅读《A》、《B》 and title B, the bracketed match starts at 7, so start is 8
            // and the span runs from 7 to 10, exactly 《B》.
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    StaticWebViewActivity.start(context, title, content);
                }
            }, start-1, start + title.length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Needed for the ClickableSpans to receive taps, as in the home variant.
        mtvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        mtvPrivacyPolicy.setText(style);
    }
}
