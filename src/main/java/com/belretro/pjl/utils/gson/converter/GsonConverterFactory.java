/*
 * Retrofit converter factory that reads each response body as text and parses it to a JSON tree.
 * If the top-level object carries a "status" that reads false, it throws ResultException built
 * from "code" and "msg" instead of decoding. Otherwise the tree is mapped to the target type with
 * the injected Gson. Request bodies are the Gson JSON of the value, sent with a UTF-8 JSON media
 * type.
 */
package com.belretro.pjl.utils.gson.converter;

import com.belretro.pjl.repository.ResultException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit's Gson converter, with the app's envelope rule: a reply whose "status" is false is not
 * decoded but thrown as ResultException(code, msg), so observers get it in onError.
 */
public final class GsonConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return (Converter<ResponseBody, Object>) body -> {
            try {
                String text = body.string();
                JsonElement json = JsonParser.parseString(text);
                if (json.isJsonObject()) {
                    JsonObject envelope = json.getAsJsonObject();
                    JsonElement status = envelope.get("status");
                    // Only a present primitive that getAsBoolean reads as false throws. A missing
                    // or true status, or a reply that is not an object, falls through to normal
                    // decoding.
                    if (status != null && status.isJsonPrimitive() && !status.getAsBoolean()) {
                        throw new ResultException(string(envelope, "code"), string(envelope, "msg"));
                    }
                }
                return gson.fromJson(json, type);
            } finally {
                // The finally block closes the body on both the error path and the success path,
                // once its text has been read.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return value -> RequestBody.create(MEDIA_TYPE, gson.toJson(value, type));
    }

    private static String string(JsonObject object, String name) {
        JsonElement e = object.get(name);
        // A missing field or a JSON-null field becomes a Java null rather than the text "null".
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
