/*
 * Reads catalogue.json from the classpath once, at construction, then registers itself as the
 * MockWebServer's dispatcher and binds to a free loopback port, so url() is valid only after the
 * constructor returns and until close() shuts the server down. Each request goes through dispatch,
 * which checks the credentials first, then the method, the path and the multipart boundary, and
 * only then reads the parts. The image part is drained only to count its bytes, and every other
 * part is kept as a UTF-8 form field. Each reply is built by error or prediction and serialised to
 * JSON by answer, and prediction's elapsed values are measured from the moment dispatch began.
 */
package prediction;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import okio.ByteString;
import okio.Okio;

/**
 * Stand-in of the prediction service, which recognises products in photos and can't be had here.
 *
 * It serves the app's multipart POST on 127.0.0.1, on a free port (OkHttp's MockWebServer does the
 * HTTP), and answers what it computes from the request: 401 without the Basic Authorization
 * header of the account that splendi.apiCredentials sets (user:password, as in the app); 400
 * unless the form has __action=create_new_prediction, a category of its catalogue or -1, and a
 * non-empty image_file; for -1, the automatic category, "Not found" (it recognises no
 * images); else a Prediction of that category's products in catalogue.json.
 */
public final class PredictionService extends Dispatcher implements Closeable {
    public static final String PATH = "/predictions/api/";
    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    private final MockWebServer server = new MockWebServer();
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private final Map<String, List<Map<String, Object>>> catalogue;

    public PredictionService() throws IOException {
        try (InputStream in = PredictionService.class.getResourceAsStream("catalogue.json")) {
            JsonAdapter<Map<String, List<Map<String, Object>>>> adapter = new Moshi.Builder().build().adapter(
                    Types.newParameterizedType(Map.class, String.class,
                            Types.newParameterizedType(List.class, Types.newParameterizedType(Map.class, String.class, Object.class))));
            catalogue = adapter.fromJson(Okio.buffer(Okio.source(in)));
        }
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    /** The address for the app's splendi.predictionUrl setting. */
    public String url() {
        return server.url(PATH).toString();
    }

    /** How many requests it has received. */
    public int requestCount() {
        return server.getRequestCount();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        long start = System.nanoTime();
        String credentials = System.getProperty("splendi.apiCredentials", "API_USER:API_PASSWORD");
        if (!("Basic " + ByteString.encodeString(credentials, StandardCharsets.ISO_8859_1).base64())
                .equals(request.getHeader("Authorization"))) {
            return answer(401, error("Unauthorized", "Basic authorization is required"));
        }
        MediaType type = MediaType.parse(String.valueOf(request.getHeader("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (!"POST".equals(request.getMethod()) || !PATH.equals(request.getPath()) || boundary == null) {
            return answer(400, error("Bad request", "A multipart POST to " + PATH + " is expected"));
        }

        Map<String, String> form = new HashMap<>();
        String imageName = null;
        long imageSize = 0;
        try (MultipartReader reader = new MultipartReader(request.getBody(), boundary)) {
            for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                Matcher name = NAME.matcher(disposition);
                if (!name.find()) {
                    continue;
                }
                if (name.group(1).equals("image_file")) {
                    Matcher fileName = FILE_NAME.matcher(disposition);
                    imageName = fileName.find() ? fileName.group(1) : "";
                    imageSize = part.body().readAll(Okio.blackhole());
                } else {
                    form.put(name.group(1), part.body().readUtf8());
                }
            }
        } catch (IOException e) {
            return answer(400, error("Bad request", "The form cannot be read: " + e.getMessage()));
        }

        String category = form.get("category");
        if (!"create_new_prediction".equals(form.get("__action")) || imageSize == 0
                || !("-1".equals(category) || catalogue.containsKey(category))) {
            return answer(400, error("Bad request", "__action, a known category and a non-empty image_file are required"));
        }
        if ("-1".equals(category)) {
            return answer(200, error("Not found", "No product was recognised in " + imageName));
        }
        return answer(200, prediction(Integer.parseInt(category), imageName, start));
    }

    private Map<String, Object> prediction(int category, String imageName, long start) {
        List<Object> sddIds = new ArrayList<>();
        List<Object> distances = new ArrayList<>();
        List<Object> productIds = new ArrayList<>();
        List<Object> expanded = new ArrayList<>();
        for (Map<String, Object> product : catalogue.get(String.valueOf(category))) {
            sddIds.add(product.get("sdd_id"));
            distances.add(product.get("distance"));
            productIds.add(product.get("id"));
            Map<String, Object> shown = new LinkedHashMap<>(product);
            shown.put("image_url", server.url(PATH).resolve((String) product.get("image_url")).toString());
            expanded.add(shown);
        }
        double elapsed = (System.nanoTime() - start) / 1e9;
        Map<String, Object> items = new LinkedHashMap<>();
        items.put("sdd_ids", sddIds);
        items.put("distances", distances);
        items.put("product_ids", productIds);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("items", items);
        data.put("elapsed", elapsed);
        data.put("expanded", expanded);
        data.put("category", category);
        data.put("source_image", imageName);
        data.put("status", "DONE");
        data.put("messages", "");
        data.put("redirect", "");
        Runtime runtime = Runtime.getRuntime();
        Map<String, Object> prediction = new LinkedHashMap<>();
        prediction.put("result", "OK");
        prediction.put("messages", List.of(expanded.size() + " products found"));
        prediction.put("redirect", "");
        prediction.put("reload", "");
        prediction.put("data", data);
        prediction.put("elapsed", elapsed);
        prediction.put("memory", (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024) + " MB");
        return prediction;
    }

    private static Map<String, Object> error(String code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("result", "ERROR");
        error.put("error_code", code);
        error.put("messages", message);
        return error;
    }

    private MockResponse answer(int code, Map<String, Object> body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json")
                .setBody(json.toJson(body));
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }
}
