/*
 * Shows one shop's details for a long id passed in the launching Intent, and lets the user
 * favourite or unfavourite the shop or open its goods. The base class's hooks run getIntentData,
 * which reads the id, and requestOnCreate, which calls getData. getData posts a signed request
 * and, on success, stores the parsed shop in bean and fills the views through showDetailInfo.
 * onViewClicked reads bean, so the collect and enter actions do nothing until a load has
 * succeeded. A successful favourite change reloads the detail and posts a GoodDetailEvent on the
 * default EventBus.
 */
package com.obvara.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.obvara.R;
import com.obvara.activity.home.welfarecenter.WelfareCenterActivity;
import com.obvara.activity.shoppingcar.ShopCarUtil;
import com.obvara.adapter.banner.StringBannerImageHolder;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.store.ShopBean;
import com.obvara.bean.store.ShopDetailResult;
import com.obvara.common.Interface;
import com.obvara.event.GoodDetailEvent;
import com.obvara.param.MallParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.GlideUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ShopDetailActivity extends BaseActivity {

    
    /**
     * The view fields have package access so ShopDetailActivity_ViewBinding can assign them; they
     * are null before binding and after unbind.
     */
    ImageView ivBack;
    
    ImageView ivCollect;
    
    TextView tvStoreCertification;
    
    ImageView ivLogo;
    
    ImageView ivVip;
    
    TextView tvName;
    
    TextView tvIn;
    
    TextView tvContent;
    
    TextView tvScore;
    
    ConvenientBanner banner;
    
    TextView tvOpenTime;
    
    TextView tvBusinessTime;
    
    TextView tvAddress;

    /**
     * Shop id from the "dataid" extra, sent as the shopid string in each request; 0 means no id
     * was given.
     */
    private long dataid;

    /**
     * Last shop loaded by getData, null until a load succeeds; each reload replaces it, so isfav
     * follows the server after a favourite toggle.
     */
    private ShopBean bean;


    @Override
    public int initLayout() {
        return R.layout.activity_shop_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void addListeners() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void getIntentData() {
        // getLongExtra returns the default 0 when the extra is absent, so a missing id and an id
        // of 0 both end up on the toast-and-finish path.
        dataid = getIntent().getLongExtra("dataid",0);
        if (dataid==0){
            ToastUtil.showShortToast(mBaseActivity,"未查询到该商家");
            finish();
        }
    }

    @Override
    public void requestOnCreate() {
        getData();
    }

    @Override
    public void onBackPressed() {
        // Closes the screen the same way as the back icon does in onViewClicked.
        finish();
    }

    /**
     * Click handler that ShopDetailActivity_ViewBinding attaches to iv_back, iv_collect and tv_in;
     * it picks the action by view id.
     */
    public void onViewClicked(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_collect:
                // Toggling needs checkUserInfo to pass and a loaded bean; an isfav of 1 calls
                // cancleCollection, and any other value calls collection.
                if (CommonUtils.checkUserInfo(mBaseActivity)){
                    if (bean!=null) {
                        if (1==(bean.getIsfav())){
                            //已收藏  取消收藏
                            cancleCollection();
                        }else {
                            collection();
                        }
                    }
                }
                break;
            case R.id.tv_in:
                if (bean!=null) {
                    // A type 2 shop opens WelfareCenterActivity with the id under "shopid"; any
                    // other type opens ShopGoodsListActivity with the id under "dataid" and the
                    // title under "name".
                    if (bean.getType()==2){
                        startActivity(new Intent(mBaseActivity, WelfareCenterActivity.class).putExtra("shopid",dataid));
                    }else {
                        startActivity(new Intent(mBaseActivity, ShopGoodsListActivity.class).putExtra("dataid",dataid).putExtra("name",bean.getTitle()));
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Loads the shop detail; a token is added only when one is stored, so the request is also sent
     * without a login.
     */
    private void getData() {
        Interface.MallGetShopDetail get = CommonUtils.getRetrofit().create(Interface.MallGetShopDetail.class);
        MallParam param = new MallParam();
        if (!TextUtils.isEmpty(CommonUtils.getUserToken(mBaseActivity))){
            param.setToken(CommonUtils.getUserToken(mBaseActivity));
        }
        param.setShopid(String.valueOf(dataid));
        // Set after token and shopid so that getMapParams sees both fields.
        param.setSign(CommonUtils.getMapParams(param));
        // Both onResponse and onFailure hide this dialog again.
        showDialog(true);
        get.get(CommonUtils.getPostMap(param)).enqueue(new retrofit2.Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                // ResultHandler checks the body and calls either onSuccess with the result string
                // or onError with a code and message.
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String result) {
                        // The reply can arrive after the screen has started closing; in that case
                        // the views are left alone.
                        if (mBaseActivity!=null&&!mBaseActivity.isFinishing()) {
                            ShopDetailResult info = null;
                            try {
                                // If parsing fails, info stays null and the check below keeps the
                                // previous bean and views unchanged.
                                info = SingleGson.getGson().fromJson(result, ShopDetailResult.class);
                            } catch (Exception e) {
                            }
                            if (info!=null&&info.getShopDetail()!=null){
                                bean = info.getShopDetail();
                                showDetailInfo();
                            }

                        }
                    }

                    @Override
                    public void onError(String code, String resultMsg) {
                        CommonUtils.showErrorToast(mBaseActivity, resultMsg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                // A null message leaves the toast text to showErrorToast.
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });

    }

    /**
     * Copies bean into the views; null strings become empty text, so setText never gets null.
     */
    private void showDetailInfo() {
        if (bean==null){
            return;
        }
        // isfav 1 shows icon_care, and any other value shows icon_collec.
        if (1==(bean.getIsfav())){
            ivCollect.setImageResource(R.mipmap.icon_care);
        }else {
            ivCollect.setImageResource(R.mipmap.icon_collec);
        }
        tvStoreCertification.setText(ShopCarUtil.getShopType(bean.getType()));
        // An empty label from getShopType hides the certification badge instead of showing an
        // empty one.
        tvStoreCertification.setVisibility(ShopCarUtil.getShopType(bean.getType()).isEmpty()?View.GONE:View.VISIBLE);
        ivVip.setVisibility(1==bean.getIsstar()?View.VISIBLE:View.GONE);
        if (!TextUtils.isEmpty(bean.getLogo_url())){
            GlideUtil.loadImage(mBaseActivity,bean.getLogo_url(),ivLogo);
        }
        if (1==bean.getInsurance_state()){
            ivVip.setVisibility(View.VISIBLE);
        }else {
            ivVip.setVisibility(View.GONE);
        }
        tvName.setText(bean.getTitle()==null?"":bean.getTitle());
        tvContent.setText(bean.getSubdes()==null?"":bean.getSubdes());
        tvScore.setText(String.valueOf(bean.getPoint()));
        // initBanner hides the banner when the picture list is null or empty.
        initBanner(banner, bean.getPicList());
        // tvOpenTime shows create_time_str, while tvBusinessTime below shows open_time_str.
        tvOpenTime.setText(bean.getCreate_time_str()==null?"":bean.getCreate_time_str());
        tvBusinessTime.setText(bean.getOpen_time_str()==null?"":bean.getOpen_time_str());
        tvAddress.setText(bean.getAddress()!=null?bean.getAddress():"");
    }



    /**
     * Favourites the shop. Without a stored token it only shows an error toast and sends nothing.
     * On success it reloads through getData so bean.isfav and the icon update, then posts
     * GoodDetailEvent.
     */
    private void collection() {
        Interface.UserCollectionBusiness collection = CommonUtils.getRetrofit().create(Interface.UserCollectionBusiness.class);
        MallParam param = new MallParam();
        if (!TextUtils.isEmpty(CommonUtils.getUserToken(mBaseActivity))){
            param.setToken(CommonUtils.getUserToken(mBaseActivity));
            param.setShopid(String.valueOf(dataid));
            param.setSign(CommonUtils.getMapParams(param));
            showDialog(true);
            collection.get(CommonUtils.getPostMap(param)).enqueue(new retrofit2.Callback<BaseResult>() {
                @Override
                public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                    showDialog(false);
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                        @Override
                        public void onSuccess(String result) {
                            if (mBaseActivity!=null&&!mBaseActivity.isFinishing()) {
                                ToastUtil.showShortToast(mBaseActivity, "已收藏");
                                getData();
                                EventBus.getDefault().post(new GoodDetailEvent());
                            }
                        }

                        @Override
                        public void onError(String code, String resultMsg) {
                            CommonUtils.showErrorToast(mBaseActivity, resultMsg);
                        }
                    });

                }

                @Override
                public void onFailure(Call<BaseResult> call, Throwable t) {
                    showDialog(false);
                    CommonUtils.showErrorToast(mBaseActivity, null);
                }
            });
        }else {
            // Reached only when no token is stored; no request is made.
            CommonUtils.showErrorToast(mBaseActivity, "收藏失败");
        }

    }

    /**
     * Removes the favourite with the same flow as collection, but sends the id through setShopids
     * rather than setShopid.
     */
    private void cancleCollection() {
        Interface.CancelCollectionBusiness cancle = CommonUtils.getRetrofit().create(Interface.CancelCollectionBusiness.class);
        MallParam param = new MallParam();
        if (!TextUtils.isEmpty(CommonUtils.getUserToken(mBaseActivity))){
            param.setToken(CommonUtils.getUserToken(mBaseActivity));
            // This request uses the shopids field, while getData and collection use shopid.
            param.setShopids(String.valueOf(dataid));
            param.setSign(CommonUtils.getMapParams(param));
            showDialog(true);
            cancle.get(CommonUtils.getPostMap(param)).enqueue(new retrofit2.Callback<BaseResult>() {
                @Override
                public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                    showDialog(false);
                    ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                        @Override
                        public void onSuccess(String result) {
                            if (mBaseActivity!=null&&!mBaseActivity.isFinishing()) {
                                ToastUtil.showShortToast(mBaseActivity, "已取消收藏");
                                // The reload sets bean.isfav again, so the next click on the
                                // collect icon takes the other branch.
                                getData();
                                EventBus.getDefault().post(new GoodDetailEvent());
                            }

                        }

                        @Override
                        public void onError(String code, String resultMsg) {
                            CommonUtils.showErrorToast(mBaseActivity, resultMsg);
                        }
                    });
                }

                @Override
                public void onFailure(Call<BaseResult> call, Throwable t) {
                    showDialog(false);
                    CommonUtils.showErrorToast(mBaseActivity, null);
                }
            });
        }else {
            CommonUtils.showErrorToast(mBaseActivity, "取消收藏失败");
        }
    }

    /**
     * Fills the banner from image URLs; for example, one URL gives a fixed page, and three URLs
     * turn pages every 5000 ms and allow swiping.
     */
    private void initBanner(final ConvenientBanner mConvenientBanner, List<String> imgs){
        if (imgs!=null&&imgs.size()!=0) {
            mConvenientBanner.setVisibility(View.VISIBLE);
            //可设置自动翻页
            if (imgs.size() == 1) {
                //设置手动影响
                mConvenientBanner.setManualPageable(false);
                mConvenientBanner.stopTurning();
            } else {
                //设置手动影响
                mConvenientBanner.startTurning(5000);
                mConvenientBanner.setManualPageable(true);
            }
            // Each page uses a StringBannerImageHolder that scales with CENTER_CROP.
            mConvenientBanner.setPages(
                    new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return  new StringBannerImageHolder(ImageView.ScaleType.CENTER_CROP);
                        }
                    }, imgs);
        }else {
            // Null or empty lists hide the banner.
            mConvenientBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.colorPrimary;
    }

}
