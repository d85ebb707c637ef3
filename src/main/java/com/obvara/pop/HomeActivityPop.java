/*
 * Shows a popup that closes on outside taps, holding a paged image banner built from a list of
 * banner beans and a horizontal row of indicator items below it. The beans' check flag is the
 * shared state. The banner's page-change callback sets it on the selected bean only and refreshes
 * the indicator adapter, whose convert step draws checked beans wider and with a different
 * background. Tapping a banner page hands that bean's link data to a click listener, and the close
 * button dismisses the popup.
 */
package com.obvara.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.R;
import com.obvara.adapter.banner.BannerBeanBannerImageHolder;
import com.obvara.base.SimpleViewPagerOnPageChangeListener;
import com.obvara.base.TypeGoBannerItemClickListener;
import com.obvara.bean.home.NewHomeData;
import com.obvara.util.DisplayUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class HomeActivityPop extends BasePopupWindow {

    private ConvenientBanner banner;
    private BaseQuickAdapter<NewHomeData.BannerBean,BaseViewHolder> adapter;

    public HomeActivityPop(Context context, List<NewHomeData.BannerBean> bannerList) {
        super(context);
        setOutSideDismiss(true);
        initView(bannerList);
    }

    private void initView(List<NewHomeData.BannerBean> bannerList) {
        // Null or empty input returns before anything is wired, leaving banner and adapter null
        // and the close button without a listener.
        if(bannerList==null||bannerList.size()==0){
            return;
        }
        // The first bean is checked up front so the first indicator is highlighted before any
        // page-change event fires.
        bannerList.get(0).setCheck(true);
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        banner = findViewById(R.id.banner);
        // A single page neither loops nor auto-turns, because startTurning further down also
        // requires more than one bean.
        if(bannerList.size()==1)
            banner.setCanLoop(false);
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerBeanBannerImageHolder();
            }
        }, bannerList);
        banner.setOnPageChangeListener(new SimpleViewPagerOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                // Only the selected bean keeps its flag: with three beans and position 1 the flags
                // become false, true, false. The adapter is read from the field when the callback
                // runs, so it relies on the assignment made further down in this method.
                for(int i=0;i<bannerList.size();i++){
                    bannerList.get(i).setCheck(position==i);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Each override looks up the bean at the clicked position, so the listener gets type, link
        // and goods id from the same list the banner pages show.
        banner.setOnItemClickListener(new TypeGoBannerItemClickListener() {
            @Override
            public int getTypeGo(int position) {
                return bannerList.get(position).getType_go();
            }

            @Override
            public String getLinkUrl(int position) {
                return bannerList.get(position).getLinkurl();
            }

            @Override
            public long getGoodsId(int position) {
                return bannerList.get(position).getGoodsId();
            }

            @Override
            public Context getContext() {
                return HomeActivityPop.this.getContext();
            }
        });
        if(bannerList.size()>1)
            banner.startTurning(3000);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<NewHomeData.BannerBean, BaseViewHolder>(R.layout.item_activity_point,bannerList) {
            @Override
            protected void convert(BaseViewHolder helper, NewHomeData.BannerBean item) {
                // Checked beans get the alternate background; the same isCheck test drives the
                // width below, so background and size always change together.
                helper.setBackgroundRes(R.id.frame,item.isCheck()?R.drawable.corners_solide_ddffffff:R.drawable.corners_solide_6ee8e8e8);
                FrameLayout frameLayout = helper.getView(R.id.frame);
                ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                // Checked items are 29 and unchecked 16 before pt2Px converts them to pixels; the
                // modified params must be written back through setLayoutParams for the new width
                // to apply.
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
}
