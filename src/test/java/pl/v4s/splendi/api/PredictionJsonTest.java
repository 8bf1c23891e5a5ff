/*
 * Checks how Moshi, with SingleToArrayAdapter.FACTORY added, reads the service's error JSON into
 * PredictionError. messages becomes a list whether it is sent as one string or as an array, and a
 * missing error_code is rejected. Asking for a SingleToArray adapter on a Set field fails as well.
 */
package pl.v4s.splendi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.ui.SingleToArrayAdapter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.util.List;
import java.util.Set;

import org.junit.Test;

import pl.v4s.splendi.SingleToArray;

public class PredictionJsonTest {
  private final Moshi moshi = new Moshi.Builder().add(SingleToArrayAdapter.FACTORY).build();
  private final JsonAdapter<PredictionError> errors = moshi.adapter(PredictionError.class);

  /**
   * Only carries a SingleToArray-qualified Set field, whose annotations the last test reads by
   * reflection.
   */
  static final class Tagged {
    @SingleToArray Set<String> tags;
  }

  @Test
  public void messagesReadAsAListFromAStringOrAnArray() throws Exception {
    assertEquals(List.of("No product"),
        errors.fromJson("{\"result\":\"ERROR\",\"error_code\":\"Not found\",\"messages\":\"No product\"}").messages);
    assertEquals(List.of("a", "b"),
        errors.fromJson("{\"result\":\"ERROR\",\"error_code\":\"Not found\",\"messages\":[\"a\",\"b\"]}").messages);
  }

  @Test
  public void missingRequiredFieldIsJsonDataException() {
    assertThrows(JsonDataException.class, () -> errors.fromJson("{\"result\":\"ERROR\",\"messages\":\"x\"}"));
  }

  @Test
  public void singleToArrayOnANonListIsIllegalArgumentException() {
    // The exception is expected from the adapter lookup itself, before any JSON is parsed.
    assertThrows(IllegalArgumentException.class, () -> moshi.adapter(
        Types.newParameterizedType(Set.class, String.class), Types.getFieldJsonQualifierAnnotations(Tagged.class, "tags")));
  }
}
