// Stand-in for Retrofit: its annotations are shortened (m.b0.*), so the real Retrofit can't read them.
// Turns each service method into an OkHttp call whose JSON answer Gson reads
// into the method's Result type, as a cold Observable.
package m;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Retrofit {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final HttpUrl baseUrl;
    private final okhttp3.OkHttpClient client;
    private final Gson gson;

    public Retrofit(String baseUrl, okhttp3.OkHttpClient client, Gson gson) {
        this.baseUrl = HttpUrl.get(baseUrl);
        this.client = client;
        this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class
                        ? method.invoke(this, args)
                        : Observable.fromCallable(() -> call(method, args)));
    }

    private Object call(Method method, Object[] args) throws Exception {
        String verb;
        String path;
        m.b0.g_2 http = method.getAnnotation(m.b0.g_2.class);
        if (http != null) {
            verb = http.method();
            path = http.path();
        } else if (method.isAnnotationPresent(m.b0.l_2.class)) {
            verb = "POST";
            path = method.getAnnotation(m.b0.l_2.class).value();
        } else if (method.isAnnotationPresent(m.b0.e_2.class)) {
            verb = "GET";
            path = method.getAnnotation(m.b0.e_2.class).value();
        } else if (method.isAnnotationPresent(m.b0.m_2.class)) {
            verb = "PUT";
            path = method.getAnnotation(m.b0.m_2.class).value();
        } else {
            verb = "DELETE";
            path = method.getAnnotation(m.b0.b.class).value();
        }
        Object body = null;
        Map<?, ?> query = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof m.b0.a) {
                    body = args[i];
                } else if (annotation instanceof m.b0.r) {
                    query = (Map<?, ?>) args[i];
                } else if (annotation instanceof m.b0.p) {
                    path = path.replace("{" + ((m.b0.p) annotation).value() + "}", String.valueOf(args[i]));
                }
            }
        }
        HttpUrl.Builder url = baseUrl.resolve(path).newBuilder();
        if (query != null) {
            for (Map.Entry<?, ?> entry : query.entrySet()) {
                if (entry.getValue() == null) {
                    throw new IllegalArgumentException("Query map contained null value for key '" + entry.getKey() + "'.");
                }
                url.addQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        RequestBody requestBody = body != null ? RequestBody.create(JSON, gson.toJson(body)) : null;
        Request request = new Request.Builder().url(url.build()).method(verb, requestBody).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new j_2(response.code(), response.message());
            }
            // Observable<Result<...>>: the stream's item type is the JSON type.
            Type itemType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
            return gson.fromJson(response.body().charStream(), itemType);
        }
    }
}
