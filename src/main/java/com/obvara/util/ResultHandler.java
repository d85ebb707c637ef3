/*
 * Turns a server BaseResult into calls on an OnHandleListener, with each public Handle overload
 * delegating to a private deal. Code 200 goes to onSuccess with the payload as JSON text, a null
 * result goes to onError with an empty code and message, and other codes go to onError with the
 * code and the server message. The plain and Dialog overloads also treat 202 as a lost session:
 * they clear the stored user data and open LoginActivity. The Dialog overload first dismisses the
 * given dialog. A null listener makes every outcome silent apart from those side effects.
 */
package com.obvara.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.obvara.activity.login.LoginActivity;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseResult;

/**
 * Describe:处理响应结果的回调
 */
public class ResultHandler
{
    /**
     * 回调接口
     * Success中的代码为json，在此方法中可以通过SingleGson.getGson().fromJson方法解析为实体对象
     * 例如：Test test=SingleGson.getGson().fromJson(data, new TypeToken<Test>().getType());
     */
    public interface OnHandleListener<T>
    {
        void onSuccess(String data);

        /**
         * errorCode is the result code as text; it is "200" when building the success text failed
         * and "" for a null result.
         */
        void onError(String errorCode, String message);
    }

    /**
     * Empty bodies let callers override only the callback they need.
     */
    public static class SimpleOnHandleListener<T> implements OnHandleListener<T>
    {
        @Override
        public void onSuccess(String data){
        }

        @Override
        public void onError(String errorCode, String message){
        }
    }

    public static <T extends BaseResult> void Handle(Context context, T result, OnHandleListener<T> onHandleListener){
        deal(context, result, onHandleListener);
    }

    /**
     * This overload treats 202 like any other failing code, with no session clearing and no login
     * screen, and it serializes only multidata.
     */
    public static <T extends BaseResult> void Handle(Context context, boolean isLogin,T result, OnHandleListener<T> onHandleListener){
        deal(context, isLogin, result, onHandleListener);
    }

    /**
     * The dialog is dismissed before any callback, whatever the outcome, even for a null result.
     */
    public static <T extends BaseResult> void Handle(Context context, T result, OnHandleListener<T> onHandleListener, Dialog dialog){
        deal(context, result, onHandleListener, dialog);
    }


    private static <T extends BaseResult> void deal(Context context, T result, OnHandleListener<T> onHandleListener)
    {
        if (result != null)
        {
            if (result.getCode() == 200)
            {
                if (onHandleListener != null)
                try
                {
                    // multidata wins over data. When both are null the plain msg text is passed,
                    // so a result with code 200, no data, no multidata and msg "ok" calls
                    // onSuccess("ok"), which is not JSON.
                    if (result.getMultidata() != null)
                        onHandleListener.onSuccess(SingleGson.getGson().toJson(result.getMultidata()));
                    else
                        if (result.getData() != null)
                            onHandleListener.onSuccess(SingleGson.getGson().toJson(result.getData()));
                        else
                            onHandleListener.onSuccess(result.getMsg());
                }
                catch (Exception ex)
                {
                    // The try also wraps onSuccess itself, so an exception thrown inside the
                    // caller's callback lands here too and is reported through onError with code
                    // "200".
                    if (ex instanceof JsonIOException || ex instanceof JsonSyntaxException)
                        onHandleListener.onError("200", "JSON数据解析异常");
                    else
                        onHandleListener.onError("200", ex.getLocalizedMessage());
                }
            }
            else if (202==result.getCode()){
                FruitApplication.clearUserinfo();
                FruitApplication.clearUserDataToken();
                if (context != null) {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                    // Activity, such as the application context.
                    context.startActivity(new Intent(context, LoginActivity.class).setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                    ));
                }
                // The listener still hears about the 202, after the login screen has been started.
                if (onHandleListener != null)
                    onHandleListener.onError(result.getCode() + "", "您的账号已在别处登录，请重新登录");
            }else
                if (onHandleListener != null)
                    onHandleListener.onError(result.getCode() + "", result.getMsg());
        }
        else
        {
            if (onHandleListener != null)
                onHandleListener.onError("", "");
        }
    }

    private static <T extends BaseResult> void deal(Context context, boolean isLogin,T result, OnHandleListener<T> onHandleListener)
    {
        if (result != null )
        {
            if (result.getCode() == 200)
            {
                // There is no try here: if multidata is null Gson writes the text null, and any
                // exception from serializing or from onSuccess reaches the caller.
                if (onHandleListener != null)
                    onHandleListener.onSuccess(SingleGson.getGson().toJson(result.getMultidata()));
            } else
            {
                if (onHandleListener != null)
                    onHandleListener.onError(result.getCode() + "", result.getMsg());
            }
        }
        else
        {
            if (onHandleListener != null)
                onHandleListener.onError("", "");
        }
    }

    private static <T extends BaseResult> void deal(Context context, T result, OnHandleListener<T> onHandleListener, Dialog dialog)
    {
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
        if (result != null)
        {
            if (result.getCode() == 200)
            {
                if (onHandleListener != null)
                    onHandleListener.onSuccess(SingleGson.getGson().toJson(result.getMultidata()));
            }
            else if (202==result.getCode()){
                FruitApplication.clearUserinfo();
                FruitApplication.clearUserDataToken();
                if (context != null) {
                    context.startActivity(new Intent(context, LoginActivity.class).setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                    ));
                }
                if (onHandleListener != null)
                    onHandleListener.onError(result.getCode() + "", "您的账号已在别处登录，请重新登录");
            } else
            {
                if (onHandleListener != null)
                    onHandleListener.onError(result.getCode() + "", result.getMsg());
            }
        }
        else
        {
            if (onHandleListener != null)
                onHandleListener.onError("", "");
        }
    }

}
