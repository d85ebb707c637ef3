/*
 * Shows one order for a complaint and submits the complaint with its text and uploaded photo ids.
 * The order arrives as JSON in the "data" extra and is parsed into bean, and initViews then fills
 * the goods list and price rows from it. The photo grid is backed by photoData, whose placeholder
 * entry commonBean is added first and stays last, because onActivityResult inserts each uploaded
 * photo at index 0. On commit, the ids of the entries before the placeholder are joined with
 * commas and posted with the order's dataid, the text and a signature; success opens
 * PayResultActivity as a confirmation page.
 */
package com.obvara.activity.mine.order.complain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvara.R;
import com.obvara.activity.shoppingcar.PayResultActivity;
import com.obvara.adapter.mine.order.OrderAddPhotoAdapter;
import com.obvara.adapter.mine.order.OrderGoodsListAdapter;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.CommonBean;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.bean.order.OrderListBean;
import com.obvara.common.Interface;
import com.obvara.dialog.PhotoDialog;
import com.obvara.param.OrderParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.PriceUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/***
 * @ClassName ComplainOrderActivity
 * @Desc 订单投诉
 */
public class ComplainOrderActivity extends BaseActivity {
    /**
     * These view fields are filled by ComplainOrderActivity_ViewBinding, so they are null before
     * binding and again after unbind.
     */
    ImageView ivBack;
    TextView tvTitle;
    TextView tvOrderNumber;
    RecyclerView recyclerview;
    TextView tvTotalPrice;
    TextView tvDeliverPrice;
    TextView tvPagePrice;
    TextView tvServicePrice;
    TextView tvCouponPrice;
    TextView tvGoodsCount;
    TextView tvAllPrice;
    EditText etContent;
    RecyclerView rvComplain;
    TextView tvCommit;
    /**
     * The parsed order that every display row and the complaint request read from.
     */
    private OrderListBean bean;
    private OrderGoodsListAdapter adapter;
    private OrderAddPhotoAdapter photoAdapter;
    /**
     * Goods rows shown by adapter; showDetailInfo clears this list and refills it from bean.
     */
    private List<GoodsListBean> data = new ArrayList<>();
    /**
     * The "add photo" placeholder. It is the first entry put into photoData and stays at the end
     * because uploads insert at index 0. The same instance is also handed to OrderAddPhotoAdapter.
     */
    CommonBean commonBean = new CommonBean();
    /**
     * Up to nine uploaded photos, newest first, followed by the placeholder.
     */
    private List<CommonBean> photoData = new ArrayList<>();
    /**
     * Counts the finished uploads of the current multi-selection, successes and failures alike, so
     * the loading dialog can be hidden after the last one.
     */
    private int num;

    @Override
    public void getIntentData() {
        try {
            // A parse failure is swallowed and leaves bean null.
            bean = SingleGson.getGson().fromJson(getIntent().getStringExtra("data"), OrderListBean.class);
        } catch (Exception e) {
        }
        // Without an order nothing can be shown or submitted, so the screen closes.
        if (bean == null) {
            finish();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_complain_order;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The placeholder goes in before any photo so that it ends up last.
        photoData.add(commonBean);
        photoAdapter = new OrderAddPhotoAdapter(R.layout.item_order_add_photo, photoData, commonBean);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Nine photos plus the placeholder make ten entries, which means the limit is
                // reached.
                if (photoData.size() >= 10) {
                    ToastUtil.showShortToast(mBaseActivity, "最多只能上传9张图片");
                    return;
                }
                // The picker is offered the remaining slots, ten minus the current size. For
                // example, three photos plus the placeholder make four entries, so six more may be
                // picked.
                PhotoDialog dialog = new PhotoDialog(mBaseActivity, 0, 10 - photoData.size(), true, false);
                dialog.setShowCamera(false);
                dialog.setPreviewEggs(true);
                dialog.show();
            }
        });
        rvComplain.setLayoutManager(new GridLayoutManager(mBaseActivity, 4));
        rvComplain.setAdapter(photoAdapter);
        adapter = new OrderGoodsListAdapter(R.layout.item_order_detail_goods, data);
        // Scrolling is turned off in both directions so the goods list does not scroll on its own.
        recyclerview.setLayoutManager(new LinearLayoutManager(mBaseActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        recyclerview.setAdapter(adapter);
        showDetailInfo();
    }

    /**
     * Fills the order number, goods rows and price rows from bean. A null order number shows as
     * empty text, and a null goods list leaves no rows and a count of 0.
     */
    private void showDetailInfo() {
        tvOrderNumber.setText(bean.getOrdernum() == null ? "" : bean.getOrdernum());
        data.clear();
        if (bean.getGoodsList() != null) {
            data.addAll(bean.getGoodsList());
        }
        adapter.notifyDataSetChanged();
        tvTotalPrice.setText("￥" + PriceUtil.formatPrice2Point(bean.getPrice()));
        tvDeliverPrice.setText("￥" + PriceUtil.formatPrice2Point(bean.getSendprice()));
        tvPagePrice.setText("￥" + PriceUtil.formatPrice2Point(bean.getPackageprice()));
        tvServicePrice.setText("￥" + PriceUtil.formatPrice2Point(bean.getServerprice()));
        // The coupon is a deduction, so it is shown with a leading minus sign.
        tvCouponPrice.setText("-￥" + PriceUtil.formatPrice2Point(bean.getCouponprice()));
        // The count is the number of goods rows, not a sum of quantities.
        tvGoodsCount.setText(String.valueOf(data.size()));
        // Total = price + delivery + packaging + service - coupon, summed as doubles and then
        // passed through doubleToBigdecimal before formatting. For example, 20 + 3 + 1 + 0.5 - 2
        // gives 22.5.
        tvAllPrice.setText("￥" + PriceUtil.formatPrice2Point(CommonUtils.doubleToBigdecimal(bean.getPrice()
                + bean.getSendprice() + bean.getPackageprice() + bean.getServerprice() - bean.getCouponprice())));
    }

    @Override
    public void addListeners() {

    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Click handler wired by the view binding for the back and commit views; the view id selects
     * the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                String content = etContent.getText().toString();
                // Empty complaint text blocks the submit with a toast.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShortToast(mBaseActivity, "请输入投诉内容");
                    return;
                }
                // the last entry of photoData is the "add photo" placeholder
                StringBuilder builder = new StringBuilder();
                if (photoData != null) {
                    // The loop stops before size - 1 so the placeholder is left out. For example,
                    // photos with ids 11 and 12 followed by the placeholder give "11,12".
                    for (int i = 0; i < photoData.size() - 1; i++) {
                        if (TextUtils.isEmpty(builder.toString())) {
                            builder.append(photoData.get(i).getId());
                        } else {
                            builder.append("," + photoData.get(i).getId());
                        }
                    }
                }
                // At least one uploaded photo is required before submitting.
                if (TextUtils.isEmpty(builder.toString())) {
                    ToastUtil.showShortToast(mBaseActivity, "请上传图片");
                    return;
                }
                commit(CommonUtils.getUserToken(mBaseActivity), content, builder.toString());
                break;
        }
    }

    /**
     * Posts the complaint for bean's order. An empty token returns without making a request or
     * showing a message.
     */
    private void commit(String token, String content, String picsIds) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Interface.OrderComplaintOrder cancleOrder = CommonUtils.getRetrofit().create(Interface.OrderComplaintOrder.class);
        OrderParam param = new OrderParam();
        param.setToken(token);
        param.setOrderid(bean.getDataid());
        param.setContent(content);
        param.setPicids(picsIds);
        // The sign is computed from the param fields already set, so it has to come after them.
        param.setSign(CommonUtils.getMapParams(param));
        // The loading dialog is shown here, and both callbacks hide it first thing.
        showDialog(true);
        cancleOrder.get(CommonUtils.getPostMap(param)).enqueue(new retrofit2.Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        // The screen may have closed while the request was in flight.
                        if (mBaseActivity == null || mBaseActivity.isFinishing()) {
                            return;
                        }
                        // The confirmation screen receives the order's dataid, a title and a
                        // message. This activity is not finished here.
                        startActivity(new Intent(mBaseActivity, PayResultActivity.class).putExtra("data", bean.getDataid())
                                .putExtra("title", "投诉订单").putExtra("content", "投诉已提交,请耐心等待处理结果~"));
                    }

                    @Override
                    public void onError(String code, String msg) {
                        CommonUtils.showErrorToast(mBaseActivity, msg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                // Network failures pass no message to showErrorToast.
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //拍照
            case 2:
                if (resultCode == RESULT_OK) {
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();切勿直接使用
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();切勿直接使用
                    if (selectList != null && selectList.size() > 0) {
                        showDialog(true);
                        // The original path is uploaded, not the cut or compressed one.
                        CommonUtils.uploadFile(mBaseActivity, selectList.get(0).getPath(), new CommonUtils.UploadResultListener() {
                            @Override
                            public void onSuccess(Long id, String url) {
                                photoData.add(0, new CommonBean(url, String.valueOf(id)));
                                photoAdapter.notifyDataSetChanged();
                                showDialog(false);
                            }

                            @Override
                            public void onError() {
                                showDialog(false);
                            }
                        });
                    }
                }

                break;
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // 图片、视频、音频选择结果回调
                    final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();切勿直接使用
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();切勿直接使用
                    num = 0;
                    if (selectList != null && selectList.size() > 0) {
                        // All uploads start at once, and their callbacks may arrive in any order.
                        for (int i = 0; i < selectList.size(); i++) {
                            showDialog(true);
                            CommonUtils.uploadFile(mBaseActivity, selectList.get(i).getPath(), new CommonUtils.UploadResultListener() {
                                @Override
                                public void onSuccess(Long id, String url) {
                                    // When the list already holds ten entries, nine photos at 0..8
                                    // and the placeholder at 9, adding at 0 moves the placeholder
                                    // to 10. Removing index 9 then drops the oldest photo, so nine
                                    // photos remain and the placeholder stays last.
                                    if (photoData.size() >= 10) {
                                        photoData.add(0, new CommonBean(url, String.valueOf(id)));
                                        photoData.remove(9);
                                    } else {
                                        photoData.add(0, new CommonBean(url, String.valueOf(id)));
                                    }
                                    photoAdapter.notifyDataSetChanged();
                                    num++;
                                    // The dialog is hidden only after every upload in the
                                    // selection has reported. With three items selected, that is
                                    // the third callback, whichever it is.
                                    if (selectList.size() == num) {
                                        showDialog(false);
                                    }
                                }

                                @Override
                                public void onError() {

                                    // Failures are counted too, so the dialog still closes when an
                                    // upload fails.
                                    num++;
                                    if (selectList.size() == num) {
                                        showDialog(false);
                                    }
                                }
                            });
                        }

                    }
                }

                break;
        }
    }
}
