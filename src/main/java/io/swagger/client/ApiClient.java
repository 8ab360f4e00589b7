/*
 * Assembles a Retrofit.Builder whose Gson converter can read and write Joda DateTime.
 * createDefaultAdapter must run before getAdapterBuilder returns anything. The returned builder
 * still needs build() before services such as ConteudoApi can be created from it.
 */
package io.swagger.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Prepares the Retrofit builder for the conference content API. The base URL is the system
 * property "conteudo.api.url" (default "http://localhost:8080/"); Retrofit needs it to end in "/".
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "conteudo.api.url";
    public static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    private Retrofit.Builder adapterBuilder;

    public ApiClient() {
    }

    /**
     * Builds a fresh adapter builder, replacing any earlier one. Dates travel as ISO-8601 text.
     */
    public void createDefaultAdapter() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter())
                .create();

        // The property is read on every call, so setting it beforehand, as AppTestCase does, sends
        // all requests to another server.
        adapterBuilder = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create(gson));
    }

    /**
     * Null until createDefaultAdapter has run.
     */
    public Retrofit.Builder getAdapterBuilder() {
        return adapterBuilder;
    }

    /**
     * Reads and writes org.joda.time.DateTime as ISO-8601 text, for example
     * "2016-10-14T19:30:00.000-03:00". Parsed values are in the default time zone.
     */
    static class DateTimeTypeAdapter extends TypeAdapter<DateTime> {
        /**
         * Joda formatters are immutable and thread-safe, so one pair per adapter instance serves
         * every call.
         */
        private final DateTimeFormatter printer = ISODateTimeFormat.dateTime();
        /**
         * The parser accepts more ISO-8601 forms than the printer writes, such as values without
         * fractional seconds.
         */
        private final DateTimeFormatter parser = ISODateTimeFormat.dateTimeParser();

        @Override
        public void write(JsonWriter out, DateTime value) throws IOException {
            // A null DateTime is written as a JSON null token.
            if (value == null) {
                out.nullValue();
            } else {
                out.value(printer.print(value));
            }
        }

        @Override
        public DateTime read(JsonReader in) throws IOException {
            // A JSON null must be consumed with nextNull; otherwise the reader stays on that token
            // and the following read fails.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // Text that is not valid ISO-8601 makes parseDateTime throw an
            // IllegalArgumentException.
            return parser.parseDateTime(in.nextString());
        }
    }
}
