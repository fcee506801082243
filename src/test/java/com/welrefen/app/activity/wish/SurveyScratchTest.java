package com.welrefen.app.activity.wish;

import android.app.Activity;
import android.content.Intent;

import com.welrefen.app.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SurveyScratchTest {
    static void open(Class<? extends Activity> c, String... extras) throws Exception {
        WishJobsTest.login("13800138001");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        try {
            AppDriver app = AppDriver.start(c, i);
            System.out.println("######## " + c.getSimpleName() + "\n" + app.screen());
            app.finishAll();
        } catch (Throwable t) {
            System.out.println("######## " + c.getSimpleName() + " FAILED");
            t.printStackTrace(System.out);
        }
    }
    @Test public void w1() throws Exception { open(WishListAvtivity.class); }
    @Test public void w2() throws Exception { open(MyWishActivity.class); }
    @Test public void w3() throws Exception { open(WaterDropletDetailsActivity.class); }
    @Test public void w4() throws Exception { open(MyDynamicActivity.class); }
    @Test public void w5() throws Exception { open(RankingListActivity.class); }
    @Test public void w6() throws Exception { open(StrategyActivity.class); }
    @Test public void w7() throws Exception { open(InvitationActivity.class); }
    @Test public void w8() throws Exception { open(InvitationRecordActivity.class); }
    @Test public void t1() throws Exception { open(com.welrefen.app.module.tryout.activity.WelfareAreaIndexActivity.class); }
    @Test public void t2() throws Exception { open(com.welrefen.app.module.tryout.activity.TryoutCenterActivity.class); }
    @Test public void t3() throws Exception { open(com.welrefen.app.module.tryout.activity.TryoutDetailActivity.class, "tryout_id", "1"); }
    @Test public void t4() throws Exception { open(com.welrefen.app.module.tryout.activity.TryoutReportListActivity.class); }
    @Test public void t5() throws Exception { open(com.welrefen.app.module.tryout.activity.UserTryoutActivity.class); }
    @Test public void t6() throws Exception { open(com.welrefen.app.activity.PrizeDrawActivity.class, "url", "http://h5.example/h5/v3/lottery/demo.html?token="); }
    @Test public void m1() throws Exception { open(com.welrefen.app.module.mother.course.activity.MotherCourseDetailActivity.class, "course_id", "1"); }
    @Test public void m2() throws Exception { open(com.welrefen.app.module.mother.course.activity.MotherCourseIndexActivity.class); }
    @Test public void m3() throws Exception { open(com.welrefen.app.module.mother.course.activity.MotherCoursePayOrderActivity.class, "course_album_id", "1"); }
    @Test public void m4() throws Exception { open(com.welrefen.app.module.mother.course.activity.YearCardIndexActivity.class); }
    @Test public void m5() throws Exception { open(com.welrefen.app.module.mother.course.activity.MotherCourseCouponActivity.class, "url", "http://h5.example/h5/coupon.html"); }
    @Test public void m6() throws Exception { open(com.welrefen.app.module.user.activity.UserCourseListActivity.class); }
}
