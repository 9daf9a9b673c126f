/*
 * Binds account listings in search results: the cover, a platform icon and label, quick-login
 * badge, heat, minimum rent hours, the hourly price after the price change, and extras text. The
 * title gets one leading placeholder character per enabled flag, and image spans are laid over
 * those placeholders. The number of placeholders and the number of spans must stay equal, or an
 * icon would cover part of the title.
 */
package com.cloud.zuhao.mvp.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cloud.zuhao.R;
import com.cloud.zuhao.mvp.bean.SearchAccountListBean;
import com.cloud.zuhao.views.VerticalImageSpanextends;

/**
 * 游戏账号列表
 */
public class SearchGameGoodsListAdapter extends BaseQuickAdapter<SearchAccountListBean.DataBean.AccountListsBean, BaseViewHolder> {
	private static final String TAG = "SearchGameGoodsListAdap";

	public SearchGameGoodsListAdapter() {
		super(R.layout.item_game_goods);
	}

	@Override
	protected void convert(BaseViewHolder helper, SearchAccountListBean.DataBean.AccountListsBean item) {

		Glide.with(getContext())
				.load(item.gameImg)
				.apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Kits.Dimens.dpToPxInt(getContext(), 6))))
				.into((ImageView) helper.getView(R.id.iv_cover));

		ImageView ivSystem = helper.getView(R.id.iv_system);
		// The icon is made visible on every bind because the PC case hides it and holders are
		// reused; without this, a row bound after a PC row could keep a hidden icon.
		ivSystem.setVisibility(View.VISIBLE);
		//是否显示角标
		helper.setGone(R.id.ll_marker, false);
		String hint = "";
		//1是安卓，2是苹果（IOS），其他是PC
		switch (item.system) {
			case 1:
				ivSystem.setImageResource(R.mipmap.icon_android);
				hint = "安卓";
				break;
			case 2:
				ivSystem.setImageResource(R.mipmap.icon_ios);
				hint = "苹果";
				break;
			default:
				helper.setGone(R.id.ll_marker, true);
				ivSystem.setVisibility(View.GONE);
				hint = "PC";
				break;
		}


		// The price is oneHour scaled by changePrice as a percent, e.g. oneHour 10 with
		// changePrice 20 gives 10 + 2 = "12.00", and changePrice -10 gives "9.00"; the quick-login
		// badge shows only when loginType is 1.
		helper.setText(R.id.tv_info, hint + "/" + item.regional + "/" + item.area)//苹果/微信区/安卓大区
				.setGone(R.id.tv_quick_login, item.loginType == 1 ? false : true)       //一点快登 1是开启
				.setText(R.id.tv_hot, "热度：" + (item.buyMonthSales + item.monthSales + (item.isFreeTrial == 1 ? 50 : 0)))
				.setText(R.id.tv_starting_rent, item.hourMin + "")    //起租时长
				.setText(R.id.tv_time_rent, String.format("%.2f", item.oneHour + item.oneHour * (item.changePrice / 100.0)))
		;
		// When there is no leaseSendList or it has no name, only the deposit-free tag is shown;
		// isDeposit 0 adds that tag with a full-width space after it.
		if (item.leaseSendList == null || item.leaseSendList.name == null) {
			helper.setText(R.id.tv_additional, (item.isDeposit == 0 ? "免押金　" : ""));
		} else {
			helper.setText(R.id.tv_additional, (item.isDeposit == 0 ? "免押金　" : "") + item.leaseSendList.name);
		}

		// Each enabled flag adds one placeholder character in front of the title. The image spans
		// below take those placeholders in turn.
		String paddingSpace = "";
		// The extra leading space keeps the title text apart from the last icon.
		String title = " " + item.title;
		if (item.isTop == 1)
			paddingSpace += " ";
		if (item.allowOvernight == 1)
			paddingSpace += " ";
		if (item.isFreeTrial == 1)
			paddingSpace += " ";


		SpannableString spannable = new SpannableString(paddingSpace + title);


		// index points at the next free placeholder, and each span consumes one. The spans are set
		// in a different order from the one in which the spaces were added, but all placeholders
		// are identical spaces, so only their count matters. E.g. allowOvernight and isTop set
		// gives two spaces plus " title", with the bao icon at 0 and the hot icon at 1.
		int index = 0;

		if (item.allowOvernight == 1)
			spannable.setSpan(new VerticalImageSpanextends(getContext(), R.mipmap.icon_goods_flag_bao), index, ++index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		if (item.isFreeTrial == 1)
			spannable.setSpan(new VerticalImageSpanextends(getContext(), R.mipmap.icon_goods_flag_pei), index, ++index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// As the last span, this one uses index + 1 without advancing index.
		if (item.isTop == 1)
			spannable.setSpan(new VerticalImageSpanextends(getContext(), R.mipmap.icon_goods_flag_hot), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


		helper.setText(R.id.tv_title, spannable);
	}
}
