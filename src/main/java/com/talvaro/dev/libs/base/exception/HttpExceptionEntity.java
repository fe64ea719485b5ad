package com.talvaro.dev.libs.base.exception;

import com.example.libcore.R;
import com.google.gson.JsonParseException;
import com.talvaro.dev.libs.utils.AppUtils;
import com.talvaro.dev.libs.utils.LogUtils;
import com.talvaro.dev.libs.utils.NetworkUtils;

import org.json.JSONException;

import java.io.IOException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * A failed request, with the message shown to the user: a network error, an HTTP error status,
 * an answer that could not be parsed, or any other failure.
 */
public class HttpExceptionEntity {

    private final String message;

    public HttpExceptionEntity(Throwable e) {
        LogUtils.e(e.toString());
        int messageId;
        if (e instanceof HttpException) {
            messageId = R.string.network_error;
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            messageId = R.string.data_parse_error;
        } else if (e instanceof IOException) {
            messageId = NetworkUtils.isAvailable(AppUtils.getAppContext())
                    ? R.string.network_error : R.string.network_not_connect;
        } else {
            messageId = R.string.network_error_1;
        }
        message = AppUtils.getAppContext().getString(messageId);
    }

    public String getMessage() {
        return message;
    }
}
