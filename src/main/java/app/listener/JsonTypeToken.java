package app.listener;

import com.google.gson.reflect.TypeToken;

/**
 * Gson TypeToken for the cached article list: it carries List<Article>, which Gson needs to read it.
 */
public final class JsonTypeToken extends TypeToken<java.util.List<com.lantevan.apkhub.bean.Article>> { }
