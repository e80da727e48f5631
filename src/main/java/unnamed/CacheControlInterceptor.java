/*
 * Gives responses from any host containing "m.youtube.com" a one-week Cache-Control header so
 * OkHttp's cache can keep them, except when the request itself sent exactly "no-cache".
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheControlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if(request.url().host().contains("m.youtube.com")) {
            if (!TextUtils.isEmpty(request.headers().get("Cache-Control")) &&
                    request.headers().get("Cache-Control").equals("no-cache")) {
                return response;
            } else {
                // 7 * 24 * 60 * 60 = 604800 seconds, one week; header() replaces any Cache-Control
                // value the server sent.
                String cacheControl = "max-age=" + 7 * 24 * 60 * 60;
                response = response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .build();
            }
        }
        return response;
    }
}
