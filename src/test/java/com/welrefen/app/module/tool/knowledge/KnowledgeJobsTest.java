/*
 * Robolectric tests of the knowledge and information article screens, driven through AppDriver and
 * the HomeJobsTest helpers against the server AppDriver runs. The first test goes from the home
 * screen's course tab to a category, searches within it, and opens an article page. It then posts
 * a comment and checks it in the server's comments store and on screen. The second opens category
 * lists by type and checks that each category and each type show only their own sub-categories and
 * articles. It also posts a comment and reads its effect back from the article page URL the detail
 * screen loads.
 */
package com.welrefen.app.module.tool.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welrefen.app.AppDriver;
import com.welrefen.app.R;
import com.welrefen.app.activity.tool.ToolOtherHomeActivity;
import com.welrefen.app.module.home.HomeJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Knowledge jobs (jobs.md 8.4), run on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeJobsTest {

    /** K1: the knowledge tab lists categories; a category opens its articles, each its own page, and searches them; an article takes a comment. */
    @Test
    public void looksUpKnowledgeAndComments() throws Exception {
        AppDriver app = HomeJobsTest.home();
        HomeJobsTest.login("13800138001");
        // Tabs and views are tapped by their id names; the checks that follow expect the category
        // names to be listed on the knowledge tab.
        app.tap("tab_course_text");
        assertTrue(app.has("育儿") && app.has("孕早期") && app.has("孕中期"));
        RecyclerView content = (RecyclerView) app.find("content_list", RecyclerView.class);
        content.getChildAt(1).performClick(); // row 0 is the recommended article's header
        app.settle();
        // HomeJobsTest.top gives the top screen's class name, compared here as a simple name.
        assertEquals("ToolKnowledgeCateIndexActivity", HomeJobsTest.top(app));
        assertTrue(app.has("孕早期需要注意的十件事") && !app.has("新生儿黄疸的护理要点")); // the category's own articles
        // The chained calls open the search bar, type the keyword into search_edit and submit it.
        // The article matching the keyword must still be listed afterwards.
        app.tap("content_search_bar").type("search_edit", "注意").enter("search_edit");
        assertTrue(app.has("孕早期需要注意的十件事"));
        HomeJobsTest.openRow(app, "recycler_view");
        assertEquals("ToolKnowledgeDetailActivity", HomeJobsTest.top(app));
        // The article is shown as a web page, and screen() includes its address, so the article id
        // in the path is checked.
        assertTrue(app.screen().contains("/h5/knowledge/4.html"));
        app.tap("note_comment_edit");
        // The comment box is a DialogFragment found under the tag "tag". Its EditText is filled
        // and send is clicked directly, then settle() lets the request and the refresh finish.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentByTag("tag");
        ((EditText) dialog.getView().findViewById(R.id.view_comment_edit)).setText("写得很实用");
        dialog.getView().findViewById(R.id.view_comment_send).performClick();
        app.settle();
        // Scans every stored comment for one with this text and type "11", the type this test
        // requires for a knowledge article comment.
        boolean stored = false;
        for (JsonObject c : AppDriver.SERVER.store().list("comments")) {
            stored |= "写得很实用".equals(c.get("content").getAsString()) && "11".equals(c.get("type").getAsString());
        }
        assertTrue(stored);
        assertTrue(app.has("写得很实用"));
        app.tap("note_comment_view");
        assertTrue(app.has("写得很实用")); // the all-comments screen lists it too
    }

    /** K2: the mother-life category list opens a category's sub-categories and their articles, and an article opens; its comments are its own. */
    @Test
    public void readsInfoCategoryArticles() throws Exception {
        // Type 2 with its title opens one category list. Type 3 later opens another, so the two
        // types are checked against the same server data.
        AppDriver app = HomeJobsTest.open(ToolOtherHomeActivity.class, new Intent().putExtra("type", 2).putExtra("content", "妈妈生活"));
        HomeJobsTest.login("13800138001");
        assertTrue(app.has("孕期") && app.has("育儿"));
        HomeJobsTest.openRow(app, "recyclerView");
        assertEquals("ToolOtherInformationActivity", HomeJobsTest.top(app));
        // The first category's screen must show its own sub-category and article and neither of
        // those belonging to the second category.
        assertTrue(app.has("孕中期") && !app.has("喂养"));
        assertTrue(app.has("孕早期上班族的自我照顾") && !app.has("新手妈妈的作息安排"));
        HomeJobsTest.openRow(app, "recyclerView");
        assertEquals("ToolInformationDetailActivity", HomeJobsTest.top(app));
        // The detail URL extra ends with the article id both in the path and in the query, and the
        // screen's comments are sent with it.
        assertTrue(HomeJobsTest.extra(app, "information_detail_url").endsWith("/204.html?type=1&id=204")); // what its comments are sent with
        app.finishAll();
        // Restarted from a fresh list so that the second category can be tapped by its name.
        app = HomeJobsTest.open(ToolOtherHomeActivity.class, new Intent().putExtra("type", 2).putExtra("content", "妈妈生活"));
        app.tap("育儿");
        assertTrue(app.has("喂养") && !app.has("孕中期"));
        assertTrue(app.has("新手妈妈的作息安排") && !app.has("孕早期上班族的自我照顾"));
        app.finishAll();
        app = HomeJobsTest.open(ToolOtherHomeActivity.class, new Intent().putExtra("type", 3).putExtra("content", "两性生活"));
        HomeJobsTest.openRow(app, "recyclerView");
        assertTrue(app.has("孕早期同房要注意什么") && !app.has("孕早期上班族的自我照顾")); // each type its own articles
        HomeJobsTest.openRow(app, "recyclerView");
        // Kept so that the page can be fetched over HTTP after commenting.
        String page = HomeJobsTest.extra(app, "information_detail_url");
        assertTrue(page.endsWith("/304.html?type=1&id=304")); // not 妈妈生活's first article's page
        app.tap("comment_edit_btn");
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentByTag("tag");
        ((EditText) dialog.getView().findViewById(R.id.view_comment_edit)).setText("两性生活的评论");
        dialog.getView().findViewById(R.id.view_comment_send).performClick();
        app.settle();
        // The fetched page must now contain both the article title and the new comment.
        assertTrue(read(page).contains("孕早期同房要注意什么") && read(page).contains("两性生活的评论")); // the page the screen reloads
        // Swapping 304 for 204 gives the other type's article page, which must not show this
        // comment.
        assertTrue(!read(page.replace("304", "204")).contains("两性生活的评论"));
    }

    /**
     * Fetches the URL with java.net and decodes the whole body as UTF-8; any I/O error propagates
     * and fails the test.
     */
    private static String read(String url) throws Exception {
        return new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }
}
