/*
 * Records the current UTC offset in minutes and a lowercase language-country tag once, when
 * onInitialize runs. Each getter calls ensureInitialized before returning its field.
 */
package app.adapter;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class LocaleTimeZoneInfo extends BaseComponent {
    public long offsetMinutes;
    public String localeTag;

    public LocaleTimeZoneInfo(AppRuntime appRuntime) {
        super(appRuntime);
    }

    @Override
    public final boolean onInitialize() {
        Calendar instance = Calendar.getInstance();
        // zone offset plus daylight-saving offset
        this.offsetMinutes = TimeUnit.MINUTES.convert((long) (instance.get(15) + instance.get(16)), TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        // For example, language "EN" and country "US" give "en-us". An empty country leaves a
        // trailing "en-".
        this.localeTag = (locale.getLanguage().toLowerCase(Locale.ENGLISH) + "-") + locale.getCountry().toLowerCase(Locale.ENGLISH);
        return false;
    }

    public final long getOffsetMinutes() {
        ensureInitialized();
        return this.offsetMinutes;
    }

    public final String getLocaleTag() {
        ensureInitialized();
        return this.localeTag;
    }
}
