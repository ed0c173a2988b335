/*
 * Static helpers that each build one Android framework object (a precomputed-text params builder,
 * a locale list, a location request builder, an adaptive icon) or cast a value to an image-decoder
 * header listener, so callers can reach these types through plain method calls.
 */
package androidx.core.os;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationRequest;
import android.os.LocaleList;
import android.text.PrecomputedText;
import android.text.TextPaint;

import java.util.Locale;

public final /* synthetic */ class TraceCompat$$ExternalSyntheticApiModelOutline0 {
    /**
     * Takes no arguments and does nothing, like m$1 below.
     */
    public static /* synthetic */ void m() {
    }

    public static /* synthetic */ void m$1() {
    }

    public static /* synthetic */ PrecomputedText.Params.Builder m(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static /* synthetic */ LocaleList m(Locale[] locales) {
        return new LocaleList(locales);
    }

    /**
     * The long is the interval in milliseconds, handed unchanged to the builder.
     */
    public static /* synthetic */ LocationRequest.Builder m(long intervalMillis) {
        return new LocationRequest.Builder(intervalMillis);
    }

    public static /* synthetic */ AdaptiveIconDrawable m(Drawable backgroundDrawable, Drawable foregroundDrawable) {
        return new AdaptiveIconDrawable(backgroundDrawable, foregroundDrawable);
    }

    /**
     * A plain cast, so a non-null object that does not implement the listener throws
     * ClassCastException, while null passes through as null.
     */
    public static /* synthetic */ ImageDecoder.OnHeaderDecodedListener m(Object listener) {
        return (ImageDecoder.OnHeaderDecodedListener) listener;
    }
}
