/*
 * Shows the details of one coupon, fetched from the server by an id passed in the launching
 * Intent. startActivity stores the id under "dataId" and getIntentData reads it back.
 * requestOnCreate and every pull-to-refresh call getWelfareMyCouponList. On success that method
 * fills the views and caches the phone, coordinates and address that the click handlers use later.
 * The complaint label's text doubles as the complaint state: onViewClicked reads it to choose
 * cancel or complain, and the complaint callbacks rewrite it. A QR bitmap of the coupon's use code
 * is drawn locally with ZXing.
 */
package com.obvara.activity.home.welfarecenter.coupondetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvara.R;
import com.obvara.activity.home.welfarecenter.util.CouponUtil;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.common.Interface;
import com.obvara.interf.ReceiveCouponCallBack;
import com.obvara.util.CommonUtils;
import com.obvara.util.DisplayUtil;
import com.obvara.util.MapUtil;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.widget.MyCouponView;

import java.util.Hashtable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponDetailActivity extends BaseActivity {
    /**
     * These view fields are assigned by CouponDetailActivity_ViewBinding from layout ids and set
     * back to null by its unbind, so they are only usable while the binding is live.
     */
    MyCouponView mMyCouponView;
    TextView mTvPrice;
    TextView mTvElement;
    TextView mTvTitle;
    TextView mTvExplain;
    TextView mTvTermOfValidity;
    TextView mTvRules;
    TextView mTvComplaint;
    FrameLayout mFrameComplaint;
    ImageView mIvRules;
    ImageView mIvCode;
    TextView mTvCode;
    TextView mTvApplicableStores;
    TextView mTvQueryAddress;
    TextView mTvDistance;
    TextView mTvApplicableAddress;
    ImageView mIvCall;
    SmartRefreshLayout smartRefresh;

    /**
     * Boxed id sent with each detail request and each complaint call; it stays null if there was
     * no launching Intent and is 0 if the extra was missing.
     */
    private Long dataId;

    /**
     * Holds "0" until a detail load succeeds, so tapping the call icon earlier passes "0" to
     * CommonUtils.call.
     */
    private String phone = "0";
    /**
     * Cached from the last successful load for the map popup; they are 0.0 and the address is null
     * until then.
     */
    private double lat;
    private double lng;
    private String shopName;
    private String address;

    /**
     * The extra key must match the one read in getIntentData, or the detail request goes out with
     * id 0.
     */
    public static void startActivity(Context context, Long couponid) {
        Intent intent = new Intent(context, CouponDetailActivity.class);
        intent.putExtra("dataId", couponid);
        context.startActivity(intent);
    }

    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // getLongExtra falls back to 0 when the extra is absent.
            dataId = intent.getLongExtra("dataId", 0);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initCustomToolbar("我的福利");

        // A pull-to-refresh repeats the same request, and each outcome of that request calls
        // finishSmartLayout to stop the refresh indicator.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getWelfareMyCouponList();
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    public void requestOnCreate() {
        getWelfareMyCouponList();
    }

    /**
     * 获取我的福利-优惠券-详情
     */
    private void getWelfareMyCouponList() {
        // The request carries the coupon id, the user token and the app's current latitude and
        // longitude, flattened into a form map by getPostMap.
        Interface.WelfareCouponDetail listAPI = CommonUtils.getRetrofit().create(Interface.WelfareCouponDetail.class);
        CouponDetailParam param = new CouponDetailParam();
        param.setCouponid(dataId);
        param.setToken(CommonUtils.getUserToken(mBaseActivity));
        param.setLatitude(FruitApplication.getAddressInfo().getLatitude());
        param.setLongitude(FruitApplication.getAddressInfo().getLongitude());
        Call<BaseResult> call = listAPI.get(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                // The refresh is finished before the body is handled, so the indicator stops even
                // when parsing later throws.
                CommonUtils.finishSmartLayout(smartRefresh);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            // Any exception while filling the views is caught below, printed and
                            // reported with an error toast, though the screen may stay half
                            // filled; a null price or state also lands here.
                            CouponDetailBean.CouponBean coupon = SingleGson.getGson().fromJson(data, CouponDetailBean.class).getCoupon();
                            mTvTitle.setText(coupon.getName());
                            mTvExplain.setText(coupon.getDes());
                            mTvPrice.setText(coupon.getPrice().toString());
                            mTvTermOfValidity.setText(coupon.getTime());
                            mTvRules.setText(coupon.getRule());
                            mTvDistance.setText(coupon.getDistance());
                            mTvApplicableStores.setText(coupon.getShopname());
                            mTvApplicableAddress.setText(coupon.getAddress());
                            // Stored for onViewClicked: phone for the call icon, lat, lng and
                            // address for the map popup.
                            phone = coupon.getTelphone();
                            lat = coupon.getLatitude();
                            lng = coupon.getLongitude();
                            shopName = coupon.getShopname();
                            address = coupon.getAddress();
                            mTvComplaint.setText(getComplaintState(coupon.getState()));

                            // Only a coupon whose title equals "共享券" shows the complaint frame;
                            // any other title, including null, hides it.
                            String couponTitle = coupon.getTitle();
                            if ("共享券".equals(couponTitle)) {
                                mFrameComplaint.setVisibility(View.VISIBLE);
                            } else {
                                mFrameComplaint.setVisibility(View.GONE);
                            }
                            // One colour, derived from the coupon type, is applied to the coupon
                            // outline and to the price, element, title and explanation texts.
                            int couponColor = CouponUtil.getCouponColor(coupon.getType());
                            mMyCouponView.setType(couponTitle)
                                    .setPaintColor(couponColor)
                                    .invalidate();
                            mTvPrice.setTextColor(couponColor);
                            mTvElement.setTextColor(couponColor);
                            mTvTitle.setTextColor(couponColor);
                            mTvExplain.setTextColor(couponColor);
                            // The QR image is square, 320 pt converted to pixels, with
                            // error-correction level "H" and a margin of "1" passed as string
                            // hints.
                            int qrCodeSize = DisplayUtil.pt2Px(320);
                            Bitmap qrCodeBitmap = createQRCodeBitmap(coupon.getUse_code(), qrCodeSize, qrCodeSize, "UTF-8",
                                    "H", "1", Color.BLACK, Color.WHITE);
                            mIvCode.setImageBitmap(qrCodeBitmap);
                            mTvCode.setText("使用码:" + coupon.getUse_code());
                            // With an empty or null use code, createQRCodeBitmap has already
                            // returned null, so the image was cleared. These lines then hide the
                            // image, its divider and the code label.
                            if (TextUtils.isEmpty(coupon.getUse_code())) {
                                findViewById(R.id.ivCode).setVisibility(View.GONE);
                                findViewById(R.id.view_line).setVisibility(View.GONE);
                                findViewById(R.id.tvCode).setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CommonUtils.showErrorToast(mBaseActivity, "JSON数据解析异常");
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        CommonUtils.showErrorToast(mBaseActivity, msg);
                        CommonUtils.finishSmartLayout(smartRefresh);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                CommonUtils.showErrorToast(mBaseActivity, null);
                CommonUtils.finishSmartLayout(smartRefresh);
            }
        });
    }

    // 用于设置QR二维码参数
    public static Bitmap createQRCodeBitmap(String content, int width, int height,
                                             String character_set, String error_correction, String margin,
                                             int color_black, int color_white) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            // Empty content cannot be encoded, so the method returns null and the caller gets an
            // empty ImageView.
            return null;
        }
        // 宽和高>=0
        if (width < 0 || height < 0) {
            return null;
        }
        // A WriterException is printed and leads to the null return below; other runtime
        // exceptions propagate to the caller.
        try {
            /** 1.设置二维码相关配置,生成BitMatrix(位矩阵)对象 */
            Hashtable<EncodeHintType, String> hints = new Hashtable();
            // 字符转码格式设置
            if (!TextUtils.isEmpty(character_set)) {
                // Each hint is added only when its string is non-empty, so an empty argument
                // leaves the encoder's default for that setting.
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            // 容错率设置
            if (!TextUtils.isEmpty(error_correction)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            // 空白边距设置
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[width * height];
            // Pixels are filled row by row at index y * width + x. For example, with width 320 the
            // module at x = 5, y = 2 lands in slot 645.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // bitMatrix.get(x,y)方法返回true是黑色色块，false是白色色块
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = color_black;// 黑色色块像素设置
                    } else {
                        pixels[y * width + x] = color_white;// 白色色块像素设置
                    }
                }
            }
            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the array holds exactly one row per width entries
            // with no padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 投诉
     */
    private String getComplaintState(Integer state) {
        // The Integer is unboxed, so a null state throws here. Default shares case 0, so any value
        // other than 1, 2 or 3 (for example 5) yields "投诉". Both 2 and 3 yield "追加投诉".
        switch (state) {
            default:
            case 0:
                return "投诉";
            case 1:
                return "取消投诉";
            case 2:
            case 3:
                return "追加投诉";
        }
    }

    /**
     * Invoked by the debounced listeners that the view binding attaches to the rules text,
     * complaint label, address query text and call icon.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCall:
                //拨打电话
                CommonUtils.call(this, phone);
                break;
            case R.id.tvComplaint:
                // Only the label "取消投诉" triggers a cancel; "投诉" and "追加投诉" both file a new
                // complaint.
                String complaint = mTvComplaint.getText().toString();
                if ("取消投诉".equals(complaint)) {
                    cancelComplaint();
                } else {
                    complaint();
                }
                break;
            case R.id.tvRules:
                //使用规则
                if (mTvRules.getMaxLines() == 1) {
                    mIvRules.setImageResource(R.mipmap.icon_arrow_down);
                    mTvRules.setMaxLines(Integer.MAX_VALUE);
                } else {
                    mIvRules.setImageResource(R.mipmap.icon_arrow_up);
                    mTvRules.setMaxLines(1);
                }
                break;
            case R.id.tvQueryAddress:
                //地址查询
                MapUtil mapUtil = new MapUtil(mBaseActivity, lat, lng, address);
                mapUtil.showPop();
                break;
        }
    }

    /**
     * 投诉
     */
    private void complaint() {
        // On success the label advances by its current text. "投诉" becomes "追加投诉", and any other
        // text becomes "取消投诉". So a first complaint offers a follow-up, and a second offers
        // cancellation.
        CouponUtil.complaint(mBaseActivity, dataId, new ReceiveCouponCallBack() {
            @Override
            public void success(String s) {
                ToastUtils.showShort("已投诉,我们会尽快处理.");
                String txt = mTvComplaint.getText().toString();
                if ("投诉".equals(txt)) {
                    mTvComplaint.setText("追加投诉");
                } else {
                    mTvComplaint.setText("取消投诉");
                }
            }

            @Override
            public void failed(Throwable throwable) {
                ToastUtils.showShort("投诉出现问题: " + throwable.getMessage());
            }
        });
    }

    /**
     * 取消投诉
     */
    private void cancelComplaint() {
        // The progress dialog is dismissed in both callbacks, so a failed cancel does not leave it
        // showing.
        showDialog(true);
        CouponUtil.cancelComplaint(mBaseActivity, dataId, new ReceiveCouponCallBack() {
            @Override
            public void success(String s) {
                showDialog(false);
                ToastUtils.showShort("已取消投诉.");
                // Resetting the label to "投诉" lets the next tap file a fresh complaint.
                mTvComplaint.setText("投诉");
            }

            @Override
            public void failed(Throwable throwable) {
                showDialog(false);
                ToastUtils.showShort("投诉出现问题: " + throwable.getMessage());
            }
        });
    }

    @Override
    public int setStatusBarColor() {
        // Returns a colour resource id, not a colour value.
        return R.color.white;
    }
}
