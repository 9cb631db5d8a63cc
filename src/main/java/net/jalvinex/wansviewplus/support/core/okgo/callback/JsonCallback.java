package net.jalvinex.wansviewplus.support.core.okgo.callback;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Parses the JSON body into the type the subclass names, e.g. new
 * JsonCallback&lt;ResponseBean&lt;Foo&gt;&gt;() {} gives a ResponseBean of Foo.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        Type superType = getClass().getGenericSuperclass();
        Type type = superType instanceof ParameterizedType
                ? ((ParameterizedType) superType).getActualTypeArguments()[0] : Object.class;
        return new Gson().fromJson(body.charStream(), type);
    }
}
