/*
 * Robolectric tests that drive the library's network helpers against a local stub server and check
 * that each result or failure reaches its listener on the main looper. Replies come from OkHttp's
 * threads, so each test collects listener output in a synchronized list and calls await, which
 * pumps the main looper until the expected count is reached. The failure tests change static
 * fields (Constants.URL, TencentAISignSort.appKey, the private TencentApiRequest.apiUrl) to point
 * requests at a dead port, a wrong key or error-page routes. They restore these fields in finally
 * blocks so later tests see the real values. The file also covers the brain teaser card's path
 * into its detail list, and a dictionary JSON parse.
 */
package com.tellevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belroVio.libs.base.ui.BrainTeasers.BrainTeasersDetailList_;
import com.belroVio.libs.bean.AlmanacBean;
import com.belroVio.libs.bean.ConstellationBean;
import com.belroVio.libs.bean.CrazyDreamBean;
import com.belroVio.libs.bean.LanguagePhotoBean;
import com.belroVio.libs.bean.LanguageTextBean;
import com.belroVio.libs.bean.MeasuringAuspiciousnessBean;
import com.belroVio.libs.bean.TodayHistoryBean;
import com.belroVio.libs.data.Constants;
import com.belroVio.libs.net.MyAdUtils.service.ApiService;
import com.belroVio.libs.net.MyAdUtils.tencent.TencentApiRequest;
import com.belroVio.libs.net.MyAdUtils.tencent.text.NlpTextIListener;
import com.belroVio.libs.net.MyAdUtils.tencent.text.NlpTexttranslateBean;
import com.belroVio.libs.net.MyAdUtils.tencent.utils.TencentAISignSort;
import com.belroVio.libs.net.MyAdUtils.utils.AlmanacUtils;
import com.belroVio.libs.net.MyAdUtils.utils.ConstellationUtils;
import com.belroVio.libs.net.MyAdUtils.utils.CrazyDreamUtils;
import com.belroVio.libs.net.MyAdUtils.utils.MeasuringAuspiciousnessUtils;
import com.belroVio.libs.net.MyAdUtils.utils.TodayHistoryUtils;
import com.belroVio.libs.net.MyAdUtils.utils.TranslationShowapiTencentUtils;
import com.belroVio.libs.net.basehttp.BaseResultBean;
import com.belroVio.libs.net.basehttp.CoobyApi;
import com.belroVio.libs.net.basehttp.HttpManager;
import com.belroVio.libs.net.bean.BeainTeasersBean;
import com.belroVio.libs.net.iViews.BrainTeasersView;
import com.belroVio.libs.net.iViews.IGetJokView;
import com.belroVio.libs.net.listeners.OnHttpListener;
import com.belroVio.libs.net.net.GetJokPresenter;
import com.youdao.dict.parser.YDLocalDictEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Flowable;
import retrofit2.Retrofit;
import stubserver.StubServer;

/** The library's content calls, brain teaser card and dictionary parser. */
@RunWith(AppTestRunner.class)
public class LibraryContentJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        // Starts the stub server before any test runs; anErrorPageReachesTheFailurePathOrIsDropped
        // calls startOnce again to get the server so it can add its own routes.
        StubServer.startOnce();
    }

    /** Runs the main looper until done says so (the calls answer from OkHttp's threads). */
    static void await(Callable<Boolean> done) throws Exception {
        // The deadline is 15 seconds. Each round first checks done, then fails with "timed out"
        // once the deadline passes, so a lost callback fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Listener calls posted to the main looper only run when the test thread idles it; the
            // 20 ms sleep that follows gives the worker threads time to move.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Listeners record this value so a test can assert that the helper delivered its callback on
     * the main thread and not on a network thread.
     */
    static boolean onMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Test
    public void eachCallHandsItsBeanComputedFromTheInputToItsListenerOnTheMainThread() throws Exception {
        final List<Object> got = Collections.synchronizedList(new ArrayList<Object>());
        // Every listener adds exactly one string on success or on error, so the list reaches six
        // entries once all six calls have answered either way. Error strings then show up in the
        // assertion messages through got.toString().
        AlmanacUtils.getAlmanacData8564("19491001", new AlmanacUtils.OnAlmanacResultListener() {
            public void onResult(AlmanacBean bean, String ymd) {
                got.add(onMain() + " " + bean.getShowapi_res_body().getGanzhi() + " " + bean.getShowapi_res_body().getHours().get(0).getGanzhi());
            }

            public void onError(String errorMsg) {
                got.add("almanac error " + errorMsg);
            }
        });
        ConstellationUtils.getConstellationData("shizi", new ConstellationUtils.OnConstellationResultListener() {
            public void onResult(ConstellationBean bean) {
                // Keeps only the first three characters of the yearly text; the assertion below
                // expects them to be the sign name 狮子座.
                got.add(onMain() + " " + bean.getShowapi_res_body().getYear().getGeneral_txt().substring(0, 3));
            }

            public void onError(String errorMsg) {
                got.add("star error " + errorMsg);
            }
        });
        TodayHistoryUtils.getTodayHistoryData("1001", new TodayHistoryUtils.OnTodayHistoryResultListener() {
            public void onResult(TodayHistoryBean bean) {
                got.add(onMain() + " " + bean.getShowapi_res_body().getList().get(0).getYear());
            }

            public void onError(String e) {
                got.add("history error " + e);
            }
        });
        CrazyDreamUtils.getCrazyDreamData("梦见蛇", new CrazyDreamUtils.OnCrazyDreamResultListener() {
            public void onResult(CrazyDreamBean bean, String keyWords) {
                got.add(onMain() + " " + bean.getShowapi_res_body().getList().get(0).getTitle());
            }

            public void onError(String errorMsg) {
                got.add("dream error " + errorMsg);
            }
        });
        // The URL is concatenated here, when the call is made, so it reflects whatever
        // Constants.URL holds at that moment.
        MeasuringAuspiciousnessUtils.getMeasuringAuspiciousnessData(Constants.URL + "number-luck", "number", "13800000081",
                new MeasuringAuspiciousnessUtils.OnMeasuringAuspiciousnessResultListener() {
                    public void onResult(MeasuringAuspiciousnessBean bean) {
                        MeasuringAuspiciousnessBean.ShowapiResBodyBean body = bean.getShowapi_res_body();
                        // Shuli and luck are joined with no space, which gives the "1吉" checked
                        // below.
                        got.add(onMain() + " " + body.getShuli() + body.getLuck());
                    }

                    public void onError(String e) {
                        got.add("luck error " + e);
                    }
                });
        TencentApiRequest.tengxun_nlp_texttranslate("zh", "en", "你好世界", new NlpTextIListener() {
            public void onResult(NlpTexttranslateBean bean, String source, String target, String input) {
                got.add(onMain() + " " + bean.getData().getTarget_text());
            }

            public void onError(String code, String msg) {
                got.add("translate error " + code + " " + msg);
            }
        });
        // The checks use contains because the six replies can arrive in any order.
        await(() -> got.size() == 6);
        // 1949-10-01 is a 甲子 day of a 己丑 year; the 子 hour of a 甲 day is 甲子.
        assertTrue(got.toString(), got.contains("true 己丑年 甲子日 甲子时"));
        assertTrue(got.toString(), got.contains("true 狮子座"));
        assertTrue(got.toString(), got.contains("true 1949"));
        assertTrue(got.toString(), got.contains("true 梦见蛇"));
        // last four digits 0081: 81 / 80 leaves 1, a lucky number.
        assertTrue(got.toString(), got.contains("true 1吉"));
        assertTrue(got.toString(), got.contains("true hello world"));
    }

    @Test
    public void failuresReachTheFailurePath() throws Exception {
        final List<String> got = Collections.synchronizedList(new ArrayList<String>());
        // The test expects this keyword to end in onError, not onResult.
        CrazyDreamUtils.getCrazyDreamData("汽车", new CrazyDreamUtils.OnCrazyDreamResultListener() {
            public void onResult(CrazyDreamBean bean, String keyWords) {
                got.add("dream result");
            }

            public void onError(String errorMsg) {
                got.add("dream error");
            }
        });
        // Saves the static key so the finally block can put it back. With the wrong key the signed
        // request is refused, and the test expects error code 16388.
        String key = TencentAISignSort.appKey;
        TencentAISignSort.appKey = "not-the-app-key";
        try {
            TencentApiRequest.tengxun_nlp_texttranslate("zh", "en", "你好", new NlpTextIListener() {
                public void onResult(NlpTexttranslateBean bean, String source, String target, String input) {
                    got.add("translate result");
                }

                public void onError(String code, String msg) {
                    got.add("translate error " + code);
                }
            });
            // The wait stays inside try so the wrong key remains in place until the translate
            // reply has been handled.
            await(() -> got.size() == 2);
        } finally {
            TencentAISignSort.appKey = key;
        }
        String url = Constants.URL;
        // Nothing is expected to listen on loopback port 9, so the connection fails and the helper
        // must report through onError.
        Constants.URL = "http://127.0.0.1:9/";
        try {
            TodayHistoryUtils.getTodayHistoryData("1001", new TodayHistoryUtils.OnTodayHistoryResultListener() {
                public void onResult(TodayHistoryBean bean) {
                    got.add("history result");
                }

                public void onError(String e) {
                    got.add("history error " + onMain());
                }
            });
            await(() -> got.size() == 3);
        } finally {
            Constants.URL = url;
        }
        assertTrue(got.toString(), got.contains("dream error"));
        assertTrue(got.toString(), got.contains("translate error 16388"));
        // Index 2 is certain because this request is only sent after the first two entries were
        // awaited.
        assertEquals("history error true", got.get(2));
    }

    @Test
    public void networkFailuresReachOnErrorOnTheMainThread() throws Exception {
        final List<String> got = Collections.synchronizedList(new ArrayList<String>());
        String url = Constants.URL;
        Constants.URL = "http://127.0.0.1:9/";
        try {
            // This is the plain getAlmanacData, not the getAlmanacData8564 variant used in the
            // first test.
            AlmanacUtils.getAlmanacData("20240101", new AlmanacUtils.OnAlmanacResultListener() {
                public void onResult(AlmanacBean bean, String ymd) {
                    got.add("almanac result");
                }

                public void onError(String errorMsg) {
                    got.add("almanac error " + onMain());
                }
            });
            ConstellationUtils.getConstellationData("shizi", new ConstellationUtils.OnConstellationResultListener() {
                public void onResult(ConstellationBean bean) {
                    got.add("star result");
                }

                public void onError(String errorMsg) {
                    got.add("star error " + onMain());
                }
            });
            CrazyDreamUtils.getCrazyDreamData("梦见鱼", new CrazyDreamUtils.OnCrazyDreamResultListener() {
                public void onResult(CrazyDreamBean bean, String keyWords) {
                    got.add("dream result");
                }

                public void onError(String errorMsg) {
                    got.add("dream error " + onMain());
                }
            });
            // Built after the swap, so this request also targets the dead port.
            MeasuringAuspiciousnessUtils.getMeasuringAuspiciousnessData(Constants.URL + "number-luck", "number", "13800000081",
                    new MeasuringAuspiciousnessUtils.OnMeasuringAuspiciousnessResultListener() {
                        public void onResult(MeasuringAuspiciousnessBean bean) {
                            got.add("luck result");
                        }

                        public void onError(String errorMsg) {
                            got.add("luck error " + onMain());
                        }
                    });
            // The wait stays inside try because the callbacks may read Constants.URL only when
            // they run.
            await(() -> got.size() == 4);
        } finally {
            Constants.URL = url;
        }
        assertTrue(got.toString(), got.containsAll(Arrays.asList("almanac error true", "star error true", "dream error true", "luck error true")));
    }

    @Test
    public void theServiceGetQueriesReachTheServer() throws Exception {
        final List<Object> got = Collections.synchronizedList(new ArrayList<Object>());
        // A single listener serves both requests. The second request is posted only after the
        // first reply is in, so got.get(0) and got.get(1) match request order.
        OnHttpListener<BaseResultBean<String>> listener = new OnHttpListener<BaseResultBean<String>>() {
            public void onNext(BaseResultBean<String> bean) {
                got.add(bean.getData());
            }

            public void onError(Throwable e) {
                got.add("error " + e);
            }
        };
        HttpManager.getInstance().postAction(new CoobyApi(listener, null) {
            public Flowable getFlowable(Retrofit retrofit) {
                return retrofit.create(ApiService.class).query(object2Map(this));
            }
        });
        await(() -> got.size() == 1);
        // This subclass differs from the first only by its name field, which object2Map(this) is
        // expected to carry into the search query; the server's answer for it is checked below.
        HttpManager.getInstance().postAction(new CoobyApi(listener, null) {
            String name = "蛋";

            public Flowable getFlowable(Retrofit retrofit) {
                return retrofit.create(ApiService.class).searchCookMenuByName(object2Map(this));
            }
        });
        await(() -> got.size() == 2);
        assertTrue(got.toString(), got.get(0).toString().contains("家常菜"));
        assertEquals("[\"番茄炒蛋\",\"紫菜蛋花汤\"]", got.get(1));
    }

    /** Waits until the route was hit n times and a reply waits on the main thread, then runs it. */
    static void awaitPosted(AtomicInteger hits, int n) throws Exception {
        // Loops while the route has fewer than n hits or the main looper has nothing queued. It
        // then idles once, so the reply's handling runs before the caller checks anything.
        long end = System.currentTimeMillis() + 15000;
        while (hits.get() < n || shadowOf(Looper.getMainLooper()).isIdle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anErrorPageReachesTheFailurePathOrIsDropped() throws Exception {
        final AtomicInteger hits = new AtomicInteger();
        StubServer server = StubServer.startOnce();
        // Each route answers with an HTML 502 page instead of JSON and bumps a shared counter, so
        // awaitPosted can tell when a request really reached the server.
        for (String path : new String[]{"1618-3", "1618-2", "2546-1", "2546-4", "nlp/nlp_texttranslate"}) {
            server.route("/error-page/" + path, r -> {
                hits.incrementAndGet();
                return "<html>502 Bad Gateway</html>";
            });
        }
        final List<String> got = Collections.synchronizedList(new ArrayList<String>());
        String url = Constants.URL;
        // apiUrl is a private static field, so it is changed through reflection; the old value is
        // kept in api and restored in finally.
        Field apiUrl = TencentApiRequest.class.getDeclaredField("apiUrl");
        apiUrl.setAccessible(true);
        Object api = apiUrl.get(null);
        // Both base URLs now point at the error-page prefix, so every call below lands on the
        // routes registered above.
        Constants.URL = url + "error-page/";
        apiUrl.set(null, Constants.URL);
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // Building the view starts its question request at once; the text read right after is
            // the loading text.
            TextView question = new BrainTeasersView(host).findViewById(com.lib.cooby.R.id.action_daily);
            String loading = question.getText().toString();
            awaitPosted(hits, 1);
            // After the error page is handled, the card still shows the loading text, so the bad
            // reply was dropped without touching the view.
            assertEquals(loading, question.getText().toString());
            // The view has only a success method, so this request has no error output to record;
            // the test just waits for its hit to be handled.
            new GetJokPresenter(new IGetJokView() {
                public void getJokSuccess(BeainTeasersBean bean) {
                    got.add("jok " + bean);
                }
            }).getJok("1");
            awaitPosted(hits, 2);
            TranslationShowapiTencentUtils.getTextTranslation("你好", "zh", "en", new TranslationShowapiTencentUtils.OnTranslationTextResultListener() {
                public void onResult(LanguageTextBean bean, String sourceText) {
                    got.add("text result");
                }

                public void onError() {
                    got.add("text error");
                }
            });
            // The photo argument is empty; the test only checks that the error page ends in
            // onError.
            TranslationShowapiTencentUtils.getPhotoTranslation("zh", "en", "", new TranslationShowapiTencentUtils.OnTranslationVoicPhotoResultListener() {
                public void onResult(LanguagePhotoBean bean) {
                    got.add("photo result");
                }

                public void onError() {
                    got.add("photo error");
                }
            });
            TencentApiRequest.tengxun_nlp_texttranslate("zh", "en", "你好", new NlpTextIListener() {
                public void onResult(NlpTexttranslateBean bean, String source, String target, String input) {
                    got.add("ai result");
                }

                public void onError(String code, String msg) {
                    got.add("ai error " + code);
                }
            });
            // Three entries are expected, one each from the text, photo and Tencent calls.
            await(() -> got.size() == 3);
        } finally {
            Constants.URL = url;
            apiUrl.set(null, api);
        }
        // The Tencent helper reports an unparseable page with code -1, unlike the server code
        // 16388 seen with a bad key.
        assertTrue(got.toString(), got.containsAll(Arrays.asList("text error", "photo error", "ai error -1")));
    }

    @Test
    public void brainTeasersViewShowsAQuestionThenTheListRevealsAnswers() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final BrainTeasersView view = new BrainTeasersView(host);
        final TextView question = view.findViewById(com.lib.cooby.R.id.action_daily);
        final String loading = question.getText().toString();
        // Waits until the card's request has replaced the loading text with a real question.
        await(() -> !question.getText().toString().equals(loading));
        // Tapping the card must start BrainTeasersDetailList_. The intent it starts is then used
        // to build that activity, so the detail page receives the same question.
        view.findViewById(com.lib.cooby.R.id.ll_daily).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(BrainTeasersDetailList_.class.getName(), intent.getComponent().getClassName());

        final BrainTeasersDetailList_ detail = Robolectric.buildActivity(BrainTeasersDetailList_.class, intent).setup().get();
        TextView shown = detail.findViewById(com.lib.cooby.R.id.tv_brain_question);
        TextView answer = detail.findViewById(com.lib.cooby.R.id.tv_brain_answer);
        assertEquals(question.getText().toString(), shown.getText().toString());
        // The answer stays hidden until the show-answer button is tapped.
        assertEquals(View.GONE, answer.getVisibility());
        detail.findViewById(com.lib.cooby.R.id.btn_brain_show_answer).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());

        final ListView list = detail.findViewById(com.lib.cooby.R.id.lv_brain_teasers);
        await(() -> list.getAdapter().getCount() > 0);
        // Idles so the list lays out its rows after the adapter fills; getChildAt returns null for
        // rows that have not been laid out.
        shadowOf(Looper.getMainLooper()).idle();
        TextView firstAnswer = list.getChildAt(0).findViewById(com.lib.cooby.R.id.tv_item_answer);
        assertEquals(View.GONE, firstAnswer.getVisibility());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The row is fetched again after idling because the click may rebind or replace the row
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        firstAnswer = list.getChildAt(0).findViewById(com.lib.cooby.R.id.tv_item_answer);
        assertEquals(View.VISIBLE, firstAnswer.getVisibility());
        assertEquals("答案：水", firstAnswer.getText().toString());
    }

    @Test
    public void dictionaryEntityParsesAnEntry() {
        // The entry holds UK and US phonetics and two translation groups; the second group mixes a
        // plain string with a "#text" object.
        String entry = "{\"word\":[{\"phone\":\"bɒks\",\"ukphone\":\"bɒks\",\"usphone\":\"bɑːks\","
                + "\"ukspeech\":\"box&type=1\",\"usspeech\":\"box&type=2\","
                + "\"trs\":[{\"tr\":[{\"l\":{\"i\":[\"n. 盒子\"]}}]},{\"tr\":[{\"l\":{\"i\":[\"v. 把…装箱 \",{\"#text\":\"(in)\"}]}}]}]}]}";
        YDLocalDictEntity entity = YDLocalDictEntity.parseFromJSON(entry, "box", "ec");
        assertEquals("bɑːks", entity.phoneticUS);
        assertEquals(YDLocalDictEntity.PTYPE_UK_US_A, entity.phoneticType);
        // Pieces within one group are joined directly ("v. 把…装箱 " + "(in)"), and groups are joined
        // by one space ("n. 盒子" + " " + ...), which gives this string.
        assertEquals("n. 盒子 v. 把…装箱 (in)", entity.getTranslations());
        assertNotNull(entity.json);
        // getType is static and is checked for "box" right after the parse; the test expects "ec".
        assertEquals("ec", YDLocalDictEntity.getType("box"));
    }
}
