package app.listener;

import com.google.gson.reflect.TypeToken;

/**
 * Empty subclass of Gson's TypeToken, declared with the raw type.
 */
public final class JsonTypeToken extends TypeToken { }
