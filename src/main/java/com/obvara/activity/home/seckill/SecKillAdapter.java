/*
 * Binds each flash-sale goods row. It loads the image and fills in the name, description, store,
 * remaining stock and prices, then drives a ShopCartButton whose state follows the item's sale
 * phase. The button's callbacks check remaining stock against the item's cart count before any
 * cart work. They then route to ShopCarUtil or to the goods detail screen. The item objects are
 * changed in place, so a row rebind shows the new cart count.
 */
package com.obvara.activity.home.seckill;

import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvara.GlideApp;
import com.obvara.R;
import com.obvara.activity.shoppingcar.ShopCarUtil;
import com.obvara.activity.store.GoodsDetailActivity;
import com.obvara.base.BaseActivity;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.interf.ShopCarCallBack;
import com.obvara.util.PriceUtil;
import com.obvara.util.TextUtil;
import com.obvara.widget.ShopCartButton;

import java.util.List;

public class SecKillAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {
    public SecKillAdapter(int layoutResId, List<GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GoodsListBean item) {
        GlideApp.with(helper.itemView.getContext())
                .load(item.getPicurl())
                .placeholder(R.mipmap.icon_default_image)
                .into((ImageView) helper.getView(R.id.ivGoodsImage));
        final int type = item.getType();
        //type 0 显示"份"，其他显示"组"
        helper.setText(R.id.tvGoodsName, TextUtil.nullToStr(item.getName()))
                .setText(R.id.tvGoodsDesc, "商品描述: " + TextUtil.nullToStr(item.getDes()))
                .setText(R.id.tvStore, "秒杀门店: " + TextUtil.nullToStr(item.getShopname()))
                .setText(R.id.tvCount, "仅剩" + item.getLastcount() + (type == 0 ? "份" : "组"))
                .setText(R.id.tvGoodsPrice, "￥" + PriceUtil.formatPrice2Point(item.getPrice()) + "元/" + (type == 0 ? "份" : "组"))
                .setText(R.id.tvOriginalPrice, "￥" + item.getOldprice() + "元/" + (type == 0 ? "份" : "组"));
        // The button's max is the remaining stock. Each branch below sets its state to -2, -1 or
        // the cart count, and the sold-out label is hidden first, because rows are reused and must
        // not keep an earlier item's state.
        final ShopCartButton button = helper.getView(R.id.shopCartButton);
        //设置剩余数量
        button.setMax(item.getLastcount());
        button.setRemind(item.getRemindme() == 0 ? "开抢提醒" : "取消提醒");
        //隐藏已售完
        helper.setVisible(R.id.tvSaleFinish, false);
        //count-2--即将开售，count-1--秒杀结束，其他--秒杀中,
        if (item.getCount() == -2) {
            // In the upcoming phase the price, stock and original price texts set above are
            // overwritten with placeholders, so the real values stay hidden until the sale starts.
            button.setState(-2);
            helper.setVisible(R.id.tvSaleFinish, true)
                    .setText(R.id.tvSaleFinish, "未开售")
                    .setText(R.id.tvGoodsPrice, "￥???元/" + (type == 0 ? "份" : "组"))
                    .setText(R.id.tvCount, "仅剩???" + (type == 0 ? "份" : "组"))
                    .setText(R.id.tvOriginalPrice, "￥???元/" + (type == 0 ? "份" : "组"));
        } else if (item.getCount() == -1 || item.getLastcount() <= 0) {
            // Sold out covers either the ended phase or zero stock. For example, count 3 with
            // lastcount 0 still lands here rather than showing the cart count.
            helper.setVisible(R.id.tvSaleFinish, true).setText(R.id.tvSaleFinish, "已售完");
            //已售完
            button.setState(-1);
        } else {
            //设置购物车显示的数量
            button.setState(item.getCartcount());
        }
        // A new listener is attached at every bind and captures this row's item and holder, so its
        // callbacks act on the item currently bound to the row.
        button.setOnCountChangeListener(new ShopCartButton.OnCountChangeListener() {
            @Override
            public void onAdd() {
                //判断数量是否充足
                if (item.getLastcount() <= item.getCartcount()) {
                    // For example, lastcount 5 and cartcount 5 show this toast and send no cart
                    // request.
                    ToastUtils.showShort("秒杀数量不足");
                    return;
                }
                // Type 1 items open the goods detail screen instead of being added to the cart
                // from the list.
                if (item.getType() == 1) {
                    GoodsDetailActivity.startActivity(mContext,
                            item.getGoodsid(), 0L, 1);
                } else {
                    // The cast needs the adapter's context to be a BaseActivity, or it throws
                    // ClassCastException.
                    ShopCarUtil.addCart(((BaseActivity) mContext), item.getGoodsid(), 3, new ShopCarCallBack() {
                        @Override
                        public void success(String msg) {
                            // Only on success is the local count set to 1 and the row rebound;
                            // notifyItemChanged reruns convert, which redraws the button from the
                            // updated item.
                            item.setCartcount(1);
                            SecKillAdapter.this.notifyItemChanged(helper.getAdapterPosition());
                        }
                    });
                }
            }

            @Override
            public void onEditAdd() {
                //判断数量是否充足
                if (item.getLastcount() <= item.getCartcount()) {
                    ToastUtils.showShort("秒杀数量不足");
                    return;
                }
                // Operation 2 here and 1 in onEditReduce select increase and decrease. ShopCarUtil
                // is handed the adapter, the item and the row position along with the goods id.
                ShopCarUtil.editShoppingInfo(((BaseActivity) mContext), 2, 3
                        , SecKillAdapter.this, item, item.getGoodsid(),
                        helper.getAdapterPosition());
            }

            @Override
            public void onEditReduce() {
                // Reducing is skipped when no stock remains.
                if (item.getLastcount() == 0)
                    return;
                ShopCarUtil.editShoppingInfo(((BaseActivity) mContext), 1, 3
                        , SecKillAdapter.this, item, item.getGoodsid(),
                        helper.getAdapterPosition());
            }

            @Override
            public void tip(boolean productSales) {
                // The boolean is passed on to ShopCarUtil as 1 or 0.
                ShopCarUtil.exitTip(mContext, button, item, productSales ? 1 : 0);
            }
        });
    }
}
