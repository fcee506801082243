/*
 * Builds the app's Retrofit client for JBaoBaoApis against a locally started server. It checks
 * replies through RxUtil.handleCommonResult, where a refused reply ends the stream with an
 * ApiException carrying the backend's code. setUp starts the server and gives its address to
 * HostRedirectInterceptor through a system property. tearDown clears the property and stops the
 * server after each test.
 */
package com.welrefen.app.model.http.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welrefen.app.api.model.ApiLogin;
import com.welrefen.app.api.model.ApiUserInfo;
import com.welrefen.app.model.bean.note.NoteSquareIndexBean;
import com.welrefen.app.model.http.bean.ApiNoteList;
import com.welrefen.app.model.http.exception.ApiException;
import com.welrefen.app.model.user.UserInfoModel;
import com.welrefen.app.module.rx.RxUtil;
import com.welrefen.core.http.HostRedirectInterceptor;

import io.reactivex.subscribers.TestSubscriber;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import standin.StandIn;

/** The app's Retrofit API (base http://app.example/, as HttpModule builds it) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JBaoBaoApisStandInTest {

    private StandIn server;
    private JBaoBaoApis api;

    @Before
    public void setUp() {
        server = StandIn.start(0);
        // HostRedirectInterceptor receives the server's base URL through this property before any
        // request is made.
        System.setProperty(HostRedirectInterceptor.PROPERTY, server.baseUrl());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HostRedirectInterceptor()).build();
        // The base URL ends in a slash, which Retrofit requires of a base URL.
        api = new Retrofit.Builder().baseUrl("http://app.example/").client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(JBaoBaoApis.class);
    }

    @After
    public void tearDown() {
        // Clearing the property keeps a later test in the same JVM from being pointed at this
        // stopped server.
        System.clearProperty(HostRedirectInterceptor.PROPERTY);
        server.stop();
    }

    private static int errorCode(TestSubscriber<?> s) {
        // Blocks until the stream ends, then requires that it failed with ApiException and returns
        // the first error's code.
        s.awaitTerminalEvent();
        s.assertError(ApiException.class);
        return ((ApiException) s.errors().get(0)).errorCode;
    }

    @Test
    public void loginRefusesAWrongPasswordAndAnswersTheUserForTheRightOne() {
        // A wrong password must end the stream with code -1 instead of emitting a user.
        assertEquals(-1, errorCode(api.loginAction(new ApiLogin("13800138001", "wrong1"))
                .compose(RxUtil.<UserInfoModel>handleCommonResult()).test()));

        // blockingFirst returns the first user or rethrows the error, so a refused login fails the
        // test here.
        UserInfoModel user = api.loginAction(new ApiLogin("13800138001", "123456"))
                .compose(RxUtil.<UserInfoModel>handleCommonResult()).blockingFirst();
        assertEquals("1", user.uid);
        assertFalse(user.token.isEmpty());
        assertEquals(0, user.isPhoneNeed);
        assertTrue(user.baby.status > 0);

        // no token header: the backend asks for a login
        assertEquals(-2000, errorCode(api.getUserInfo(new ApiUserInfo(user.uid))
                .compose(RxUtil.<UserInfoModel>handleCommonResult()).test()));
    }

    @Test
    public void noteSquarePagesThroughAllNotes() {
        ApiNoteList request = new ApiNoteList();
        request.page = 1;
        request.pageSize = 10;
        NoteSquareIndexBean first = api.getNoteSquare(request).compose(RxUtil.<NoteSquareIndexBean>handleCommonResult()).blockingFirst();
        int pages = first.notes_list.totalPage;
        // With at least three pages, the first and last pages are different requests.
        assertTrue(pages >= 3);
        assertEquals(10, first.notes_list.list.size());
        request.page = pages;
        NoteSquareIndexBean last = api.getNoteSquare(request).compose(RxUtil.<NoteSquareIndexBean>handleCommonResult()).blockingFirst();
        // The last page holds the remainder; for example, with totalNumber 25 and 3 pages it holds
        // 25 - 10 * 2 = 5 rows.
        assertEquals(first.notes_list.totalNumber - 10 * (pages - 1), last.notes_list.list.size());
        // Different first ids show that the page number was applied rather than page 1 being
        // returned again.
        assertFalse(last.notes_list.list.get(0).id.equals(first.notes_list.list.get(0).id));
    }
}
