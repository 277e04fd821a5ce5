/*
 * Feeds JSON envelopes through the app's GsonConverterFactory, used as Retrofit's response
 * converter for Bean<List<String>>. An envelope with status false must throw ResultException
 * carrying its code and msg, and one with status true must decode into the bean with its data.
 */
package com.belretro.pjl.utils.gson.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.repository.ResultException;
import com.belretro.pjl.utils.json.GsonUtils;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

public class GsonConverterFactoryTest {
    /**
     * The anonymous TypeToken subclass keeps the generic argument List<String> in the runtime
     * Type, which a plain class literal would lose.
     */
    private static final Type LIST_BEAN = new TypeToken<Bean<List<String>>>() {
    }.getType();

    private static Object convert(String json) throws IOException {
        // Retrofit needs a base URL to be built, but no request is sent: the body goes straight to
        // the converter.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1/").build();
        return GsonConverterFactory.create(GsonUtils.getGson())
                .responseBodyConverter(LIST_BEAN, new Annotation[0], retrofit)
                .convert(ResponseBody.create(MediaType.get("application/json"), json));
    }

    @Test
    public void aFailedEnvelopeArrivesAsResultException() throws IOException {
        try {
            convert("{\"status\":false,\"code\":\"noLogin\",\"msg\":\"请先登录\",\"data\":null}");
            fail("a failed envelope must not be decoded");
        } catch (ResultException e) {
            assertEquals("noLogin", e.getCode());
            assertEquals("请先登录", e.getErrMsg());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aGoodEnvelopeArrivesAsTheBean() throws IOException {
        Bean<List<String>> bean = (Bean<List<String>>) convert("{\"status\":true,\"code\":\"\",\"data\":[\"a\",\"b\"]}");
        // The empty code in this envelope still decodes, since status true alone is what this test
        // calls a good envelope.
        assertTrue(bean.isStatus());
        assertEquals(Arrays.asList("a", "b"), bean.getData());
    }
}
