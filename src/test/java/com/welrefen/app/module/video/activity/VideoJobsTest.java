package com.welrefen.app.module.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrefen.app.AppDriver;
import com.welrefen.app.activity.video.VideoWebActivity;
import com.welrefen.app.model.bean.home.video.HomeVideoListBean;
import com.welrefen.app.model.bean.video.VideoItemBean;
import com.welrefen.app.module.home.HomeJobsTest;
import com.welrefen.app.module.home.adapter.HomeVideoListAdapter;
import com.welrefen.app.module.home.adapter.HomeStoryListAdapter;
import com.welrefen.app.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Videos and stories (jobs.md 8.5), run from their screens on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    static AppDriver open(Class<? extends Activity> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return AppDriver.start(cls, intent);
    }

    static String loadedUrl(AppDriver app) {
        ViewGroup container = (ViewGroup) app.find("container", null);
        return ((com.tencent.smtt.sdk.WebView) container.getChildAt(0)).getUrl();
    }

    /** V1: a video plays in the web player page under its title. */
    @Test
    public void watchesAVideoInTheWebPlayer() {
        AppDriver app = open(VideoWebActivity.class, VideoWebActivity.VIDEO_TITLE, "宝宝辅食",
                VideoWebActivity.VIDEO_URL, "http://app.example/h5/v3/video/index.html?vid=7");
        assertEquals("宝宝辅食", ((TextView) app.find("toolbar_title", null)).getText().toString());
        assertTrue(loadedUrl(app), loadedUrl(app).startsWith("http://app.example/h5/v3/video/index.html?vid=7"));
        app.finishAll();
    }

    /** V2: a video album lists its own videos; one opens in the player. */
    @Test
    public void browsesAVideoAlbum() {
        AppDriver app = AppDriver.start(VideoAlbumIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoAlbumIndexActivity.class).putExtra("type", 2));
        assertTrue(app.has("三只小猪") && !app.has("小兔子乖乖"));
        app.tap("三只小猪");
        assertEquals(VideoWebActivity.class, app.top().getClass());
        assertEquals("三只小猪", ((TextView) app.find("toolbar_title", null)).getText().toString());
        app.finishAll();
    }

    /** V2 / V3: the home video tab's header opens the categories; the story tab offers another set. */
    @Test
    public void opensTheHomeVideoAndStoryTabs() {
        AppDriver app = HomeJobsTest.home();
        app.tap("视频");
        for (View v : HomeJobsTest.all(app, "recycler_view")) { // each album section its own videos
            RecyclerView rv = (RecyclerView) v;
            if (rv.getAdapter() instanceof HomeVideoListAdapter) {
                assertEquals("三只小猪", ((VideoItemBean) ((HomeVideoListBean<?>) ((HomeVideoListAdapter) rv.getAdapter()).getData().get(3)).list.get(0)).title);
            }
        }
        app.tap("视频分类");
        assertEquals(com.welrefen.app.activity.video.VideoCategoryActivity.class, app.top().getClass());
        app.back().tap("故事");
        for (View v : HomeJobsTest.all(app, "recycler_view")) {
            RecyclerView rv = (RecyclerView) v;
            if (rv.getAdapter() instanceof HomeStoryListAdapter) rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        }
        app.settle().tap("换一换");
        assertTrue(app.top() instanceof MainActivity);
        app.finishAll();
    }

    /** V2: the video tab's 妈妈课堂 switches the running home to its course tab; no second home opens. */
    @Test
    public void opensTheMotherCourseTab() {
        AppDriver app = HomeJobsTest.home();
        Activity home = app.top();
        app.tap("视频").tap("mother_course");
        assertEquals(home, app.top());
        assertTrue(app.has("cate_list"));
        app.finishAll();
    }

    /** V2: a column's 播放全部 opens its video with the signed-in user's id, though the video's address has no query. */
    @Test
    public void opensAColumnsVideoWithTheUserId() throws Exception {
        HomeJobsTest.login("13800138005");
        AppDriver app = open(com.welrefen.app.activity.video.VideoColumnActivity.class,
                com.welrefen.app.activity.video.VideoColumnActivity.CATE_ID, "2");
        app.tap("播放全部");
        assertTrue(loadedUrl(app), loadedUrl(app).contains("/h5/videoitembean/2.html?uid=5"));
        app.finishAll();
    }

    /** V2: each video tag lists its own videos, with its latest issue. */
    @Test
    public void listsATagsVideos() {
        AppDriver app = open(com.welrefen.app.activity.video.VideoCategoryActivity.class);
        app.tap("辅食");
        assertTrue(app.has("小蝌蚪找妈妈") && !app.has("丑小鸭") && app.has("更新至4期"));
        app.back().tap("新生儿");
        assertTrue(app.has("小兔子乖乖") && !app.has("小蝌蚪找妈妈"));
        app.finishAll();
    }

    /** V3: the story section's 更多 lists that section's own stories; one opens in the player. */
    @Test
    public void browsesAStoryAlbum() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver app = AppDriver.start(StoryAlbumIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoryAlbumIndexActivity.class).putExtra("album_id", 2));
        assertTrue(app.has("成语故事专辑，每晚陪宝宝听一个故事") && !app.has("三只小猪"));
        app.tap("经典童话专辑，每晚陪宝宝听一个故事");
        assertEquals(VideoWebActivity.class, app.top().getClass());
        assertEquals("经典童话专辑", ((TextView) app.find("toolbar_title", null)).getText().toString());
        app.finishAll();
    }

    /** V2: a video column lists its own videos under its issue count. */
    @Test
    public void listsAColumnsVideos() {
        AppDriver app = open(com.welrefen.app.activity.video.VideoColumnActivity.class,
                com.welrefen.app.activity.video.VideoColumnActivity.CATE_ID, "2");
        assertTrue(app.has("共1期") && app.has("第2期") && !app.has("第1期"));
        app.finishAll();
    }

    /** V2: a recommended column's card, reused for a column with one tag, drops the second tag it showed. */
    @Test
    public void recommendedColumnsShowOnlyTheirOwnTags() {
        AppDriver app = open(VideoColumnIndexActivity.class);
        assertTrue(app.has("热门")); // the first column's second tag
        app.drag("recommended_list", 4);
        assertTrue(!app.has("热门"));
        app.finishAll();
    }

    /** V5: the hot video rankings open a video; the category list shows one tab a category. */
    @Test
    public void browsesTheHotRankingsAndVideoCategories() {
        AppDriver app = open(com.welrefen.app.activity.video.VideoHotRankingsActivity.class);
        assertTrue(app.has("宝宝抚触操"));
        assertTrue(app.has("2"));
        app.tap("拍嗝的正确姿势");
        assertEquals(VideoWebActivity.class, app.top().getClass());
        assertTrue(loadedUrl(app), loadedUrl(app).contains("/h5/videoitembean/22.html"));
        app.finishAll();
        app = open(com.welrefen.app.activity.video.VideoListActivity.class);
        assertTrue(app.has("儿歌") && app.has("动画"));
        assertTrue(app.has("type_title"));
        app.finishAll();
    }
}
