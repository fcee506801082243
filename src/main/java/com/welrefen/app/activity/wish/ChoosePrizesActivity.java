/*
 * Lets the user pick one prize for a wish and submit it. The screen reads the wish type, wish name
 * and two mode flags from the launching intent, then shows a carousel of prizes fetched for that
 * wish type, one page of 20 at a time. Tapping a card marks a single selection, recorded in
 * selectedPosition and selectedPrizeId. Submit posts the wish type, the chosen prize id and the
 * trimmed message. When updateWish is set, the post runs only after a confirmation dialog. After a
 * successful post the screen shows a dialog, then finishes and broadcasts EventWishListClose over
 * EventBus.
 */
package com.welrefen.app.activity.wish;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrefen.app.R;
import com.welrefen.app.adapter.wish.WishListShoosePrizesAdapter;
import com.welrefen.app.api.ApiConstants;
import com.welrefen.app.api.ApiManager;
import com.welrefen.app.api.JsonCallback;
import com.welrefen.app.api.model.ApiPostWish;
import com.welrefen.app.api.model.ApiPrizeList;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.event.EventWishListClose;
import com.welrefen.app.model.wish.GetWishListChoosePrizesBean;
import com.welrefen.app.util.InitMealPop;
import com.welrefen.app.view.card.GalleryLayoutManager;
import com.welrefen.app.view.card.ScaleTransformer;
import com.welrefen.core.http.ApiHttpUtils;
import com.welrefen.core.model.ApiResponse;
import com.welrefen.core.util.GsonConvertUtil;
import com.lzy.okgo.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoosePrizesActivity extends BaseToolbarActivity {
    /**
     * Intent extra keys that the launching screen fills. A missing WISH_TYPE reads as 0, a missing
     * name reads as null, and missing flags read as false.
     */
    public static final String WISH_TYPE = "desireId";
    public static final String WISH_Name = "desireName";
    public static final String FIRST_WISH = "first_wish";
    public static final String UPDATE_WISH = "update_wish";
    private RecyclerView recyclerView;
    private TextView submitView;
    private EditText messageEdit;
    private WishListShoosePrizesAdapter prizesAdapter;
    private GalleryLayoutManager galleryLayoutManager;
    private List<GetWishListChoosePrizesBean.ListBean> prizes = new ArrayList<>();
    private InitMealPop mealPop;
    private TextView wishNameView;
    private String wishName;
    private TextView changeWishView;
    /**
     * Sent both in the prize-list request and in the wish post, so both calls refer to the same
     * wish.
     */
    private int wishType = 0;
    /**
     * Index into prizes of the card currently marked; -1 means nothing has been tapped yet.
     */
    private int selectedPosition = -1;
    /**
     * Prize id sent on submit. It stays -1 until the first tap, and while it is -1 submit only
     * shows a warning.
     */
    private int selectedPrizeId = -1;
    /**
     * 是否是首次许愿
     */
    private boolean firstWish = false;
    /**
     * 是否是更新愿望
     */
    private boolean updateWish = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wish_chooseprizes;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Extras are read before the views are set up because wishName is shown on the title view
        // further down.
        wishType = getIntent().getIntExtra(WISH_TYPE, 0);
        wishName = getIntent().getStringExtra(WISH_Name);
        firstWish = getIntent().getBooleanExtra(FIRST_WISH, false);
        updateWish = getIntent().getBooleanExtra(UPDATE_WISH, false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        submitView = (TextView) findViewById(R.id.txt_sub);
        messageEdit = (EditText) findViewById(R.id.edt_mes);
        wishNameView = (TextView) findViewById(R.id.txt_wish_name);
        changeWishView = (TextView) findViewById(R.id.txt_change_wish);
        mealPop = new InitMealPop(this);
        galleryLayoutManager = new GalleryLayoutManager(0);
        galleryLayoutManager.attach(recyclerView, 0);
        galleryLayoutManager.setItemTransformer(new ScaleTransformer());
        prizesAdapter = new WishListShoosePrizesAdapter(prizes);
        wishNameView.setText(wishName);
        recyclerView.setAdapter(prizesAdapter);
    }

    @Override
    protected void initData() {
        // Initial load asks for page 1 in mode 0, the only mode whose successful result replaces
        // the list.
        loadPrizes(1, 0);
    }

    @Override
    protected void initListeners() {
        prizesAdapter.setOnItemClickListener(new WishListShoosePrizesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears the previous mark first so that at most one prize is flagged. Example:
                // with card 2 marked, tapping card 5 unflags 2, flags 5 and sets selectedPosition
                // to 5. Tapping 5 again unflags it here, and the toggle below flags it again, so a
                // selected card stays selected.
                if (ChoosePrizesActivity.this.selectedPosition != -1) {
                    if (ChoosePrizesActivity.this.prizes.get(ChoosePrizesActivity.this.selectedPosition).getSelectd()) {
                        ChoosePrizesActivity.this.prizes.get(ChoosePrizesActivity.this.selectedPosition).setSelectd(false);
                    }
                }
                ChoosePrizesActivity.this.prizes.get(position).setSelectd(!ChoosePrizesActivity.this.prizes.get(position).getSelectd());
                ChoosePrizesActivity.this.prizesAdapter.notifyDataSetChanged();
                ChoosePrizesActivity.this.selectedPosition = position;
                // The id is read after selectedPosition is updated, so it always matches the card
                // just tapped.
                ChoosePrizesActivity.this.selectedPrizeId = ChoosePrizesActivity.this.prizes.get(ChoosePrizesActivity.this.selectedPosition).getPrize_id();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChoosePrizesActivity.this.selectedPrizeId == -1) {
                    ChoosePrizesActivity.this.mealPop.actionMessage(R.string.wish_pop_message_no_gift_choice);
                } else {
                    // When updating an existing wish, submitWish runs only from the dialog's click
                    // callback. Otherwise it posts at once.
                    if(ChoosePrizesActivity.this.updateWish){
                        ChoosePrizesActivity.this.mealPop.actionMessage(R.string.wish_pop_message_update_wish, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface pop, int type) {
                                ChoosePrizesActivity.this.submitWish();
                            }
                        });
                    }else{
                        ChoosePrizesActivity.this.submitWish();
                    }
                }
            }
        });
        changeWishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the wish just closes this screen and goes back to the one that opened
                // it.
                ChoosePrizesActivity.this.finish();
            }
        });
    }

    /**
     * Page size is fixed at 20. On success, only mode 0 changes the list; any other mode value
     * leaves it untouched. A null result does nothing, and a non-success code shows a generic
     * error toast.
     */
    private void loadPrizes(int page, final int mode) {
        ApiHttpUtils.post("https://app.example/index.php/V3/Wish/getPrizeList", this, GsonConvertUtil.toJson(new ApiPrizeList(this.wishType, page, 20)),
                new JsonCallback() {
                    @Override
                    public void onAfter(Object o, Exception e) {
                        // onAfter hides the progress dialog that onBefore showed, so the dialog is
                        // paired with each request whatever its outcome.
                        onPrizesFinished((ApiResponse<GetWishListChoosePrizesBean>) o, e);
                    }

                    @Override
                    public void onSuccess(Object result, okhttp3.Call call, okhttp3.Response response) {
                        onPrizesLoaded((ApiResponse<GetWishListChoosePrizesBean>) result, call, response);
                    }

                    public void onPrizesLoaded(ApiResponse<GetWishListChoosePrizesBean> result, okhttp3.Call call, okhttp3.Response response) {
                        if (result != null) {
                            if (result.code == ApiConstants.SUCCESS) {
                                if (mode == 0) {
                                    // A missing or empty list keeps whatever prizes are already
                                    // shown and hands off to showEmptyState.
                                    if (result.data != null && result.data.getList() != null && result.data.getList().size() > 0) {
                                        ChoosePrizesActivity.this.prizes.clear();
                                        ChoosePrizesActivity.this.prizes.addAll(result.data.getList());
                                        ChoosePrizesActivity.this.prizesAdapter.notifyDataSetChanged();
                                    } else {
                                        showEmptyState();
                                    }
                                }
                            } else {
                                // Unlike the submit path, a failure code here shows the generic
                                // error string rather than the server's msg.
                                ChoosePrizesActivity.this.showToast(R.string.response_error);
                            }
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        ChoosePrizesActivity.this.showLoadingProgressDialog();
                    }

                    public void onPrizesFinished(ApiResponse<GetWishListChoosePrizesBean> result, Exception e) {
                        ChoosePrizesActivity.this.dismissLoadingProgressDialog();
                    }
                });
    }

    private void showEmptyState() {

    }

    private void submitWish() {
        // The message is trimmed, so a message of only spaces is sent as an empty string. The
        // prize id is the one recorded by the last tap.
        ApiHttpUtils.post("https://app.example/index.php/V3/Wish/post", this, GsonConvertUtil.toJson(new ApiPostWish(this.wishType, this.selectedPrizeId, messageEdit.getText().toString().trim())),
                new JsonCallback() {
                    @Override
                    public void onAfter(Object o, Exception e) {
                        onSubmitFinished((ApiResponse<Object>) o, e);
                    }

                    @Override
                    public void onSuccess(Object result, okhttp3.Call call, okhttp3.Response response) {
                        onSubmitLoaded((ApiResponse<Object>) result, call, response);
                    }

                    public void onSubmitLoaded(ApiResponse<Object> result, okhttp3.Call call, okhttp3.Response response) {
                        if (result != null) {
                            if (result.code == ApiConstants.SUCCESS) {
                                // The two branches differ only in the dialog text. Both wait for
                                // the user to dismiss the dialog, then finish and post
                                // EventWishListClose so that listening screens can close as well.
                                if (ChoosePrizesActivity.this.firstWish) {
                                    ChoosePrizesActivity.this.mealPop.actionMessageNoCancel(R.string.wish_pop_message_the_first_wish_for_success, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ChoosePrizesActivity.this.finish();
                                            EventBus.getDefault().post(new EventWishListClose());
                                        }
                                    });
                                } else {
                                    ChoosePrizesActivity.this.mealPop.actionMessageNoCancel(R.string.wish_pop_message_success, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ChoosePrizesActivity.this.finish();
                                            EventBus.getDefault().post(new EventWishListClose());
                                        }
                                    });
                                }
                            } else {
                                // A non-success code shows the server's own msg, while a null
                                // result falls back to the generic error string.
                                ChoosePrizesActivity.this.showToast(result.msg);
                            }
                        } else {
                            ChoosePrizesActivity.this.showToast(R.string.response_error);
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        ChoosePrizesActivity.this.showLoadingProgressDialog();
                    }

                    public void onSubmitFinished(ApiResponse<Object> result, Exception e) {
                        ChoosePrizesActivity.this.dismissLoadingProgressDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both requests pass this activity to ApiHttpUtils.post, and cancelling by that tag stops
        // pending callbacks from touching views after destruction.
        ApiManager.getInstance().cancelTag(this);
    }
}
