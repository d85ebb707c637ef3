/*
 * Builds a home feed in a RecyclerView that mixes one banner row with section rows taken from a
 * list of HomeInfoListBean. Position 1 is the banner row whenever the list has entries, and every
 * other position maps to a list entry; an empty or null list gives a single banner row. A section
 * row shows either an activity carousel from HomeActivityAdapter, in one of four layouts chosen by
 * recyclerShowType, or a one-column goods list from HomePageGoodsAdapter, followed by any banner
 * images through HomePageImageAdapter. The type and activityType fields decide which GIFs the
 * banner row shows and what a tap on it opens.
 */
package com.obvara.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvara.GlideApp;
import com.obvara.R;
import com.obvara.activity.ShareDialogActivity;
import com.obvara.activity.home.ActivityDetailActivity;
import com.obvara.activity.home.ActivityListActivity;
import com.obvara.activity.mine.order.OrderActivity;
import com.obvara.adapter.home.HomeActivityAdapter;
import com.obvara.bean.home.ActivityBean;
import com.obvara.bean.home.HomeInfoListBean;
import com.obvara.dialog.TryEatViewDialog;
import com.obvara.util.CommonUtils;

import java.util.List;

public class HomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<HomeInfoListBean> list;
    /**
     * Selects the carousel layout for activity sections: 1 is a horizontal row, 2 a two-column
     * grid, 3 a vertical list and 4 a horizontal row with its own item layout; any other value
     * hides the carousel.
     */
    private int recyclerShowType;
    /**
     * A value of 1 makes the banner row show the payment GIF and open OrderActivity on tap; any
     * other value shows the share GIF and opens the share screen.
     */
    private int type;
    /**
     * Holds the carousel adapter from the most recent activity-section bind; each such bind
     * replaces it instead of keeping one per row.
     */
    private HomeActivityAdapter activityAdapter;
    /**
     * Chooses which banner images are visible: 1 shows only the try-eat image, 2 only the main
     * image, 3 both, and anything else neither.
     */
    private int activityType;

    /**
     * Only the stored value changes. The banner GIF follows it on the next bind, while the banner
     * click listener reads it at tap time.
     */
    public void setType(int type) {
        this.type = type;
    }

    public HomePageAdapter(Context context, int recyclerShowType, int type, List<HomeInfoListBean> list, int activityType) {
        this.context = context;
        this.recyclerShowType = recyclerShowType;
        this.type = type;
        this.list = list;
        this.activityType = activityType;
    }


    /**
     * Returns 1 for the banner row and 2 for section rows. An empty or null list yields 1, which
     * together with getItemCount returning 1 gives a lone banner row. Otherwise only position 1 is
     * the banner: with three entries, positions 0, 2 and 3 are section rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (list == null || list.size() == 0) {
            return 1;
        }
        switch (position) {
            case 1:
                return 1;

            default:
                return 2;
        }
    }

    /**
     * Type 2 inflates the section layout into a ListViewHolder, and any other type inflates the
     * banner layout into an ImageViewHolder. This matches the casts made in onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 2:
                view = View.inflate(parent.getContext(), R.layout.item_home_page, null);
                holder = new ListViewHolder(view);
                break;

            default:
                view = View.inflate(parent.getContext(), R.layout.item_home_page_share, null);
                holder = new ImageViewHolder(view);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the position, so the branch taken agrees with the
        // holder class that onCreateViewHolder built for that type.
        int type = getItemViewType(position);
        if (type != 2) {
            final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            imageViewHolder.imageView.setImageBitmap(null);//先清空原有的，防止加载的时候 不是预期的效果
            //界面绘制完成在获取
            imageViewHolder.imageView.post(new Runnable() {
                @Override
                public void run() {
                    //动态改变一下它的高度
                    int width = imageViewHolder.imageView.getWidth();
                    ViewGroup.LayoutParams params = imageViewHolder.imageView.getLayoutParams();
                    // The height is the measured width times a fixed factor, truncated by the int
                    // cast; a width of 1000 px gives 161 px.
                    params.height = (int) (0.1611842105263158 * width);
                    imageViewHolder.imageView.setLayoutParams(params);

                    // This is queued as a second post, so the GIF loading and visibility changes
                    // run after the height change above has been set.
                    imageViewHolder.imageView.post(new Runnable() {
                        @Override
                        public void run() {

                            // The try-eat GIF is loaded on every bind whatever activityType is;
                            // activityType only decides its visibility below.
                            GlideApp.with(holder.itemView.getContext()).asGIF().load(R.drawable.bg_try_eat_banner).into(imageViewHolder.ivTryEat);
                            imageViewHolder.ivTryEat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Context context = imageViewHolder.itemView.getContext();
                                    // The dialog needs a support FragmentManager, so a tap does
                                    // nothing when the row's context is not an AppCompatActivity.
                                    if (context instanceof AppCompatActivity) {
                                        AppCompatActivity activity = (AppCompatActivity) context;
                                        TryEatViewDialog tryEatViewDialog = new TryEatViewDialog();
                                        tryEatViewDialog.show(activity.getSupportFragmentManager(), "tryEatView");

                                    }
                                }
                            });

                            if (activityType == 1) {
                                imageViewHolder.imageView.setVisibility(View.GONE);
                                imageViewHolder.ivTryEat.setVisibility(View.VISIBLE);
                            } else if (activityType == 2) {
                                imageViewHolder.imageView.setVisibility(View.VISIBLE);
                                imageViewHolder.ivTryEat.setVisibility(View.GONE);
                            } else if (activityType == 3) {
                                imageViewHolder.imageView.setVisibility(View.VISIBLE);
                                imageViewHolder.ivTryEat.setVisibility(View.VISIBLE);
                            } else {
                                imageViewHolder.imageView.setVisibility(View.GONE);
                                imageViewHolder.ivTryEat.setVisibility(View.GONE);
                            }
                            // The field is named explicitly because the local type in
                            // onBindViewHolder shadows it with the view type.
                            if (HomePageAdapter.this.type == 1) {
                                // The mipmap copy of the same image serves as placeholder and
                                // error fallback, and the decoded resource is cached on disk.
                                GlideApp.with(HomePageAdapter.this.context)
                                        .asGIF()
                                        .load(R.drawable.icon_home_page_payment)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(R.mipmap.icon_home_page_payment)
                                        .error(R.mipmap.icon_home_page_payment)
                                        .into(imageViewHolder.imageView);
                            } else {
                                GlideApp.with(HomePageAdapter.this.context)
                                        .asGIF()
                                        .load(R.drawable.icon_home_page_share)
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                        .placeholder(R.mipmap.icon_home_page_share)
                                        .error(R.mipmap.icon_home_page_share)
                                        .into(imageViewHolder.imageView);

                            }
                        }
                    });

                }
            });

            // A tap does nothing unless CommonUtils.checkUserInfo passes. Then type 1 opens
            // OrderActivity with extra type 1, and other values open ShareDialogActivity with a
            // fixed title, description and page address.
            imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CommonUtils.checkUserInfo(context)) {
                        if (1 == HomePageAdapter.this.type) {
                            if (CommonUtils.checkUserInfo(HomePageAdapter.this.context)) {
                                Intent intent = new Intent();
                                intent.setClass(HomePageAdapter.this.context, OrderActivity.class);
                                intent.putExtra("type", 1);
                                context.startActivity(intent);
                            }
                        } else {
                            ShareDialogActivity.startAction(HomePageAdapter.this.context, "鲜果试吃", "先品尝后支付，不新鲜不收钱", "http://shop.example/mafruits/fruit_share/fruit_share.html");
                        }
                    }
                }
            });

        } else {
            // Rows before the banner keep their position and later ones shift down by one to skip
            // it: position 0 reads index 0, position 2 reads index 1.
            if (position > 0) {
                position--;
            }
            ListViewHolder listViewHolder = (ListViewHolder) holder;

            // The entry's own type picks the section style: 1 is an activity carousel with the
            // more link, 2 is recommended goods, and anything else hides the header images, the
            // more link and the goods list.
            switch (this.list.get(position).getType()) {
                case 1:
                    listViewHolder.ivRecommend.setVisibility(View.GONE);
                    listViewHolder.ivActivity.setVisibility(View.VISIBLE);
                    listViewHolder.tvMore.setVisibility(View.VISIBLE);
                    // With no active items the carousel is hidden, and this bind creates no new
                    // adapter.
                    if (this.list.get(position).getActiveList() != null && this.list.get(position).getActiveList().size() > 0) {
                        switch (this.recyclerShowType) {
                            case 1:
                                listViewHolder.recyclerViewGoods.setVisibility(View.VISIBLE);
                                // Every inner layout manager refuses vertical scrolling, so
                                // vertical drags are left to the outer feed.
                                listViewHolder.recyclerViewGoods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                });
                                activityAdapter = new HomeActivityAdapter(R.layout.item_home_activity1, this.list.get(position).getActiveList());
                                break;
                            case 2:
                                listViewHolder.recyclerViewGoods.setVisibility(View.VISIBLE);
                                listViewHolder.recyclerViewGoods.setLayoutManager(new GridLayoutManager(context, 2) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                });
                                activityAdapter = new HomeActivityAdapter(R.layout.item_home_activity2, this.list.get(position).getActiveList());
                                break;
                            case 3:
                                listViewHolder.recyclerViewGoods.setVisibility(View.VISIBLE);
                                listViewHolder.recyclerViewGoods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                });
                                activityAdapter = new HomeActivityAdapter(R.layout.item_home_activity3, this.list.get(position).getActiveList());
                                break;
                            case 4:
                                listViewHolder.recyclerViewGoods.setVisibility(View.VISIBLE);
                                listViewHolder.recyclerViewGoods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                });
                                activityAdapter = new HomeActivityAdapter(R.layout.item_home_activity4, this.list.get(position).getActiveList());
                                break;
                            default:
                                listViewHolder.recyclerViewGoods.setVisibility(View.GONE);
                                break;
                        }
                        if (activityAdapter != null) {
                            activityAdapter.setType(recyclerShowType);
                            // location freezes the mapped list index for the click listener,
                            // because position itself is reassigned above and cannot be captured.
                            // A tap looks up the tapped active item's dataid and opens
                            // ActivityDetailActivity with it.
                            final int location = position;
                            activityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int adapterPosition) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, ActivityDetailActivity.class);
                                    intent.putExtra("dataid", list.get(location).getActiveList().get(adapterPosition).getDataid());
                                    context.startActivity(intent);
                                }
                            });
                            listViewHolder.recyclerViewGoods.setAdapter(activityAdapter);
                        }
                    } else {
                        listViewHolder.recyclerViewGoods.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    listViewHolder.ivRecommend.setVisibility(View.VISIBLE);
                    listViewHolder.ivActivity.setVisibility(View.GONE);
                    listViewHolder.tvMore.setVisibility(View.GONE);
                    // Recommended goods use a one-column grid, and an empty or null goods list
                    // hides it.
                    if (this.list.get(position).getGoodsList() != null && this.list.get(position).getGoodsList().size() > 0) {
                        listViewHolder.recyclerViewGoods.setVisibility(View.VISIBLE);
                        GridLayoutManager layoutManager = new GridLayoutManager(context, 1) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        listViewHolder.recyclerViewGoods.setLayoutManager(layoutManager);
                        HomePageGoodsAdapter goodsAdapter = new HomePageGoodsAdapter(context, this.list.get(position).getGoodsList());
                        listViewHolder.recyclerViewGoods.setAdapter(goodsAdapter);
                    } else {
                        listViewHolder.recyclerViewGoods.setVisibility(View.GONE);
                    }
                    break;
                default:
                    listViewHolder.ivRecommend.setVisibility(View.GONE);
                    listViewHolder.ivActivity.setVisibility(View.GONE);
                    listViewHolder.tvMore.setVisibility(View.GONE);
                    listViewHolder.recyclerViewGoods.setVisibility(View.GONE);
                    break;
            }
            // The banner image list is set up for every section style, including the default one
            // that hides everything else. It is shown only when goodsBanner has items.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 1) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            listViewHolder.recyclerViewImage.setLayoutManager(layoutManager);
            if (this.list.get(position).getGoodsBanner() != null && this.list.get(position).getGoodsBanner().size() > 0) {
                listViewHolder.recyclerViewImage.setVisibility(View.VISIBLE);
                HomePageImageAdapter goodsAdapter = new HomePageImageAdapter(context, this.list.get(position).getGoodsBanner());
                listViewHolder.recyclerViewImage.setAdapter(goodsAdapter);
            } else {
                listViewHolder.recyclerViewImage.setVisibility(View.GONE);
            }
            // The listener is attached on every section row, but tvMore is visible only in type 1
            // sections, so only those can open ActivityListActivity.
            listViewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, ActivityListActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is one more than the list size to make room for the banner row, and a null
        // list gives a lone banner row.
        if (list != null) {
            return list.size() + 1;
        } else {
            return 1;
        }
    }

    /**
     * Holds the views of a section row: the two header images, the banner image list, the goods or
     * carousel list and the more link.
     */
    static class ListViewHolder extends RecyclerView.ViewHolder {
        ImageView ivRecommend;
        ImageView ivActivity;
        RecyclerView recyclerViewImage;
        RecyclerView recyclerViewGoods;
        TextView tvMore;

        ListViewHolder(View view) {
            super(view);
            ivRecommend = view.findViewById(R.id.recommend);
            ivActivity = view.findViewById(R.id.activity);
            tvMore = view.findViewById(R.id.more);
            recyclerViewImage = view.findViewById(R.id.recycler_image);
            recyclerViewGoods = view.findViewById(R.id.recycler_goods);
        }
    }

    /**
     * Holds the views of the banner row: the main share or payment image and the try-eat image.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView ivTryEat;

        ImageViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.photo);
            ivTryEat = view.findViewById(R.id.ivTryEat);
        }
    }

}
