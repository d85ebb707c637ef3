/*
 * The constructor does all the setup. It reads the located city from Constants and wires the
 * location, cancel and list clicks. It then attaches a quick adapter over the shared cities list,
 * links the side index bar, and requests home/cityList asynchronously. The response is sorted by
 * pinyin and copied into cities, which both the adapter and the index lookup read, and until it
 * arrives the list is empty. Each pick is reported through OnPickListener before the popup closes.
 */
package com.obvara.widget.citypicker.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.obvara.R;
import com.obvara.base.BaseResult;
import com.obvara.common.Constants;
import com.obvara.common.Interface;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.util.TextUtil;
import com.obvara.widget.citypicker.adapter.OnPickListener;
import com.obvara.widget.citypicker.model.City;
import com.obvara.widget.citypicker.view.SideIndexBar;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Full-screen city picker: the located city on top, then the cities of home/cityList in pinyin
 * order under their initials, which the side bar jumps to. Every choice closes it.
 */
public class CityPickPop extends BasePopupWindow {
    private final List<City> cities = new ArrayList<>();
    private final BaseQuickAdapter<City, BaseViewHolder> adapter;
    private OnPickListener onPickListener;

    public CityPickPop(Context context) {
        super(context);
        String located = Constants.getCity();
        TextView tvLocation = findViewById(R.id.tvLocation);
        tvLocation.setText("当前定位: " + TextUtil.nullToStr(located));
        tvLocation.setOnClickListener(v -> {
            // With no located city, a tap does nothing and the popup stays open.
            if (TextUtils.isEmpty(located)) return;
            if (onPickListener != null) onPickListener.onLocation(located);
            dismiss();
        });
        findViewById(R.id.tvCancel).setOnClickListener(v -> {
            if (onPickListener != null) onPickListener.onCancel();
            dismiss();
        });
        adapter = new BaseQuickAdapter<City, BaseViewHolder>(R.layout.item_city_pick, cities) {
            @Override
            protected void convert(BaseViewHolder helper, City item) {
                int position = helper.getLayoutPosition();
                // The letter header shows only on the first row and where the initial differs from
                // the row above, so each letter group gets one header; this depends on cities
                // being sorted.
                helper.setText(R.id.tvName, item.getName()).setText(R.id.tvLetter, initial(item))
                        .setGone(R.id.tvLetter, position == 0 || !initial(item).equals(initial(cities.get(position - 1))));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            if (onPickListener != null) onPickListener.onPick(position, cities.get(position));
            dismiss();
        });
        RecyclerView rvCity = findViewById(R.id.rvCity);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        rvCity.setLayoutManager(manager);
        rvCity.setAdapter(adapter);
        ((SideIndexBar) findViewById(R.id.sideIndexBar)).setOnIndexChangedListener((index, position) -> {
            // Scrolls so that the first city with the tapped initial sits at the top; a letter
            // with no matching city leaves the list where it is.
            for (int i = 0; i < cities.size(); i++) {
                if (initial(cities.get(i)).equals(index)) {
                    manager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });
        getCities();
    }

    private static String initial(City city) {
        // A null or empty pinyin groups under #; otherwise the first letter is upper-cased, e.g.
        // beijing gives B.
        return TextUtils.isEmpty(city.getPinyin()) ? "#" : city.getPinyin().substring(0, 1).toUpperCase();
    }

    private void getCities() {
        CommonUtils.getRetrofit().create(Interface.HomeCityList.class).post().enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(getContext(), response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            // data must be a JSON object holding a cityList array; any parse error
                            // is caught below and the list stays as it was.
                            List<City> list = SingleGson.getGson().fromJson(new JSONObject(data).getJSONArray("cityList").toString(),
                                    new TypeToken<List<City>>() {
                                    }.getType());
                            // The sort ignores case and passes each pinyin through
                            // TextUtil.nullToStr first; both the header logic and the side-bar
                            // lookup rely on this order.
                            Collections.sort(list, (c1, c2) -> TextUtil.nullToStr(c1.getPinyin()).compareToIgnoreCase(TextUtil.nullToStr(c2.getPinyin())));
                            // The list is cleared and refilled in place because the adapter holds
                            // this same list object.
                            cities.clear();
                            cities.addAll(list);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        CommonUtils.showErrorToast(getContext(), msg);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                // A network failure shows the generic error toast and leaves the list empty.
                CommonUtils.showErrorToast(getContext(), null);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        // BasePopupWindow calls this to build the content view; the findViewById calls in the
        // constructor search inside this layout.
        return createPopupById(R.layout.pop_city_pick);
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
    }
}
