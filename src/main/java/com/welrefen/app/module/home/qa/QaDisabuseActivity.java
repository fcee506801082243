/*
 * Shows one question-and-answer item passed in through an Intent. start() puts the bean in the
 * "bean" extra, initViews reads it back into the bean field, and initData fills the bound views:
 * the title, a two-part content text, a verdict icon with label and colour, and a circular
 * thumbnail. initData reads bean without a null check, so it depends on initViews having found the
 * extra. If the activity is opened without it, bean stays null and initData throws.
 */
package com.welrefen.app.module.home.qa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welrefen.app.R;
import com.welrefen.app.application.BaseToolbarActivity;
import com.welrefen.app.model.bean.home.chosen.HomeCarefullyChosenQaBean;
import com.welrefen.app.util.SpanUtils;
import com.welrefen.core.imageloader.ImageLoader;
import com.welrefen.core.imageloader.ImageLoaderUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class QaDisabuseActivity extends BaseToolbarActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.image)
    CircleImageView mImage;
    @BindView(R.id.icon)
    ImageView mIcon;
    @BindView(R.id.can_eat)
    TextView mCanEat;
    @BindView(R.id.content)
    TextView mContent;

    private HomeCarefullyChosenQaBean bean;

    /**
     * The extra key "bean" has to match the key read in initViews, or the bean arrives as null.
     */
    public static void start(Context context, HomeCarefullyChosenQaBean bean) {
        Intent intent = new Intent(context, QaDisabuseActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qa_disabuse;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        bean = getIntent().getParcelableExtra("bean");
    }

    @Override
    protected void initData() {
        mTitle.setText(bean.title);
        // The content text is built with SpanUtils from introduction, then an empty appendLine(),
        // then eatIntro, so the two texts are separated.
        mContent.setText(new SpanUtils().appendLine(bean.introduction).appendLine().append(bean.eatIntro).create());
        // is_eat values 1 and 3 both count as edible; any other value, such as 0 or 2, gets the
        // error icon, the can_not_eat text and the error colour. The same test is repeated on the
        // next two lines, so all three must be changed together.
        mIcon.setImageResource(((bean.is_eat == 1 || bean.is_eat == 3)) ? R.drawable.ic_home_chosen_recipe_eat_right : R.drawable.ic_home_chosen_recipe_eat_error);
        mCanEat.setText((bean.is_eat == 1 || bean.is_eat == 3) ? R.string.can_eat : R.string.can_not_eat);
        mCanEat.setTextColor((bean.is_eat == 1 || bean.is_eat == 3) ? mContext.getResources().getColor(R.color.color_right) : mContext.getResources().getColor(R.color.color_error));
        // The thumbnail URL goes through the app's ImageLoader builder into the circular image
        // view.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(bean.thumb)
                .imgView(mImage)
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
    }

    @Override
    protected void initListeners() {

    }

}
