/*
 * Shows a bottom-anchored list of delivery distance options and reports the tapped option's
 * distance and money to an OnOkClickListener. Callers fill the list with setData, which clears
 * every check flag. They then open the dialog with showCheck, which marks the options whose
 * distance equals a given value and hands the list to the adapter. The dialog's own data list
 * backs both the adapter rows and the click lookup, so positions line up.
 */
package com.obvara.dialog;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvara.R;
import com.obvara.adapter.shoppingcar.AcceptRangeAdapter;
import com.obvara.base.BaseDialog;
import com.obvara.bean.shoppingcar.AcceptDistanceListBean;

import java.util.ArrayList;
import java.util.List;

public class AcceptRangeDialog extends BaseDialog {

	private ImageView ivCancle;
	private RecyclerView recyclerview;
	private AcceptRangeAdapter adapter;
	/**
	 * Refilled in place by setData. It holds the caller's bean objects, so the check flags set
	 * here change those beans for the caller too.
	 */
	private List<AcceptDistanceListBean> data = new ArrayList<>();
	private OnOkClickListener onOkClickListener;

	public AcceptRangeDialog(Context context) {
		super(context, R.style.dim_dialog);
	}

	@Override
	public void show() {
		super.show();

		if (Build.VERSION.SDK_INT >= 21) {
			//底部导航栏背景色
			getWindow().setNavigationBarColor(0xffFF0000);
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_accept_range;
	}

	@Override
	protected void findViews() {

		ivCancle = findViewById(R.id.iv_cancle);
		recyclerview = findViewById(R.id.recyclerview);

		adapter = new AcceptRangeAdapter(R.layout.item_deliver_time, data);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The dialog closes before the listener runs. Distance and money are read from
				// data at the tapped position, which matches the adapter rows because showCheck
				// gives the adapter this same list.
				dismiss();
				if (onOkClickListener != null) {
					onOkClickListener.onClick(data.get(position).getDistance(), data.get(position).getMoney());
				}
			}
		});
		recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
		recyclerview.setAdapter(adapter);

		ivCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	protected void setWindowParam() {
		setCanceledOnTouchOutside(true);

		//dialog显示在屏幕底部并设置dialog的宽、高
		setWindowParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM, 0);

	}

	public void setData(List<AcceptDistanceListBean> data) {
		this.data.clear();
		if (data != null) {
			this.data.addAll(data);
		}

		for (AcceptDistanceListBean bean : this.data) {
			bean.setCheck(false);
		}
	}

	/**
	 * Shows the dialog first, then checks every bean whose distance is exactly equal (double ==)
	 * to the argument, but only if findViews has built the adapter. For example, 3.0 matches a
	 * bean holding 3.0 but not one holding 2.9999. Flags set here stay until the next setData.
	 */
	public void showCheck(double distance) {
		show();

		if (adapter != null) {
			for (AcceptDistanceListBean bean : this.data) {
				if (distance == bean.getDistance()) {
					bean.setCheck(true);
				}
			}

			adapter.setNewData(this.data);
			adapter.notifyDataSetChanged();
		}
	}

	public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
		this.onOkClickListener = onOkClickListener;
	}

	public interface OnOkClickListener {
		void onClick(double distance,double money);
	}
}
