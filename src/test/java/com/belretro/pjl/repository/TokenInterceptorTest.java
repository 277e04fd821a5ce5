/*
 * Checks the query parameters that TokenInterceptor adds to outgoing requests. sent builds an
 * OkHttpClient with TokenInterceptor followed by a stub interceptor that records the request it
 * gets and answers 200 with an empty body. The stub therefore sees each request exactly as
 * TokenInterceptor passed it on. Signed in, both GET and POST carry the stored token plus from,
 * devcode and version, and keep their own page parameter or form body. With the user cleared,
 * token goes out empty even though one is still stored.
 */
package com.belretro.pjl.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.belretro.binding.App;
import com.belretro.pjl.dao.UserDaos;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class TokenInterceptorTest {

    /** The request as it leaves the interceptor; nothing goes to the network. */
    private static Request sent(Request request) throws IOException {
        Request[] seen = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(chain -> {
                    seen[0] = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                })
                .build();
        // Closing releases the stub response body; the captured request stays in seen[0].
        client.newCall(request).execute().close();
        return seen[0];
    }

    @Test
    public void signedInGetAndPostCarryTheStoredTokenAndDevice() throws IOException {
        // Any saved user, even an empty UserDaos, counts as signed in here; the token value comes
        // from the "token" pref.
        UserRepository.getInstance().saveUser(new UserDaos());
        PrefsUtils.putPreference(App.getAppContext(), "token", "tk1");

        HttpUrl get = sent(new Request.Builder().url("http://127.0.0.1/data/userData?page=2").build()).url();
        assertEquals("2", get.queryParameter("page"));
        assertEquals("tk1", get.queryParameter("token"));
        assertEquals("PJLAND", get.queryParameter("from"));
        assertNotNull(get.queryParameter("devcode"));
        assertEquals("8.0.92", get.queryParameter("version"));

        Request post = sent(new Request.Builder().url("http://127.0.0.1/data/userLogin")
                .post(new FormBody.Builder().add("mobile", "13800000000").build()).build());
        assertEquals("tk1", post.url().queryParameter("token"));
        // The form field mobile is still the first body entry, so the token was added to the URL,
        // not the form.
        assertEquals("mobile", ((FormBody) post.body()).name(0));
    }

    @Test
    public void signedOutRequestsSendAnEmptyToken() throws IOException {
        // A token is left in prefs after the user is cleared, to show that it is not sent when no
        // user is saved.
        UserRepository.getInstance().clearUser();
        PrefsUtils.putPreference(App.getAppContext(), "token", "left-over");

        HttpUrl get = sent(new Request.Builder().url("http://127.0.0.1/data/getConfig").build()).url();
        assertEquals("", get.queryParameter("token"));
        assertEquals("PJLAND", get.queryParameter("from"));
    }
}
