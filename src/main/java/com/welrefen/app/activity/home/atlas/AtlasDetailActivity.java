/*
 * Shows a gallery of images for one id passed in the launch intent and pages through them with a
 * ViewPager. initData calls loadDetail, which fetches the gallery and fills the header texts. It
 * stores the model in detail and the like state in isSupport and supportCount, then builds the
 * adapter once. Page selection, the share menu, the like button and image taps all read that
 * shared state. Tapping an image toggles the top and bottom bars, and dragging past the last page
 * closes the screen.
 */
package com.welrefen.app.activity.home.atlas;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiAddSupport;
import com.welrefen.app.api.model.ApiAtlasDetail;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.annotation.IntegralEventCode;
import com.welrefen.app.model.home.AtlasDetailModel;
import com.welrefen.app.model.home.AtlasSupportTotal;
import com.welrefen.app.util.ShareManager;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @ Description:图片查看器界面
 */
public class AtlasDetailActivity extends BaseToolbarActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * Created only once, by setupPageAdapter, and stays null until a gallery with at least one
	 * image arrives; the page listener is added at the same moment, so scroll callbacks never see
	 * it null.
	 */
	private ViewPageAdapter pageAdapter;//轮播适配器
	private ViewPager pager;//轮播的ViewPager
	private TextView countText, titleText, contentText, typeText, indexText;//图集数量，图集标题，图集简介，图集类型，当前序号
	/**
	 * Whether the toolbar and bottom bar are showing; flipped on every image tap.
	 */
	private boolean barsShown = true;
	/**
	 * False while a drag is in progress, true after a settle or idle; an IDLE that follows a drag
	 * with no SETTLING in between means the pager did not move.
	 */
	private boolean scrollIdle;
	private String detailId;//图集详情页id
	private String shareUrl;//分享地址
	private String shareThumbUrl;//分享图片地址
	/**
	 * Null until loadDetail succeeds; onPageSelected and the share menu read its list.
	 */
	private AtlasDetailModel detail;//图集详情
	private ImageView zanIcon;//点赞图标
	private LinearLayout bottomBar;//底部bar
	private Toolbar toolbar;//顶部bar
	private TextView supportText;//赞
	private TextView viewsText;//浏览
	/**
	 * Count as loaded from the server; addSupport shows this value plus one rather than reloading
	 * it.
	 */
	private int supportCount;//点赞数
	/**
	 * Only 1 counts as liked. Any other value makes zanIcon reappear when the bars are shown
	 * again.
	 */
	private int isSupport;//是否已点赞，1已经点赞

	/**
	 * 启动图片查看器
	 *
	 * @param context
	 * @param detailId    图集详情页id
	 * @param shareUrl    分享地址
	 * @param shareImgUrl 分享图片地址
	 */
	public static void start(Context context, String detailId,
									   String shareUrl, String shareImgUrl) {
		// These extra keys must match the ones read back in initViews.
		Intent intent = new Intent(context, AtlasDetailActivity.class);
		intent.putExtra("atlas_detail_id", detailId);
		intent.putExtra("atlas_share_url", shareUrl);
		intent.putExtra("atlas_share_mThumbUrl", shareImgUrl);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_image_browse;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		// Any extra may be null. detailId is checked in initData and shareUrl in the share menu.
		detailId = getIntent().getStringExtra("atlas_detail_id");
		shareUrl = getIntent().getStringExtra("atlas_share_url");
		shareThumbUrl = getIntent().getStringExtra("atlas_share_mThumbUrl");
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		// Cleared so the action bar shows no default title text.
		toolbar.setTitle("");//此处清空默认的toolbar的title
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);//设置显示返回键
		getSupportActionBar().setDisplayShowHomeEnabled(true);//设置是否显示应用的图标ActionBar左边的Icon隐藏/显示
		// The navigation arrow goes through onBackPressed, the same path as the back key.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		countText = (TextView) findViewById(R.id.hint);
		titleText = (TextView) findViewById(R.id.act_image_title);
		contentText = (TextView) findViewById(R.id.act_image_context);
		typeText = (TextView) findViewById(R.id.act_image_type);
		indexText = (TextView) findViewById(R.id.hint_left);
		supportText = (TextView) findViewById(R.id.adapter_work_studio_list_item_start);
		viewsText = (TextView) findViewById(R.id.adapter_work_studio_list_item_see);
		bottomBar = (LinearLayout) findViewById(R.id.linearLayout);
		zanIcon = (ImageView) findViewById(R.id.act_image_zan);
		// Like button; it is visible only while the gallery is not liked.
		zanIcon.setOnClickListener(this);
		pager = (ViewPager) findViewById(R.id.viewPager);
	}


	@Override
	protected void initData() {
		// A null or empty id shows an error toast and sends no request, leaving the pager empty.
		if (!TextUtils.isEmpty(detailId)) {
			loadDetail(detailId);
		} else {
			showToast(R.string.tip_data_error);
		}
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Position indexes the same list the adapter was built from. Example: position 2 shows the
		// third image's title and sets indexText to "3".
		titleText.setText(detail.list.get(position).title);
		contentText.setText(detail.list.get(position).alt);
		typeText.setText(getString(R.string.image_tag_format, detail.list.get(position).catname));
		indexText.setText(String.valueOf(position + 1));
		countText.setText(getString(R.string.gallery_count_format, detail.list.size()));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
			case ViewPager.SCROLL_STATE_IDLE://在最后一页继续拖动时关闭界面
				// Example: on the last page, DRAGGING sets scrollIdle false; if the pager cannot
				// move, IDLE follows directly and the screen closes. A drag that turns the page
				// passes through SETTLING first, so it does not close.
				if ((pager.getCurrentItem() == (pageAdapter.getCount() - 1)) && !scrollIdle) {
					finish();
					overridePendingTransition(0, R.anim.out_anim);
				}
				// Marking idle here stops a later IDLE without a new drag from closing the screen.
				scrollIdle = true;
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:
				scrollIdle = false;
				break;
			// A settle means the page really moved, so the IDLE that follows must not count as an
			// over-drag.
			case ViewPager.SCROLL_STATE_SETTLING:
				scrollIdle = true;
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.act_image_zan:
				//图集点赞，类型3为图集
				addSupport(detailId, "3");
				break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_discovery_detail, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed;//消耗事件
		switch (item.getItemId()) {
			case R.id.action_share: //分享图集
				// Sharing needs a share URL and a non-empty first-image title; the first image's
				// title is used whichever page is showing.
				if (!TextUtils.isEmpty(shareUrl)&& detail!=null
						&& detail.list!=null && detail.list.size()!=0
						 && !TextUtils.isEmpty(detail.list.get(0).title)) {
					shareAtlas(shareUrl, detail.list.get(0).title, shareThumbUrl);
				}else{
					showToast(R.string.tip_data_error);
				}
				consumed = true;
				break;
			default:
				// Other items, including the home arrow, fall back to the base class.
				consumed = super.onOptionsItemSelected(item);
				break;
		}
		return consumed;
	}

	/**
	 * 分享图集
	 *
	 * @param shareUrl
	 * @param shareTitle
	 * @param shareThumbUrl
	 */
	private void shareAtlas(String shareUrl, String shareTitle, String shareThumbUrl) {
		// onStart shows the loading dialog and each outcome dismisses it; onResume also dismisses
		// it in case the share target returns with no callback.
		ShareManager.getInstance().shareAction(this, shareUrl, shareTitle, shareThumbUrl,
				getString(R.string.share_info_intro), new UMShareListener() {
					@Override
					public void onStart(SHARE_MEDIA share_media) {
						showLoadingProgressDialog();
					}

					@Override
					public void onResult(SHARE_MEDIA share_media) {
						dismissLoadingProgressDialog();
						showToast(R.string.share_success);
						//分享成功后上报积分事件
						ApiManager.getInstance().integralEvent(IntegralEventCode.SHARE);
					}

					@Override
					public void onError(SHARE_MEDIA share_media, Throwable throwable) {
						dismissLoadingProgressDialog();
						showToast(R.string.share_fail);
					}

					@Override
					public void onCancel(SHARE_MEDIA share_media) {
						dismissLoadingProgressDialog();
						showToast(R.string.share_cancel);
					}
				});
	}

	/**
	 * 加载图集详情
	 */
	private void loadDetail(String detailId) {
		// The request body is the JSON form of ApiAtlasDetail built from the id.
		ApiAtlasDetail apiDetail = new ApiAtlasDetail(detailId, null);
		String json = GsonConvertUtil.toJson(apiDetail);
		ApiHttpUtils.post("http://app.example/index.php/V3/Picture/postPicInfo", this,
				json, new JsonCallback<ApiResponse<AtlasDetailModel>>() {
					@Override
					public void onBefore(BaseRequest request) {
						super.onBefore(request);
						showLoadingProgressDialog();
					}

					@Override
					public void onAfter(ApiResponse<AtlasDetailModel> response, Exception e) {
						// Dismisses the dialog shown in onBefore, whatever the result.
						dismissLoadingProgressDialog();
					}

					@Override
					public void onSuccess(ApiResponse<AtlasDetailModel> response, Call call, Response response2) {
						if (response != null) {
							if (response.code == ApiConstants.SUCCESS) {
								// Like state is stored first so that later taps and addSupport
								// work from the loaded values.
								isSupport = response.data.is_support;
								supportCount = response.data.support;
								// Liked shows the highlighted icon and colour and hides the like
								// button; otherwise the grey icon shows and the button is visible.
								if(response.data.is_support == 1){//已点赞
									Drawable zanDrawable = getResources().getDrawable(R.drawable.atlas_list_icon_zan_on);
									// setCompoundDrawables draws nothing unless the drawable
									// already has bounds, hence setBounds first.
									zanDrawable.setBounds(0, 0, zanDrawable.getMinimumWidth(), zanDrawable.getMinimumHeight());
									supportText.setCompoundDrawables(zanDrawable, null, null, null);
									supportText.setTextColor(getResources().getColor(R.color.menses_color));
									zanIcon.setVisibility(View.GONE);
								}else{//未点赞
									Drawable zanDrawable  =  getResources().getDrawable(R.drawable.atlas_list_icon_zan);
									zanDrawable.setBounds(0, 0, zanDrawable.getMinimumWidth(), zanDrawable.getMinimumHeight());
									supportText.setCompoundDrawables(zanDrawable , null, null, null);
									supportText.setTextColor(getResources().getColor(R.color.color_99));
									zanIcon.setVisibility(View.VISIBLE);
								}
								viewsText.setText(response.data.views);
								// String.valueOf is required because an int given to setText is
								// read as a string resource id.
								supportText.setText(String.valueOf(response.data.support));
								// The first page's texts are filled here because the page listener
								// is attached after setCurrentItem, so no onPageSelected fires for
								// position 0.
								if (response.data.list != null && response.data.list.size() > 0) {
									countText.setText(getString(R.string.gallery_count_format,
											response.data.list.size()));
									titleText.setText(response.data.list.get(0).title);
									contentText.setText(response.data.list.get(0).alt);
									typeText.setText(getString(R.string.image_tag_format, response.data.list.get(0).catname));
									indexText.setText("1");
								}
								// detail is assigned before the adapter and listener exist, so
								// onPageSelected always finds data.
								detail = response.data;
								// This runs on every successful load, but pages are built only on
								// the first load that has images.
								setupPageAdapter(response.data, 0);
							} else {
								showToast(response.msg);
							}
						} else {
							showToast(R.string.response_error);
						}
					}
				});
	}


	/**
	 * 图集点赞
	 */
	private void addSupport(String detailId, String type) {
		ApiAddSupport apiAddSupport = new ApiAddSupport(detailId, type);
		String json = GsonConvertUtil.toJson(apiAddSupport);
		ApiHttpUtils.post("http://app.example/index.php/V3/Support/addSupport", this, json,
				new JsonCallback<ApiResponse<AtlasSupportTotal.DataBean>>() {
					@Override
					public void onBefore(BaseRequest request) {
						super.onBefore(request);
						showLoadingProgressDialog();
					}

					@Override
					public void onSuccess(ApiResponse<AtlasSupportTotal.DataBean> response, Call call, Response response2) {
						if (response != null) {
							if (response.code == ApiConstants.SUCCESS) {
								// On success the like is recorded locally and the button is
								// hidden. supportCount itself is not changed, so a loaded count of
								// 12 is shown as 13.
								isSupport = 1;
								zanIcon.animate().alpha(0f).setDuration(200);
								zanIcon.setVisibility(View.GONE);
								Drawable zanDrawable = getResources().getDrawable(R.drawable.atlas_list_icon_zan_on);
								zanDrawable.setBounds(0, 0, zanDrawable.getMinimumWidth(), zanDrawable.getMinimumHeight());
								supportText.setCompoundDrawables(zanDrawable, null, null, null);
								supportText.setTextColor(getResources().getColor(R.color.menses_color));
								supportText.setText(String.valueOf(supportCount + 1));
							} else {
								showToast(response.msg);
							}
						} else {
							showToast(R.string.response_error);
						}
					}

					@Override
					public void onAfter(ApiResponse<AtlasSupportTotal.DataBean> dataBeanApiResponse, Exception e) {
						dismissLoadingProgressDialog();
					}
				});

	}

	/**
	 * 设置图集轮播的适配器
	 *
	 * @param model
	 * @param position
	 */
	private void setupPageAdapter(AtlasDetailModel model, int position) {
		// Builds nothing if an adapter already exists or the list is null or empty. In that case
		// the pager stays empty and has no page listener.
		if (this.pageAdapter == null && (model.list != null && model.list.size() != 0)) {
			this.pageAdapter = new ViewPageAdapter(model, this);
			pager.setAdapter(pageAdapter);
			// loadDetail always passes 0, so the gallery opens on its first image.
			pager.setCurrentItem(position, false);
			// The listener is added after placement, so that initial jump reports nothing.
			pager.addOnPageChangeListener(this);
			pageAdapter.setOnItemClickListener(new ViewPageAdapter.OnItemClickListener() {

				@Override
				public void onItemClick(View view) {
					// Both branches move the bars the same way. Hiding slides the toolbar up and
					// the bottom bar down by their own heights while fading over 500 ms, and
					// showing returns them to 0. The branches differ only in zanIcon: it stays
					// hidden for a liked gallery when the bars return.
					if (isSupport == 1) { //该图集若已点过赞
						if (barsShown) { //是否显示toolbar；true显示
							zanIcon.setVisibility(View.GONE);
							toolbar.animate().translationY(-toolbar.getHeight()).alpha(0).setDuration(500);
							bottomBar.animate().translationY(bottomBar.getHeight()).alpha(0).setDuration(500);
						} else {
							zanIcon.setVisibility(View.GONE);
							toolbar.animate().translationY(0).alpha(1).setDuration(500);
							bottomBar.animate().translationY(0).alpha(1).setDuration(500);
						}
						// Flipped on each tap, so a tap during an animation starts the opposite
						// animation from the current position.
						barsShown = !barsShown;
					} else {//该图集未点过赞
						//设置动画隐藏/显示toolbar
						if (barsShown) {
							zanIcon.setVisibility(View.GONE);
							toolbar.animate().translationY(-toolbar.getHeight()).alpha(0).setDuration(500);
							bottomBar.animate().translationY(bottomBar.getHeight()).alpha(0).setDuration(500);
						} else {
							zanIcon.setVisibility(View.VISIBLE);
							toolbar.animate().translationY(0).alpha(1).setDuration(500);
							bottomBar.animate().translationY(0).alpha(1).setDuration(500);
						}
						barsShown = !barsShown;
					}
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears a dialog left over from the share onStart when the user returns from the share
		// target.
		dismissLoadingProgressDialog();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result on to the share SDK so its listener callbacks can fire after the
		// target app returns.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
