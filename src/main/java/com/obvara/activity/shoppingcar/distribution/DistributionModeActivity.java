/*
 * Hosts a two-tab screen for choosing how an order is fulfilled, home delivery or store pickup,
 * and shows the matching fragment in a container. The type extra picks the starting tab, and
 * SEND_ONLY hides the other frame and shows only the delivery fragment. Tab clicks record the
 * type, restyle the tabs and call showFm with a tag. addFragment builds the fragment for that tag,
 * hides the current one and makes the new one current. Results from the map picker are passed to
 * the store-pickup fragment so that it reloads nearby stores and shows the chosen address name.
 */
package com.obvara.activity.shoppingcar.distribution;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.activity.TencentMapActivity;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseContainer;
import com.obvara.base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * <p>Description:选择配送方式页面</p>
 *
 */

public class DistributionModeActivity extends BaseContainer {
    public static final int SEND_ONLY=12;//只配送
    public static final int SEND = 11; //配送上门
    public static final int SELF_GET = 10; //门店自提

    @BindView(R.id.tvDistribution)
    TextView mTvDistribution; // 配送上门
    @BindView(R.id.tvStorePick)
    TextView mTvStorePick; // 门店自提
    @BindView(R.id.frameSendOnly) FrameLayout frameSendOnly;
    @BindView(R.id.frameSendSelfGet) FrameLayout frameSendSelfGet;
    /**
     * getIntentData overwrites this with a default of 0, which matches none of the three branches
     * in initViews, so no fragment is set up in that case.
     */
    private int type = SELF_GET; // 配送方式

    /**
     * type selects the starting tab, and DistributionFragment reads latitude and longitude from
     * this activity's intent; results come back to the caller under requestCode.
     */
    public static void startActivity(BaseActivity baseActivity, int type, int requestCode, double latitude, double longitude, double self_lat, double self_lng, String address, String goodJson, int goodtype) {
        baseActivity.startActivityForResult(
                new Intent(baseActivity, DistributionModeActivity.class)
                        .putExtra("type", type)
                        .putExtra("goodsjson", goodJson)
                        .putExtra("tryEatType",goodtype)
                        .putExtra("latitude",latitude)
                        .putExtra("longitude",longitude)
                        .putExtra("address",address)
                        .putExtra("self_lat",self_lat)
                        .putExtra("self_lng",self_lng),
                requestCode);
    }

    @Override
    protected int setContainerId() {
        return R.id.frameLayout;
    }

    @Override
    public void getIntentData() {
        type = getIntent().getIntExtra("type",0);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if(type==SEND){
            frameSendOnly.setVisibility(View.GONE);
            setTvState(mTvDistribution);
            // mCurrentFragment must be set here because addFragment hides it when the user
            // switches tabs.
            mCurrentFragment = new DistributionFragment();
            setFm(mCurrentFragment, "配送上门");
        }else if(type==SELF_GET){
            frameSendOnly.setVisibility(View.GONE);
            setTvState(mTvStorePick);
            mCurrentFragment = new StorePickFragment();
            setFm(mCurrentFragment, "门店自提");
        }else if(type==SEND_ONLY){
            // This branch hides frameSendSelfGet instead of frameSendOnly, the reverse of the
            // other two branches.
            frameSendSelfGet.setVisibility(View.GONE);
            setFm(new DistributionFragment(),"配送上门");
        }


    }

    @Override
    protected void addFragment(String tag, FragmentTransaction trans) {
        BaseFragment fragment = null;

        // Tags must match exactly the strings passed to setFm and showFm; an unknown tag leaves
        // fragment null and no transaction is committed.
        switch (tag) {
            case "配送上门":
                fragment = new DistributionFragment();
                break;
            case "门店自提":
                fragment = new StorePickFragment();
                break;
        }

        if (fragment != null) {
            // The old fragment is hidden, not removed, so it stays in the fragment manager with
            // its state.
            trans.hide(mCurrentFragment)
                    .add(mContainerId, fragment, tag)
                    .commit();
            mCurrentFragment = fragment;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_distribution_mode;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @OnClick({R.id.iv_back, R.id.tvDistribution, R.id.tvStorePick, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
            case R.id.iv_back:
                finish();
                break;
                
            case R.id.tvDistribution:
                // type is kept in step with the visible tab.
                type = SEND;
                setTvState(mTvDistribution);
                showFm("配送上门");
                break;

            case R.id.tvStorePick:
                type = SELF_GET;
                setTvState(mTvStorePick);
                showFm("门店自提");
                break;
        }
    }

    /**
     * 设置控件状态
     * @param tvState
     */
    private void setTvState(TextView tvState){
        // The tabs are compared by reference: the chosen one gets the filled drawable and white
        // text, and the other gets a transparent background and the 0xFF77C110 text color, so
        // exactly one tab looks selected.
        if (mTvDistribution == tvState) {
            mTvDistribution.setBackgroundResource(R.drawable.corners_solide_77c110);
            mTvDistribution.setTextColor(Color.WHITE);
            mTvStorePick.setBackgroundColor(Color.TRANSPARENT);
            mTvStorePick.setTextColor(0xFF77C110);
        } else {
            mTvDistribution.setBackgroundColor(Color.TRANSPARENT);
            mTvDistribution.setTextColor(0xFF77C110);
            mTvStorePick.setBackgroundResource(R.drawable.corners_solide_77c110);
            mTvStorePick.setTextColor(Color.WHITE);
        }
    }

    /**
     * 变更定位后
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The map picker's REQUEST_CODE marks a location change; other results are ignored.
        if(RESULT_OK == resultCode && requestCode == TencentMapActivity.REQUEST_CODE) {
            // Defaults apply only when the extra is absent; note longitude defaults to 120 and
            // latitude to 30.
            double longitude = data.getDoubleExtra("longitude",120);
            double latitude = data.getDoubleExtra("latitude",30);
            String  addName = data.getStringExtra("address");
            String name =data.getStringExtra("name");
            String province=data.getStringExtra("province");
            // Only the store-pickup fragment reacts; when the delivery tab is current, the new
            // location is not applied.
            if (mCurrentFragment instanceof StorePickFragment){
                StorePickFragment pickFragment = (StorePickFragment) mCurrentFragment;
                // Latitude is passed first, then longitude, the reverse of the order in which they
                // are read above.
                pickFragment.getShopList(latitude,longitude);
                pickFragment.setName(addName);
            }
        }
    }
}
