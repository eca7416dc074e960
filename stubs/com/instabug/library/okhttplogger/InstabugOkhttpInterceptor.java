// Stand-in for the Instabug SDK (not served by the registry; no Instabug service here): the network logger passes requests on unchanged.
package com.instabug.library.okhttplogger;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import okhttp3.Interceptor;
import okhttp3.Response;

public class InstabugOkhttpInterceptor implements Interceptor {
    private final Set<String> excludedRequestHeaders = new HashSet<>();

    public void excludeRequestHeaders(String... headers) {
        excludedRequestHeaders.addAll(Arrays.asList(headers));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
