/*
 * Runs the merchant settle-in form, which asks for name, phone, shop address picked on a map,
 * detailed address, opening date, shop type, extra info and four document photos. initViews builds
 * a horizontal photo list backed by four PhotoBean slots in a fixed order. Tapping a slot opens a
 * photo dialog; the picked image comes back through onActivityResult, is uploaded, and the
 * returned id and path are stored in that slot. The map result fills the address texts,
 * coordinates, city and province that the submit step reads. A successful submit shows a popup
 * whose confirm button closes the screen.
 */
package com.obvara.activity.home.residence;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvara.R;
import com.obvara.activity.TencentMapActivity;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.dialog.PhotoDialog;
import com.obvara.param.SettleInParam;
import com.obvara.pop.TimePopWin;
import com.obvara.util.CommonUtils;
import com.obvara.util.DateUtil;
import com.obvara.util.GlideUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ResidenceActivity extends BaseActivity {

    TextView mTvTime;
    TextView mTvShopAddress;
    EditText mEtName;
    EditText mEtIDNumber;
    EditText mEtPhone;
    EditText mEtDetailedAddress;
    EditText mEtOtherInfo;
    RecyclerView mRecyclerView;
    TextView mTvShopType1;
    TextView mTvShopType2;
    TextView mTvShopType3;
    TextView mTvShopType4;
    private TimePopWin mTimePop;
    //添加照片的数据
    private ArrayList<PhotoBean> list = new ArrayList<>();
    /**
     * The coordinates, city and province are set only by the map picker result. Until then lng and
     * lat are 0, city and province are null, and they are sent that way.
     */
    private double lng;
    private double lat;
    /**
     * The four shop-type views in order; changeStyle walks this array to mark exactly one of them
     * as selected.
     */
    private TextView[] textViews;
    private String city;
    private String province;
    private BaseQuickAdapter<PhotoBean, BaseViewHolder> photoAdapter;
    /**
     * Index of the photo slot the current pick belongs to. choosePhoto sets it and the upload
     * callback reads it.
     */
    private int curPosition = 0;
    private SettleInPop mSettleInPop;

    @Override
    public int setStatusBarColor() {
        return android.R.color.white;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_residence;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initCustomToolbar("申请入驻");

        // The array copies the view references at this point, so the views must already be
        // assigned.
        textViews = new TextView[]{mTvShopType1, mTvShopType2, mTvShopType3, mTvShopType4};
        // Slot order matters: the submit step reads indexes 0 to 3 into setCardpicid, setIdfront,
        // setIdback and setHealth_pic.
        list.add(new PhotoBean("营业执照"));
        list.add(new PhotoBean("身份证正面"));
        list.add(new PhotoBean("身份证反面"));
        list.add(new PhotoBean("卫生许可证(选传)"));

        photoAdapter = new BaseQuickAdapter<PhotoBean, BaseViewHolder>(R.layout.item_add_picture, list) {
            @Override
            protected void convert(BaseViewHolder helper, PhotoBean item) {
                TextView tvType = helper.getView(R.id.tvType);
                SpannableString spanText = new SpannableString(item.getType());
                // Only the fourth slot's label gets the span. Characters 5 up to 9 are its closing
                // parenthesized part, so that label must stay at least 9 characters long or
                // setSpan throws.
                if (helper.getAdapterPosition() == 3) {
                    spanText.setSpan(new RelativeSizeSpan(0.7f), 5, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//0.7f表示默认字体大小的70%
                    tvType.setText(spanText);
                } else {
                    tvType.setText(item.getType());
                }
                // A slot without a path keeps whatever image the layout supplies.
                if (!TextUtils.isEmpty(item.getPath()))
                    GlideUtil.loadImage(mContext, item.getPath(), ((ImageView) helper.getView(R.id.ivPicture)));

                // Registers the picture for child clicks. The listener below turns such a click
                // into choosePhoto with the slot's position.
                helper.addOnClickListener(R.id.ivPicture);
            }
        };

        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivPicture:
                        choosePhoto(position);
                        break;
                    default:
                        break;
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(photoAdapter);
    }

    @Override
    public void requestOnCreate() {

    }

    /**
     * 提交入驻申请
     */
    private void requestGroupBuy() {
        Interface.HomeSettleIn settleIn = CommonUtils.getRetrofit().create(Interface.HomeSettleIn.class);
        SettleInParam settleInParam = new SettleInParam();
        // This is the place name chosen on the map, which check has confirmed is not blank.
        settleInParam.setAddress(mTvShopAddress.getText().toString());
        settleInParam.setToken(FruitApplication.getUserInfo().getToken(mBaseActivity));
        settleInParam.setAddress_detail(mEtDetailedAddress.getText().toString().trim());
        settleInParam.setCname(city);
        settleInParam.setLongitude(String.valueOf(lng));
        settleInParam.setLatitude(String.valueOf(lat));
        settleInParam.setName(mEtName.getText().toString().trim());
        settleInParam.setOpen_date(mTvTime.getText().toString());
        settleInParam.setPhone(mEtPhone.getText().toString().trim());
        settleInParam.setPname(province);
        settleInParam.setOther_info(mEtOtherInfo.getText().toString().trim());
        // The shop type is read back from the text colors of the four type views.
        settleInParam.setType(getShopType());
        // check requires no photo, so any slot here may still be unfilled and sends whatever id
        // its PhotoBean holds.
        settleInParam.setCardpicid(list.get(0).getId());
        settleInParam.setIdfront(list.get(1).getId());
        settleInParam.setIdback(list.get(2).getId());
        settleInParam.setHealth_pic(list.get(3).getId());
        // The sign is derived from the fields set above it.
        settleInParam.setSign(CommonUtils.getMapParams(settleInParam));
        settleInParam.setAreaName(SPUtils.get("areaName"));

        showDialog(true);

        Call<BaseResult> call = settleIn.get(CommonUtils.getPostMap(settleInParam));
        call.enqueue(new retrofit2.Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // The dialog is hidden before the result is judged, so it closes on success and on
                // error alike.
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String msg) {
                        // Success does not close the screen directly; the popup's confirm button
                        // does.
                        showPop();
                    }

                    @Override
                    public void onError(String error_code, String msg) {
                        CommonUtils.showErrorToast(mBaseActivity, msg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    /**
     * 显示提示框
     */
    private void showPop() {

        // Built once. Its confirm callback dismisses it and finishes the activity, and later shows
        // reuse the same content.
        if (mSettleInPop == null) {
            mSettleInPop = new SettleInPop(this);
            mSettleInPop.setCallBackListener(new SettleInPop.CallBack() {
                @Override
                public void onYes() {
                    mSettleInPop.dismiss();
                    finish();
                }
            });

            mSettleInPop.setContent("申请已提交，平台审核中··· 审核通过前，请下载“示例应用商家端”");
        }

        mSettleInPop.showPopupWindow();
    }

    /**
     * 验证数据
     */
    private boolean check() {
        // Only name, phone, map address and detailed address are required. ID number, extra info,
        // opening date, shop type and photos are not checked.
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            ToastUtils.showShort("请输入商家名称");
            return false;
        }

        if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
            ToastUtils.showShort("请输入联系电话");
            return false;
        }

        if (TextUtils.isEmpty(mTvShopAddress.getText().toString().trim())) {
            ToastUtils.showShort("请选择商家地址");
            return false;
        }

        if (TextUtils.isEmpty(mEtDetailedAddress.getText().toString().trim())) {
            ToastUtils.showShort("请输入详细地址");
            return false;
        }
        return true;
    }

    /**
     * 开始呼叫
     */
    private void startCall() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "0123-45678900"));
        startActivity(intent);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRequest:
                // A failed check has already shown its toast, so the request is simply not sent.
                if (check()) {
                    requestGroupBuy();
                }
                break;
            case R.id.frame_call:
                startCall();
                break;
            case R.id.ivShopAddress:
            case R.id.tvShopAddress:
                chooseLocation();
                break;
            case R.id.tvShopType1:
                changeStyle(mTvShopType1);
                break;
            case R.id.tvShopType2:
                changeStyle(mTvShopType2);
                break;
            case R.id.tvShopType3:
                changeStyle(mTvShopType3);
                break;
            case R.id.tvShopType4:
                changeStyle(mTvShopType4);
                break;
            case R.id.tvTime:
                chooseTime();
                break;
        }
    }

    private void chooseTime() {
        // Built once and reused. The chosen date is written as year-month-day joined by dashes,
        // using the strings the popup passes in.
        if (mTimePop == null) {
            mTimePop = new TimePopWin(this, 0, DateUtil.getBeforeDate(1));
            mTimePop.setOnMemoListener(new TimePopWin.OnMemoListener() {
                @Override
                public void time(String year, String month, String day) {
                    mTvTime.setText(year + "-" + month + "-" + day);
                }
            });
        }

        mTimePop.showPopupWindow();
    }

    private void chooseLocation() {
        // The picked place comes back in onActivityResult under TencentMapActivity.REQUEST_CODE.
        TencentMapActivity.start(this, "定位当前位置");
    }

    private String getShopType() {
        // changeStyle paints only the chosen view white, so the first white view among the first
        // three gives 0, 1 or 2. Otherwise the result is 3, which is also the value when nothing
        // was picked.
        if (mTvShopType1.getCurrentTextColor() == Color.WHITE) {
            return "0";
        }

        if (mTvShopType2.getCurrentTextColor() == Color.WHITE) {
            return "1";
        }

        if (mTvShopType3.getCurrentTextColor() == Color.WHITE) {
            return "2";
        }

        return "3";
    }

    private void changeStyle(TextView view) {
        // Example: tapping the second type paints it white on the highlighted background and the
        // other three light gray, so getShopType then returns 1.
        for (TextView textView : textViews) {
            if (textView == view) {
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.btn_gray_76c10e_bg);
            } else {
                textView.setTextColor(Color.LTGRAY);
                textView.setBackgroundResource(R.drawable.btn_gray_f5f5f5_bg);
            }
        }
    }

    private void choosePhoto(int curPosition) {
        // The position is remembered because the image arrives later, through onActivityResult and
        // then the upload callback.
        this.curPosition = curPosition;
        PhotoDialog dialog = new PhotoDialog(mBaseActivity, 1, 1,
                false, true);
        dialog.setShowCropFrame(true);
        dialog.show();
    }

    /**
     * 上传照片
     */
    private void uploadPicture(String path) {
        CommonUtils.uploadFile(this, path, new CommonUtils.UploadResultListener() {
            @Override
            public void onSuccess(Long id, String path) {
                // Uses curPosition as it stands when the upload finishes, then redraws only that
                // slot.
                list.get(curPosition).setId(id);
                list.get(curPosition).setPath(path);
                photoAdapter.notifyItemChanged(curPosition);
            }

            @Override
            public void onError() {
                // On failure the slot keeps its previous id and path.
                ToastUtils.showShort("上传失败，请重试。 ");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Both request codes are handled the same way. Only the first selected item's cropped
            // path is uploaded, and an empty or missing selection does nothing.
            case 2:
            case 188:
                if (resultCode == Activity.RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        uploadPicture(selectList.get(0).getCutPath());
                    }
                }
                break;
            // The map picker's REQUEST_CODE returns a map location; missing coordinates default to
            // 0, and city and province may be null if not supplied.
            case TencentMapActivity.REQUEST_CODE:
                if (Activity.RESULT_OK == resultCode) {
                    lng = data.getDoubleExtra("longitude", 0);
                    lat = data.getDoubleExtra("latitude", 0);
                    // The place name goes to the address text, and the full address goes to the
                    // detailed field, where the user can still edit it before submitting.
                    mTvShopAddress.setText(data.getStringExtra("name"));
                    mEtDetailedAddress.setText(data.getStringExtra("address"));
                    city = data.getStringExtra("city");
                    province = data.getStringExtra("province");
                }
                break;
        }
    }
}
