/*
 * Keeps the signed-in user's profile as thirteen keys in the Fruit preferences through
 * SharedPreferencesUtil. The constructor and clear write blank defaults, save copies a
 * UserDetailBean, and each setter and getter handles one field. Because the data lives in
 * preferences rather than fields, any UserInfo instance reads what another wrote. Writes take
 * effect in memory at once.
 */
package com.obvara.util;

import android.content.Context;

import com.obvara.bean.UserDetailBean;

/**
 * 用户信息的工具类
 */
public class UserInfo {


    /**
     * Every construction resets all thirteen keys, so creating a UserInfo after save erases the
     * stored login. Create it before saving or reuse one instance.
     */
    public UserInfo(Context context) {
           //使用这个只是为了 初始化所有的数据；
        SharedPreferencesUtil.saveData(context,"userid",0);
        SharedPreferencesUtil.saveData(context,"token","");
        SharedPreferencesUtil.saveData(context,"phone","");
        SharedPreferencesUtil.saveData(context,"nickname","");
        SharedPreferencesUtil.saveData(context,"avatarurl","");
        SharedPreferencesUtil.saveData(context,"point",0);
        SharedPreferencesUtil.saveData(context,"level",0);
        SharedPreferencesUtil.saveData(context,"wxopenid","");
        SharedPreferencesUtil.saveData(context,"wxuninid","");
        // Balance is kept as a float and read back as a double.
        SharedPreferencesUtil.saveData(context,"balance",0.00f);
        SharedPreferencesUtil.saveData(context,"sex","");
        SharedPreferencesUtil.saveData(context,"invitecode","");
        SharedPreferencesUtil.saveData(context,"paypasswordstate",0);

    }


    /**
     * userDetail must not be null. A null string field removes its key, which then reads back as
     * an empty string. Null point and level become 0.
     */
    public void save(Context context, UserDetailBean userDetail) {

            // Only the token goes through the application context; all keys land in the same named
            // file either way.
            SharedPreferencesUtil.saveData(context.getApplicationContext(),"token", userDetail.getToken());
        SharedPreferencesUtil.saveData(context,"userid", userDetail.getUserid());
        SharedPreferencesUtil.saveData(context, "phone", userDetail.getPhone());
        SharedPreferencesUtil.saveData(context, "nickname", userDetail.getNickname());
        SharedPreferencesUtil.saveData(context, "avatarurl", userDetail.getAvatarUrl());
        SharedPreferencesUtil.saveData(context,"point",userDetail.getPoint()!=null?userDetail.getPoint():0);
        SharedPreferencesUtil.saveData(context,"level",userDetail.getLevel()!=null?userDetail.getLevel():0);
        SharedPreferencesUtil.saveData(context,"wxopenid",userDetail.getWxopenid());
        SharedPreferencesUtil.saveData(context,"wxuninid",userDetail.getWxuninid());
        // Storing a float loses precision: a balance of 12345678.91 is saved as 12345679.
        SharedPreferencesUtil.saveData(context,"balance",userDetail.getBalance()!=null?userDetail.getBalance().floatValue():0.00f);
        SharedPreferencesUtil.saveData(context,"sex",userDetail.getSex());
        SharedPreferencesUtil.saveData(context,"invitecode",userDetail.getInvite_code());
        // Any non-null pay password, even an empty string, is recorded as 1.
        SharedPreferencesUtil.saveData(context,"paypasswordstate",userDetail.getPaypassword()!=null?1:0);

    }

    /**
     * Writes the same defaults as the constructor, token first.
     */
    public void clear(Context context) {
         // 使用这个只是为了 初始化所有的数据；

        SharedPreferencesUtil.saveData(context,"token","");
        SharedPreferencesUtil.saveData(context,"userid",0);

        SharedPreferencesUtil.saveData(context,"phone","");
        SharedPreferencesUtil.saveData(context,"nickname","");
        SharedPreferencesUtil.saveData(context,"avatarurl","");
        SharedPreferencesUtil.saveData(context,"point",0);
        SharedPreferencesUtil.saveData(context,"level",0);
        SharedPreferencesUtil.saveData(context,"wxopenid","");
        SharedPreferencesUtil.saveData(context,"wxuninid","");
        SharedPreferencesUtil.saveData(context,"balance",0.00f);
        SharedPreferencesUtil.saveData(context,"sex","");
        SharedPreferencesUtil.saveData(context,"invitecode","");
        SharedPreferencesUtil.saveData(context,"paypasswordstate",0);

    }


    public void setToken(Context context,String token){
        SharedPreferencesUtil.saveData(context, "token", token);
    }
    public void setPhone(Context context,String phone){
        SharedPreferencesUtil.saveData(context, "phone", phone);
    }
    public void setNickname(Context context,String nickname){
        SharedPreferencesUtil.saveData(context, "nickname", nickname);
    }

    public void setAvatarurl(Context context,String avatarurl){
        SharedPreferencesUtil.saveData(context, "avatarurl", avatarurl);
    }
    public void setPoint(Context context,Integer point){
        SharedPreferencesUtil.saveData(context,"point",point!=null?point:0);
    }
    public void setLevel(Context context,Integer level){
        SharedPreferencesUtil.saveData(context,"level",level!=null?level:0);
    }
    public void setWxopenid(Context context,String wxopenid){
        SharedPreferencesUtil.saveData(context,"wxopenid",wxopenid);
    }
    public void setWxuninid(Context context,String wxuninid){
        SharedPreferencesUtil.saveData(context,"wxuninid",wxuninid);
    }

    /**
     * Null becomes 0.0, and the float conversion rounds as in save.
     */
    public void setBalance(Context context,Double balance){
        SharedPreferencesUtil.saveData(context, "balance", balance != null ? balance.floatValue() : 0.0f);
    }
    public void setSex(Context context,String sex){
        SharedPreferencesUtil.saveData(context, "sex", sex);
    }
    public void setInviteCode(Context context,String invitecode){
        SharedPreferencesUtil.saveData(context,"invitecode",invitecode);
    }
    /**
     * save only stores 1 or 0 here, but this setter stores any integer passed to it unchanged.
     */
    public void setPaypasswordstate(Context context,Integer paypasswordstate){
        SharedPreferencesUtil.saveData(context, "paypasswordstate", paypasswordstate != null ? paypasswordstate : 0);
    }

    /**
     * Getters return "" or 0, never null, for keys that were never written or were removed.
     */
    public String getToken(Context context){

        return   SharedPreferencesUtil.getStringData(context, "token");
    }

    public String getPhone(Context context){
        return   SharedPreferencesUtil.getStringData(context, "phone");
    }



    public int  getUserId(Context context){
        return   SharedPreferencesUtil.getIntData(context, "userid");
    }
    public String getNickname(Context context){
        return   SharedPreferencesUtil.getStringData(context, "nickname");
    }

    public String getAvatarurl(Context context){
        return   SharedPreferencesUtil.getStringData(context, "avatarurl");
    }
    /**
     * The value is boxed from an int, so it is 0 rather than null when unset.
     */
    public Integer getPoint(Context context){
        return   SharedPreferencesUtil.getIntData(context, "point");
    }
    public Integer getLevel(Context context){
        return   SharedPreferencesUtil.getIntData(context, "level");
    }
    public String getWxopenid(Context context){
        return   SharedPreferencesUtil.getStringData(context, "wxopenid");
    }
    public String getWxuninid(Context context){
        return   SharedPreferencesUtil.getStringData(context, "wxuninid");
    }

    /**
     * Reads the float through getDoubleData, so a saved 0.1f comes back as 0.1.
     */
    public Double getBalance(Context context){
        return   SharedPreferencesUtil.getDoubleData(context, "balance");
    }
    public String getSex(Context context){
        return   SharedPreferencesUtil.getStringData(context, "sex");
    }
    public String getInviteCode(Context context){
        return   SharedPreferencesUtil.getStringData(context, "invitecode");
    }
    public Integer getPaypasswordstate(Context context){
        return   SharedPreferencesUtil.getIntData(context, "paypasswordstate");
    }
}
