/*
 * Turns a Moshi instance into request and response body converters for RestClient calls. Both
 * converter methods build a JsonAdapter for the target type, narrowed by any JSON qualifier
 * annotations. They then apply whichever of the lenient, failOnUnknown and serializeNulls modes
 * are set before passing the adapter to a Moshi-backed converter.
 */
package o;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class MoshiConverterFactory extends BodyConverter.Factory {
  public static MoshiConverterFactory create(Moshi moshi) {
    // Checked here because the constructor stores moshi as given, and a null would otherwise
    // surface only when the first converter is requested.
    if (moshi == null) throw new NullPointerException("moshi == null");
    // create leaves all three flags false, so adapters from this factory come back without the
    // extra modes.
    return new MoshiConverterFactory(moshi, false, false, false);
  }

  private final Moshi moshi;
  private final boolean lenient;
  private final boolean failOnUnknown;
  private final boolean serializeNulls;

  private MoshiConverterFactory(Moshi moshi, boolean lenient, boolean failOnUnknown,
                                boolean serializeNulls) {
    this.moshi = moshi;
    this.lenient = lenient;
    this.failOnUnknown = failOnUnknown;
    this.serializeNulls = serializeNulls;
  }

  @Override
  public BodyConverter<ResponsePayload, ?> responseBodyConverter(Type type,
      Annotation[] annotations, RestClient restClient) {
    JsonAdapter<?> adapter = moshi.adapter(type, jsonQualifiers(annotations));
    if (lenient) {
      adapter = adapter.lenient();
    }
    if (failOnUnknown) {
      adapter = adapter.failOnUnknown();
    }
    if (serializeNulls) {
      adapter = adapter.serializeNulls();
    }
    return new MoshiResponseConverter<>(adapter);
  }

  @Override
  public BodyConverter<?, RequestPayload> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, RestClient restClient) {
    // Only parameter annotations are searched for qualifiers; methodAnnotations is not consulted.
    JsonAdapter<?> adapter = moshi.adapter(type, jsonQualifiers(parameterAnnotations));
    if (lenient) {
      adapter = adapter.lenient();
    }
    if (failOnUnknown) {
      adapter = adapter.failOnUnknown();
    }
    if (serializeNulls) {
      adapter = adapter.serializeNulls();
    }
    return new MoshiRequestConverter<>(adapter);
  }

  private static Set<? extends Annotation> jsonQualifiers(Annotation[] annotations) {
    Set<Annotation> result = null;
    for (Annotation annotation : annotations) {
      if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
        // The set is allocated only when the first qualifier is found; with none, the shared empty
        // set is returned.
        if (result == null) result = new LinkedHashSet<>();
        result.add(annotation);
      }
    }
    return result != null ? Collections.unmodifiableSet(result) : Collections.<Annotation>emptySet();
  }
}
