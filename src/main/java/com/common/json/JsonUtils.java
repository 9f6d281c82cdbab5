package com.common.json;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.util.Collection;

/**
 * JSON text to and from objects, with Jackson.
 */
public class JsonUtils {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    /** The JSON text of the object; null when it can't be written. */
    public static String toJson(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (IOException e) {
            return null;
        }
    }

    /** The object read from the text; null for null or invalid text. */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return MAPPER.readValue(json, type);
        } catch (IOException e) {
            return null;
        }
    }

    /** A collection of elementType read from the text; null for null or invalid text. */
    public static <T> T fromJson(String json, Class<? extends Collection> collectionType, Class<?> elementType) {
        if (json == null) {
            return null;
        }
        JavaType type = MAPPER.getTypeFactory().constructCollectionType(collectionType, elementType);
        try {
            return MAPPER.readValue(json, type);
        } catch (IOException e) {
            return null;
        }
    }
}
