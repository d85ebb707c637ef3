/*
 * Builds a home-screen header with a full-width background image, a location icon and label, a
 * search box, and a message icon with an unread dot. After construction, a caller binds a
 * RecyclerView so that scrolling widens the search box and fades the location out. The caller also
 * sets the location text and background, and registers one listener that receives the clicks this
 * view routes by child id. The scroll offset lives in a field that only the bound scroll listener
 * updates.
 */
package com.obvara.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obvara.R;
import com.obvara.util.DisplayUtil;
import com.obvara.util.GlideUtil;
import com.obvara.util.StatusBarUtil;

public class HomeVarietyHeaderView extends FrameLayout implements View.OnClickListener {

    private ImageView ivHeaderBg, ivLocation, ivSearch;
    private TextView tvSearch, tvLocation;
    private View vMessageFlag;
    private OnClickListeners listeners;
    /**
     * distanceY is the running vertical scroll offset of the bound list; searchWidth is the fully
     * expanded search box width, screen width minus 40pt.
     */
    private int distanceY, searchWidth;
    private FrameLayout frameHeaderBg;

    public HomeVarietyHeaderView(Context context) {
        this(context, null);
    }

    public HomeVarietyHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeVarietyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_variety_header_view, this);
        searchWidth = ScreenUtils.getScreenWidth() - DisplayUtil.pt2Px(40);
        ivHeaderBg = findViewById(R.id.ivHeaderBg);
        vMessageFlag = findViewById(R.id.vMessageFlag);
        frameHeaderBg = findViewById(R.id.frameHeaderBg);
        tvSearch = findViewById(R.id.tvSearch);
        ivSearch = findViewById(R.id.ivSearch);
        ivLocation = findViewById(R.id.ivLocation);
        tvLocation = findViewById(R.id.tvLocation);
        findViewById(R.id.ivMessage).setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivLocation.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        StatusBarUtil.initStatusBar(findViewById(R.id.frameHomeHead));

        // The background frame takes the full screen width and the status-bar height on top of its
        // layout height; the image inside gets a fixed 300pt height of its own.
        ViewGroup.LayoutParams headerBgParams = frameHeaderBg.getLayoutParams();
        headerBgParams.width = ScreenUtils.getScreenWidth();
        headerBgParams.height += BarUtils.getStatusBarHeight();
        frameHeaderBg.setLayoutParams(headerBgParams);

        ViewGroup.LayoutParams ivHeaderBgParams = ivHeaderBg.getLayoutParams();
        ivHeaderBgParams.width = ScreenUtils.getScreenWidth();
        int height = DisplayUtil.pt2Px(300);
        ivHeaderBgParams.height = height;
        ivHeaderBg.setLayoutParams(ivHeaderBgParams);
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When the list can no longer scroll up it is at its top, so the offset restarts
                // from zero before this dy is added, keeping the header matched to the list's top.
                if (!recyclerView.canScrollVertically(-1)) {
                    distanceY = 0;
                }
                distanceY += dy;
                // Between 1 and 255 px the offset drives everything linearly: with searchWidth
                // 1000 and distanceY 51 the box is 1000*51/255 = 200 px wide, its background alpha
                // is 25 and the location alpha is 204. Multiplying before dividing matters, as the
                // integer ratio alone would be 0.
                if (distanceY > 0 && distanceY <= 255) {
                    ViewGroup.LayoutParams layoutParams = tvSearch.getLayoutParams();
                    layoutParams.width = searchWidth * distanceY / 255;
                    tvSearch.setLayoutParams(layoutParams);
                    tvSearch.getBackground().setAlpha(distanceY / 2);
                    ivLocation.setImageAlpha(255 - distanceY);
                    tvLocation.setTextColor(Color.argb(255 - distanceY, 255, 255, 255));
                } else if (distanceY <= 0) {
                    ViewGroup.LayoutParams layoutParams = tvSearch.getLayoutParams();
                    layoutParams.width = 0;
                    tvSearch.setLayoutParams(layoutParams);
                    tvSearch.getBackground().setAlpha(0);
                    ivLocation.setImageAlpha(255);
                    tvLocation.setTextColor(Color.argb(255, 255, 255, 255));
                } else {
                    ViewGroup.LayoutParams layoutParams = tvSearch.getLayoutParams();
                    layoutParams.width = searchWidth;
                    tvSearch.setLayoutParams(layoutParams);
                    tvSearch.getBackground().setAlpha(127);
                    ivLocation.setImageAlpha(0);
                    tvLocation.setTextColor(Color.argb(0, 255, 255, 255));
                }
            }
        });
    }

    public void setMessageFlagVisibility(boolean hasMessage) {
        vMessageFlag.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
    }

    public void setLocation(String location) {
        tvLocation.setText(location);
    }

    public String getLocation() {
        return tvLocation.getText().toString();
    }

    public void setOnClickListeners(OnClickListeners listeners) {
        this.listeners = listeners;
    }

    /**
     * Leaves this view's own background alone: the drawable goes into the header image, scaled
     * uniformly so its intrinsic width fills the screen, e.g. a 720 px wide drawable on a 1080 px
     * screen gets zoom 1.5.
     */
    @Override
    public void setBackground(Drawable drawable) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        float zoom = (float) DisplayUtil.getScreenWidth(getContext()) / (float) intrinsicWidth;
        ivHeaderBg.setImageDrawable(drawable);
        Matrix matrix = new Matrix();
        matrix.setScale(zoom, zoom);
        ivHeaderBg.setImageMatrix(matrix);
    }

    /**
     * Loads the url into the same header image, without the width-fitting matrix of the drawable
     * overload.
     */
    public void setBackground(String url) {
        GlideUtil.loadImage(getContext(), url, ivHeaderBg);
    }

    public ImageView getBackgroundImage() {
        return ivHeaderBg;
    }

    @Override
    public void onClick(View v) {
        // Clicks before a listener is set are dropped.
        if (listeners == null) {
            return;
        }
        // The icon and the text of the search pair, and of the location pair, each report the same
        // callback.
        switch (v.getId()) {
            case R.id.ivMessage:
                listeners.onNotifyClick();
                break;
            case R.id.ivSearch:
            case R.id.tvSearch:
                listeners.onSearchClick();
                break;
            case R.id.ivLocation:
            case R.id.tvLocation:
                listeners.onLocationClick();
                break;
        }
    }

    public interface OnClickListeners {
        void onSearchClick();

        void onNotifyClick();

        void onLocationClick();
    }
}
