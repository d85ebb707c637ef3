/*
 * Shows a coupon popup that reuses the home activity layout: a non-looping banner of coupon beans
 * and a horizontal row of indicator items whose width and background follow each bean's check
 * flag. Outside taps do not close it. Instead, the close button, a banner item tap and a tap on
 * the root frame all call getCoupon. getCoupon posts a signed request with the user's token
 * through Retrofit, shows a toast for a result, an error or a network failure, and closes the
 * popup in each case. Show and dismiss use scale animations.
 */
package com.obvara.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.adapter.banner.BannerHomeCouponImageHolder;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseResult;
import com.obvara.base.SimpleViewPagerOnPageChangeListener;
import com.obvara.common.Interface;
import com.obvara.param.HomeCouponBean;
import com.obvara.param.HomeParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.DisplayUtil;
import com.obvara.util.ResultHandler;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeCouponPop extends BasePopupWindow {

    private ConvenientBanner banner;
    private BaseQuickAdapter<HomeCouponBean,BaseViewHolder> adapter;
    private List<HomeCouponBean> bannerList;

    public HomeCouponPop(Context context, List<HomeCouponBean> bannerList) {
        super(context);
        setOutSideDismiss(false);
        initView(bannerList);
    }

    private void initView(List<HomeCouponBean> bannerList) {
        // Null or empty input returns early, so the field stays null and none of the click
        // handlers below are attached.
        if(bannerList==null||bannerList.size()==0){
            return;
        }
        this .bannerList=bannerList;
        // The first bean starts checked so the first indicator is highlighted before any page
        // change.
        bannerList.get(0).setCheck(true);
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCoupon();
            }
        });
        banner = findViewById(R.id.banner);
        // Looping is off for any list size and no auto turning is started, so paging is manual
        // only.
        banner.setCanLoop(false);
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerHomeCouponImageHolder();
            }
        }, bannerList);
        banner.setOnPageChangeListener(new SimpleViewPagerOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // Only the selected bean keeps its flag, e.g. position 0 of two beans gives true,
                // false. The adapter field is read when the callback runs and is assigned further
                // down.
                for(int i=0;i<bannerList.size();i++){
                    bannerList.get(i).setCheck(position==i);
                }
                adapter.notifyDataSetChanged();
            }
        });
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                getCoupon();
            }
        });
        // A tap on the frame_root view also leads to getCoupon, like the close button and banner
        // items.
        findViewById(R.id.frame_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCoupon();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<HomeCouponBean, BaseViewHolder>(R.layout.item_activity_point,bannerList) {
            @Override
            protected void convert(BaseViewHolder helper, HomeCouponBean item) {
                helper.setBackgroundRes(R.id.frame,item.isCheck()?R.drawable.corners_solide_ddffffff:R.drawable.corners_solide_6ee8e8e8);
                FrameLayout frameLayout = helper.getView(R.id.frame);
                ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                // Selected indicators are 29 and the others 16 before pt2Px conversion, matching
                // the activity popup.
                layoutParams.width= DisplayUtil.pt2Px(item.isCheck()?29:16);
                frameLayout.setLayoutParams(layoutParams);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_home_activity);
    }

    private void getCoupon() {
        // With no login token nothing is sent and the popup simply closes.
        if (TextUtils.isEmpty(FruitApplication.getUserInfo().getToken(getContext()))) {
            dismiss();
            return;
        }
        // A fresh service proxy is created on each claim.
        Interface.HomeGetCoupon get = CommonUtils.getRetrofit().create(Interface.HomeGetCoupon.class);
        HomeParam param = new HomeParam();
        param.setToken(FruitApplication.getUserInfo().getToken(getContext()));
        // getMapParams reads the param only after the token is set, so the token value is in place
        // when the sign is derived.
        param.setSign(CommonUtils.getMapParams(param));
        // getPostMap turns the param into the posted map. enqueue runs the call asynchronously,
        // and with Retrofit's Android default the callbacks arrive on the main thread, where
        // toasts and dismiss can run.
        get.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // response.body() is handed straight to ResultHandler, which decides between
                // onSuccess and onError.
                ResultHandler.Handle(HomeCouponPop.this.getContext(), response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String json) {
                        // The toast is wrapped so that an exception from it is only printed and
                        // dismiss still runs.
                        try{
                            CommonUtils.showErrorToast(HomeCouponPop.this.getContext(),"领取成功，快去“我的福利”使用吧！");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        dismiss();
                    }

                    @Override
                    public void onError(String errorcode, String errormessage) {
                        // The server's error message is shown as given, then the popup closes.
                        CommonUtils.showErrorToast(HomeCouponPop.this.getContext(), errormessage);
                        dismiss();
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                // On network failure a failure toast is shown and the popup closes.
                CommonUtils.showErrorToast(HomeCouponPop.this.getContext(), "领取失败");
                dismiss();
            }
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // true builds the scale-in animation for showing; the dismiss override passes false for
        // the reverse.
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }
}
